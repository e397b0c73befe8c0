// Stand-in for the Bukkit API, which no registry serves: the owner that createInventory is handed.
package org.bukkit.inventory;

public interface InventoryHolder {
}
