// Stand-in for the Bukkit API, which no registry serves: the stand-in's inventories are all chests.
package org.bukkit.event.inventory;

public enum InventoryType {
	CHEST
}
