// Stand-in for the Bukkit API, which no registry serves: the stand-in server's tasks.
package org.bukkit.scheduler;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final Server server;

	public BukkitScheduler(Server server) {
		this.server = server;
	}

	/** Stops every task the plug-in started. */
	public void cancelTasks(JavaPlugin plugin) {
		server.cancelTasks(plugin);
	}
}
