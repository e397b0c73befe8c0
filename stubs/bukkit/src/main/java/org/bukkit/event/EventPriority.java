// Stand-in for the Bukkit API, which no registry serves: handlers run in this order.
package org.bukkit.event;

public enum EventPriority {
	/**
	 * Bukkit adds LOWEST, HIGH and MONITOR.
	 */
	LOW, NORMAL, HIGHEST
}
