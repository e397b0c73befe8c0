// Stand-in for the Bukkit API, which no registry serves: only what the plug-ins call.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class InventoryOpenEvent extends InventoryEvent {
	public InventoryOpenEvent(Player player, Inventory inventory) {
		super(player, inventory);
	}

	public Player getPlayer() {
		return player;
	}
}
