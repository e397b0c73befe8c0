// Stand-in for the Bukkit API, which no registry serves: only what the plug-ins call.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryEvent {
	private final ItemStack currentItem;

	public InventoryClickEvent(Player player, Inventory inventory, ItemStack currentItem) {
		super(player, inventory);
		this.currentItem = currentItem;
	}

	public Player getWhoClicked() {
		return player;
	}

	/** The stack in the clicked slot, null when it is empty. */
	public ItemStack getCurrentItem() {
		return currentItem;
	}
}
