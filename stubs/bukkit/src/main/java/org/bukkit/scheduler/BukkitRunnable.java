// Stand-in for the Bukkit API, which no registry serves: a task on the stand-in server's ticks.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	/** Runs this task at tick delay from now and then every period ticks. */
	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		plugin.getServer().schedule(plugin, this, delay, period);
	}
}
