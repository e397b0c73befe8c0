/*
 * A Bukkit plugin that puts a written book, built from the plugin config, into each joining
 * player's inventory and takes books with the configured title back out when they quit. onEnable
 * must register the listener and save the default config before the join and quit handlers read
 * Title, Author and Page keys from that shared config. A reload command rereads the config at
 * runtime.
 */
package me.bukkit.zurg200;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class CustomBook extends JavaPlugin implements Listener {

    @Override
    public void onEnable() {
        System.out.println("YourBook Version 2.0 By: plugin_dev > Has Been Enabled!");
        PluginManager pm = this.getServer().getPluginManager();
        // Registering this instance is what routes join and quit events to the @EventHandler
        // methods below; without it no book is ever given or taken.
        pm.registerEvents(this, this);
        // saveDefaultConfig writes the bundled config file only when none exists yet, so an edited
        // config in the data folder is kept.
        saveDefaultConfig();
    }

    @Override
    public void onDisable() {
        System.out.println("YourBook Version 2.0 By: plugin_dev > Has Been Disabled!");
    }



    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        // Bukkit passes every command this plugin owns through onCommand, so the name check picks
        // out ybreload.
        if (cmd.getName().equalsIgnoreCase("ybreload")){
            if (sender.hasPermission("yourbook.reload")) {
                // The success message is read before reloadConfig runs, so a changed message text
                // first shows on the next reload.
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("ReloadSuccessMsg")));
                reloadConfig();
            } else {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("ReloadNoPermissionMsg")));
            }
        }
        return false;
    }





    public boolean onCommandybgive(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        if (cmd.getName().equalsIgnoreCase("ybgive")){
            if (sender.hasPermission("yourbook.givebook")) {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("ReloadSuccessMsg")));
            } else {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("ReloadNoPermissionMsg")));
            }
        }
        return false;
    }







    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e){
        ItemStack book = new ItemStack(Material.WRITTEN_BOOK);
        BookMeta meta = (BookMeta) book.getItemMeta();
        // translateAlternateColorCodes turns '&' color codes into Minecraft's section-sign codes,
        // so config text like "&6Title" shows gold.
        meta.setTitle(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Title")));
        meta.setAuthor(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Author")));
        // setPages replaces any existing pages with Page 1, and each addPage appends, so the
        // book's page order matches Page 1 through Page 8.
        meta.setPages(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Page 1")));
        meta.addPage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Page 2")));
        meta.addPage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Page 3")));
        meta.addPage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Page 4")));
        meta.addPage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Page 5")));
        book.setItemMeta(meta);
        meta.addPage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Page 6")));
        book.setItemMeta(meta);
        meta.addPage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Page 7")));
        book.setItemMeta(meta);
        meta.addPage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Page 8")));
        book.setItemMeta(meta);
        // addItem places the finished book into the joining player's inventory.
        e.getPlayer().getInventory().addItem(book);
    }



    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent e) {
        Player p = e.getPlayer();
        // Takes each written book with the configured title on quit, so each join starts with only
        // the freshly given book and the rest of the inventory is kept.
        String title = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Title"));
        // getContents includes empty slots as null entries, which is why the check below tests for
        // null first.
        for (ItemStack item : p.getInventory().getContents()) {
            // The cast is reached only after the type check confirms a written book, and matching
            // uses the current translated Title, so books given under an earlier Title stay after
            // a reload.
            if (item != null && item.getType() == Material.WRITTEN_BOOK && title.equals(((BookMeta) item.getItemMeta()).getTitle())) {
                p.getInventory().remove(item);
            }
        }
    }

}
