// Stand-in for the Bukkit API, which no registry serves: an online player of the stand-in server.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {
	private final PlayerInventory inventory;
	private final Server server;
	private Inventory open;

	public Player(String name, boolean op, Set<String> permissions, PlayerInventory inventory, Server server) {
		super(name, op, permissions);
		this.inventory = inventory;
		this.server = server;
	}

	public String getPlayerListName() {
		return getName();
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/** The inventory left open by the last openInventory that no listener cancelled, or null. */
	public Inventory getOpenInventory() {
		// Bukkit gives the player's own view here, never null.
		return open;
	}

	public void openInventory(Inventory inventory) {
		InventoryOpenEvent event = new InventoryOpenEvent(this, inventory);
		server.getPluginManager().callEvent(event);
		if (!event.isCancelled()) {
			open = inventory;
		}
	}
}
