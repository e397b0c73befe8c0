// Stand-in for the Bukkit API, which no registry serves: a player or the console.
package org.bukkit.command;

import java.util.Set;

public class CommandSender {
	private final String name;
	private final boolean op;
	private final Set<String> permissions;

	public CommandSender(String name, boolean op, Set<String> permissions) {
		this.name = name;
		this.op = op;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	/** An operator holds every permission. */
	public boolean hasPermission(String permission) {
		// Bukkit grants ops only op-default permissions.
		return op || permissions.contains(permission);
	}

	public void sendMessage(String message) {
		System.out.println(name + " <- " + message);
	}
}
