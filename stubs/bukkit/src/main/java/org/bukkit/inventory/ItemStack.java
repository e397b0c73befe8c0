// Stand-in for the Bukkit API, which no registry serves: a stack of one item with its meta.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
	private final Material type;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this.type = type;
		this.meta = type == Material.WRITTEN_BOOK ? new BookMeta() : new ItemMeta();
	}

	public Material getType() {
		return type;
	}

	/** A copy: changes reach the stack only through setItemMeta. */
	public ItemMeta getItemMeta() {
		return meta.clone();
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
	}

	@Override
	public ItemStack clone() {
		try {
			ItemStack copy = (ItemStack) super.clone();
			copy.meta = meta.clone();
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public boolean equals(Object other) {
		// Bukkit also compares amount; stacks here have none.
		return other instanceof ItemStack && type == ((ItemStack) other).type && meta.equals(((ItemStack) other).meta);
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, meta);
	}

	@Override
	public String toString() {
		return type + meta.toString();
	}
}
