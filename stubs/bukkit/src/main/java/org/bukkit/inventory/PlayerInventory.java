// Stand-in for the Bukkit API, which no registry serves: 36 slots, slot 0 held, and a helmet.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
	private ItemStack helmet;

	public PlayerInventory() {
		super(36, "Inventory");
	}

	/** The held stack, AIR when the hand is empty. */
	public ItemStack getItemInHand() {
		ItemStack held = getItem(0);
		return held == null ? new ItemStack(Material.AIR) : held;
	}

	public ItemStack getHelmet() {
		return helmet;
	}

	public void setHelmet(ItemStack helmet) {
		this.helmet = helmet == null ? null : helmet.clone();
	}
}
