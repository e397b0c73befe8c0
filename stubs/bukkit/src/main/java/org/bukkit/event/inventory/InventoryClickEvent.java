// Stand-in for the Bukkit API, which no registry serves: only what the plug-ins call.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryEvent {
	private final ItemStack currentItem;
	private final int rawSlot;

	public InventoryClickEvent(Player player, Inventory inventory, ItemStack currentItem, int rawSlot) {
		super(player, inventory);
		this.currentItem = currentItem;
		this.rawSlot = rawSlot;
	}

	/** The slot in the open inventory, or past its last slot one of the player's own. */
	public int getRawSlot() {
		return rawSlot;
	}

	public Player getWhoClicked() {
		return player;
	}

	/** The stack in the clicked slot, null when it is empty. */
	public ItemStack getCurrentItem() {
		return currentItem;
	}
}
