// Stand-in for the Bukkit API, which no registry serves. It keeps copies of the stacks it is given,
// as the host does.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

public class Inventory {
	private final ItemStack[] items;
	private final String title;

	public Inventory(int size, String title) {
		this.items = new ItemStack[size];
		this.title = title;
	}

	public String getName() {
		return title;
	}

	public InventoryType getType() {
		// Always CHEST, even for a PlayerInventory; Bukkit reports PLAYER.
		return InventoryType.CHEST;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	/** A copy of every slot, null where it is empty. */
	public ItemStack[] getContents() {
		return items.clone();
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item == null ? null : item.clone();
	}

	/** Puts each stack into the first empty slot and returns, by argument index, those that did not fit. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < add.length; i++) {
			// Bukkit first tops up similar stacks; no merging here.
			int slot = Arrays.asList(items).indexOf(null);
			if (slot < 0) {
				left.put(i, add[i]);
			} else {
				setItem(slot, add[i]);
			}
		}
		return left;
	}

	public boolean contains(Material type) {
		for (ItemStack item : items) {
			if (item != null && item.getType() == type) {
				return true;
			}
		}
		return false;
	}

	public boolean contains(ItemStack item) {
		return Arrays.asList(items).contains(item);
	}

	/** Empties every slot that holds a stack equal to the given one. */
	public void remove(ItemStack item) {
		for (int i = 0; i < items.length; i++) {
			if (item.equals(items[i])) {
				items[i] = null;
			}
		}
	}

	public void clear() {
		Arrays.fill(items, null);
	}
}
