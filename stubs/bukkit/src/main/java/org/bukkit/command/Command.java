// Stand-in for the Bukkit API, which no registry serves: a command that a plugin.yml declares.
package org.bukkit.command;

public class Command {
	private final String name;
	private final String usage;
	private CommandExecutor executor;

	public Command(String name, String usage, CommandExecutor executor) {
		this.name = name;
		this.usage = usage;
		this.executor = executor;
	}

	public String getName() {
		return name;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Runs the executor; when it returns false the sender gets the usage text. */
	public void execute(CommandSender sender, String label, String[] args) {
		if (!executor.onCommand(sender, this, label, args)) {
			// Bukkit replaces <command> in usage; this stub doesn't.
			sender.sendMessage(usage);
		}
	}
}
