// Stand-in for the Bukkit API, which no registry serves: only what the plug-ins call.
package org.bukkit;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public final class Bukkit {
	static Server server;

	private Bukkit() {
	}

	/**
	 * The owner is ignored in this stub; Bukkit keeps it as the inventory's holder.
	 */
	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new Inventory(size, title);
	}

	public static void broadcastMessage(String message) {
		server.broadcastMessage(message);
	}
}
