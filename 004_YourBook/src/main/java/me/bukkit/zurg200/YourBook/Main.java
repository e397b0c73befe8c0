/*
 * Gives each joining player a written book built from the plugin config, and can stop written
 * books from being dropped. Join events build the title, author and up to 30 pages into one book
 * field that all players share, then put it in a configured inventory slot. Drop events cancel
 * written-book drops according to a config toggle and a permission. Commands list /ybreload for
 * operators and reload the config, re-adding the shared book to an operator who holds a matching
 * copy.
 */
package me.bukkit.zurg200.YourBook;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	public void onEnable() {
		System.out.println("YourBook Version 6.0 By: examplecoder > Has Been Enabled!");
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(this, this);
		saveDefaultConfig();

	}

	public void onDisable() {
		System.out.println("YourBook Version 6.0 By: examplecoder > Has Been Disabled!");
	}

	/**
	 * One stack serves all players: each join rewrites its meta, so at any moment it holds the
	 * title, author and pages built on the latest join.
	 */
	ItemStack book = new ItemStack(Material.WRITTEN_BOOK);

	@SuppressWarnings("deprecation")
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		// contains matches a stack equal to the field as it stands now, meta included. A player
		// already holding an identical book gets no join message and no new copy.
		if (e.getPlayer().getInventory().contains(book)) {
			return;
		}

		if (getConfig().getBoolean("JoinMsgEnabled")) {
			e.getPlayer().sendMessage("§9§lYOU ARE USING §b§lYOURBOOK §9§lBY: examplecoder!");
		}

		BookMeta meta = (BookMeta) book.getItemMeta();
		// Every & becomes § and %player becomes the player's list name, e.g. "&aFor %player" for
		// list name Steve gives "§aFor Steve". The author and pages 2 to 30 use
		// translateAlternateColorCodes instead and get no %player substitution.
		meta.setTitle(getConfig().getString("Title").replaceAll("&", "§").replaceAll("%player", e.getPlayer().getPlayerListName()));
		meta.setAuthor(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Author")));

		
		// When BookEnabled is false, the meta built above is never applied and no book goes into
		// the slot.
		if (getConfig().getBoolean("BookEnabled")) {
			// setPages replaces any pages left from an earlier join, so the addPage calls that
			// follow start after page 1 rather than piling onto old pages. Page 1 is always
			// included once the book is enabled and, like the title, gets %player.
			meta.setPages(

					getConfig().getString("Page 1").replaceAll("&", "§").replaceAll("%player", e.getPlayer().getPlayerListName()));

			// Each later page is added only when its own toggle is true, in key order. A disabled
			// page is skipped, so with page 2 off and page 3 on the book has two pages, and the
			// second holds the "Page 3" text.
			if (getConfig().getBoolean("Page2Enabled")) {
				meta.addPage(
						ChatColor.translateAlternateColorCodes('&', getConfig().getString("Page 2")));
			}

			if (getConfig().getBoolean("Page3Enabled")) {
				meta.addPage(
						ChatColor.translateAlternateColorCodes('&', getConfig().getString("Page 3")));
			}

			if (getConfig().getBoolean("Page4Enabled")) {
				meta.addPage(
						

						ChatColor.translateAlternateColorCodes('&', getConfig().getString("Page 4")));

			}if (getConfig().getBoolean("Page5Enabled")) {
				meta.addPage(
						

						ChatColor.translateAlternateColorCodes('&', getConfig().getString("Page 5")));

			}if (getConfig().getBoolean("Page6Enabled")) {
				meta.addPage(
						

						ChatColor.translateAlternateColorCodes('&', getConfig().getString("Page 6")));

			}if (getConfig().getBoolean("Page7Enabled")) {
				meta.addPage(
						

						ChatColor.translateAlternateColorCodes('&', getConfig().getString("Page 7")));

			}if (getConfig().getBoolean("Page8Enabled")) {
				meta.addPage(
						

						ChatColor.translateAlternateColorCodes('&', getConfig().getString("Page 8")));

			}if (getConfig().getBoolean("Page9Enabled")) {
				meta.addPage(
						

						ChatColor.translateAlternateColorCodes('&', getConfig().getString("Page 9")));

			}if (getConfig().getBoolean("Page10Enabled")) {
				meta.addPage(
						

						ChatColor.translateAlternateColorCodes('&', getConfig().getString("Page 10")));

			}if (getConfig().getBoolean("Page11Enabled")) {
				meta.addPage(
						

						ChatColor.translateAlternateColorCodes('&', getConfig().getString("Page 11")));

			}if (getConfig().getBoolean("Page12Enabled")) {
				meta.addPage(
						

						ChatColor.translateAlternateColorCodes('&', getConfig().getString("Page 12")));

			}if (getConfig().getBoolean("Page13Enabled")) {
				meta.addPage(
						

						ChatColor.translateAlternateColorCodes('&', getConfig().getString("Page 13")));

			}if (getConfig().getBoolean("Page14Enabled")) {
				meta.addPage(
						

						ChatColor.translateAlternateColorCodes('&', getConfig().getString("Page 14")));

			}if (getConfig().getBoolean("Page15Enabled")) {
				meta.addPage(
						

						ChatColor.translateAlternateColorCodes('&', getConfig().getString("Page 15")));

			}if (getConfig().getBoolean("Page16Enabled")) {
				meta.addPage(
						

						ChatColor.translateAlternateColorCodes('&', getConfig().getString("Page 16")));

			}if (getConfig().getBoolean("Page17Enabled")) {
				meta.addPage(
						

						ChatColor.translateAlternateColorCodes('&', getConfig().getString("Page 17")));

			}if (getConfig().getBoolean("Page18Enabled")) {
				meta.addPage(
						

						ChatColor.translateAlternateColorCodes('&', getConfig().getString("Page 18")));

			}if (getConfig().getBoolean("Page19Enabled")) {
				meta.addPage(
						

						ChatColor.translateAlternateColorCodes('&', getConfig().getString("Page 19")));

			}if (getConfig().getBoolean("Page20Enabled")) {
				meta.addPage(
						

						ChatColor.translateAlternateColorCodes('&', getConfig().getString("Page 20")));

			}if (getConfig().getBoolean("Page21Enabled")) {
				meta.addPage(
						

						ChatColor.translateAlternateColorCodes('&', getConfig().getString("Page 21")));

			}if (getConfig().getBoolean("Page22Enabled")) {
				meta.addPage(
						

						ChatColor.translateAlternateColorCodes('&', getConfig().getString("Page 22")));

			}if (getConfig().getBoolean("Page23Enabled")) {
				meta.addPage(
						

						ChatColor.translateAlternateColorCodes('&', getConfig().getString("Page 23")));

			}if (getConfig().getBoolean("Page24Enabled")) {
				meta.addPage(
						

						ChatColor.translateAlternateColorCodes('&', getConfig().getString("Page 24")));

			}if (getConfig().getBoolean("Page25Enabled")) {
				meta.addPage(
						

						ChatColor.translateAlternateColorCodes('&', getConfig().getString("Page 25")));

			}if (getConfig().getBoolean("Page26Enabled")) {
				meta.addPage(
						

						ChatColor.translateAlternateColorCodes('&', getConfig().getString("Page 26")));

			}if (getConfig().getBoolean("Page27Enabled")) {
				meta.addPage(
						

						ChatColor.translateAlternateColorCodes('&', getConfig().getString("Page 27")));

			}if (getConfig().getBoolean("Page28Enabled")) {
				meta.addPage(
						

						ChatColor.translateAlternateColorCodes('&', getConfig().getString("Page 28")));

			}if (getConfig().getBoolean("Page29Enabled")) {
				meta.addPage(
						

						ChatColor.translateAlternateColorCodes('&', getConfig().getString("Page 29")));

			}if (getConfig().getBoolean("Page30Enabled")) {
				meta.addPage(
						

						ChatColor.translateAlternateColorCodes('&', getConfig().getString("Page 30")));

			}	
			
			// The meta is a working copy. The field only takes the new title and pages once the
			// meta is written back here.
			book.setItemMeta(meta);

			// setItem overwrites whatever already sits in the configured slot.
			e.getPlayer().getInventory().setItem(getConfig().getInt("Slot"), book);
		}

	}

	@EventHandler
	public void onItemDrop(PlayerDropItemEvent e) {

		// Only the material is checked, so this covers any written book, not just the one this
		// plugin hands out.
		if (e.getItemDrop().getItemStack().getType() != Material.WRITTEN_BOOK) {
			return;
		}

		// A written book's drop is cancelled only when the toggle is on and the player lacks
		// yourbook.dropbook. Cancelling keeps the item in the inventory.
		if (getConfig().getBoolean("Drop/Not-DroppableEnabled")) {
			if (!e.getPlayer().hasPermission("yourbook.dropbook")) {
				// The message is optional; the cancel below happens whether or not it is sent.
				if (getConfig().getBoolean("DropMessageEnabled")) {
					e.getPlayer().sendMessage(
							ChatColor.translateAlternateColorCodes('&', getConfig().getString("BookDropMessage")));
				}
				e.setCancelled(true);
			}
		}

	}

	public boolean onCommand(CommandSender sender, Command cmd, String commandlabel, String[] args) {
		// Only players get past this check: an operator's /yb with no arguments lists the commands,
		// and /ybreload reaches the reload below. Every path that reaches return false, the
		// console's included, makes Bukkit show the command's usage text.
		if (sender instanceof Player) {
			Player player = (Player) sender;
			// A non-operator, or /yb with arguments, skips this block and, since the label is not
			// ybreload, ends at return false.
			if (sender.isOp() && commandlabel.equalsIgnoreCase("yb") && args.length == 0) {
				player.sendMessage("§6[§bYourBook§6] §9Listing Commands:");
				player.sendMessage("§6[§bYourBook§6] §6/ybreload §7(§5Reloads The Config§7)");
				return true;
			}
			if (commandlabel.equalsIgnoreCase("ybreload")) {
				if (!sender.isOp()) {
					player.sendMessage(ChatColor.translateAlternateColorCodes('&',
							this.getConfig().getString("NO_PERMISSION_MESSAGE")));
				} else {
					this.reloadConfig();
					// reloadConfig leaves the field's meta untouched, so the stack removed and
					// added back is the book as last built on a join. New config text reaches a
					// book on the next join. remove takes out every stack equal to the field, and
					// addItem puts one back wherever it finds room.
					if (player.getInventory().contains(book)) {
						player.getInventory().remove(book);
						player.getInventory().addItem(book);
						player.sendMessage("§a§lA New Book Has Been Added To Your Inventory!");
						return true;
					}
				}
			}
		}
		return false;
	}

}
