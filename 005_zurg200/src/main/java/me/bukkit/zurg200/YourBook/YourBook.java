/*
 * Hands each joining player a written book built from the config, and can block players from
 * dropping written books. onEnable registers this same object as the event listener and writes the
 * default config. The join handler, the drop handler and the ybreload command all read the one
 * config that ybreload reloads. On join, the title, the author and up to thirty pages are read
 * from config keys. Color codes starting with & become chat colors before the book goes into the
 * player's inventory.
 */
package me.bukkit.zurg200.YourBook;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class YourBook extends JavaPlugin implements Listener{
	
    @Override
    public void onEnable() {
    	System.out.println("YourBook Version 3.0 By: quillsmith > Has Been Enabled!");
        PluginManager pm = this.getServer().getPluginManager();
        // The plugin is passed twice because it is both the listener and the owner of the
        // registration.
        pm.registerEvents(this, this);
        // Bukkit writes the bundled config.yml to the data folder only if no file is there yet, so
        // edits a server owner has made are kept.
        this.saveDefaultConfig();
    }
    
    @Override
    public void onDisable() {
    	System.out.println("YourBook Version 3.0 By: quillsmith > Has Been Disabled!");	
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
    	// The command name is matched without regard to case, and commands with other names are
    	// ignored.
    	if(cmd.getName().equalsIgnoreCase("ybreload")){
    	      if (sender.hasPermission("yourbook.reload")) {
    	        // The success message is sent before the reload, so its text comes from the config
    	        // as it was loaded before this command ran.
    	        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("ReloadSuccessMsg")));
    	        this.reloadConfig();
    	      } else {
    	        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("ReloadNoPermissionMsg")));
    	      }
    	}
    	return false;
    }
    
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
      ItemStack book = new ItemStack(Material.WRITTEN_BOOK);
      // The greeting depends only on JoinMsgEnabled, so it can be sent even when no book is given.
      if(this.getConfig().getBoolean("JoinMsgEnabled")) {
        e.getPlayer().sendMessage("§6[§bYourBook§6] §9You Are Using YourBook v3.0 By: quillsmith!");  
      }
      // The title and author are set even when BookEnabled is off, but the meta is then never
      // applied and the book is discarded.
      BookMeta meta = (BookMeta)book.getItemMeta();
      meta.setTitle(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Title")));
      meta.setAuthor(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Author")));
      if(this.getConfig().getBoolean("BookEnabled")) {
       // setPages replaces the page list with this one entry, so Page 1 is always the first page
       // whenever a book is given.
       meta.setPages(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 1")));
       // Each PageNEnabled flag is checked on its own, so disabled pages leave no gap. For
       // example, if Page2Enabled is false and Page3Enabled is true, the text of Page 3 becomes
       // the book's second page.
       if(this.getConfig().getBoolean("Page2Enabled")) {
         meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 2")));
       }
       if(this.getConfig().getBoolean("Page3Enabled")) {
         meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 3")));
       }
       if(this.getConfig().getBoolean("Page4Enabled")) {
         meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 4")));
       }
       if(this.getConfig().getBoolean("Page5Enabled")) {
         meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 5")));
       }
       if(this.getConfig().getBoolean("Page6Enabled")) {
         meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 6")));
       }
       if(this.getConfig().getBoolean("Page7Enabled")) {
         meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 7")));
       }
       if(this.getConfig().getBoolean("Page8Enabled")) {
         meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 8")));
       }
       if(this.getConfig().getBoolean("Page9Enabled")) {
         meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 9")));
       }
       if(this.getConfig().getBoolean("Page10Enabled")) {
         meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 10")));
       }
       if(this.getConfig().getBoolean("Page11Enabled")) {
         meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 11")));
       }
       if(this.getConfig().getBoolean("Page12Enabled")) {
         meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 12")));
       }
       if(this.getConfig().getBoolean("Page13Enabled")) {
         meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 13")));
       }
       if(this.getConfig().getBoolean("Page14Enabled")) {
         meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 14")));
       }
       if(this.getConfig().getBoolean("Page15Enabled")) {
         meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 15")));
       }
       if(this.getConfig().getBoolean("Page16Enabled")) {
         meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 16")));
       }
       if(this.getConfig().getBoolean("Page17Enabled")) {
         meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 17")));
       }
       if(this.getConfig().getBoolean("Page18Enabled")) {
         meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 18")));
       }
       if(this.getConfig().getBoolean("Page19Enabled")) {
         meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 19")));
       }
       if(this.getConfig().getBoolean("Page20Enabled")) {
         meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 20")));
       }
       if(this.getConfig().getBoolean("Page21Enabled")) {
         meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 21")));
       }
       if(this.getConfig().getBoolean("Page22Enabled")) {
         meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 22")));
       }
       if(this.getConfig().getBoolean("Page23Enabled")) {
         meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 23")));
       }
       if(this.getConfig().getBoolean("Page24Enabled")) {
         meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 24")));
       }
       if(this.getConfig().getBoolean("Page25Enabled")) {
         meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 25")));
       }
       if(this.getConfig().getBoolean("Page26Enabled")) {
         meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 26")));
       }
       if(this.getConfig().getBoolean("Page27Enabled")) {
         meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 27")));
       }
       if(this.getConfig().getBoolean("Page28Enabled")) {
         meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 28")));
       }
       if(this.getConfig().getBoolean("Page29Enabled")) {
         meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 29")));
       }
       if(this.getConfig().getBoolean("Page30Enabled")) {
         meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 30")));
       }
       // The meta is applied back to the stack here, after all the pages are set, so the book
       // carries them when it is added.
       book.setItemMeta(meta);
       // A new copy is added on every join, so a player who joins several times gets several
       // books. When the inventory is full, Bukkit returns the part that did not fit, and that
       // part is not used here.
       e.getPlayer().getInventory().addItem(book);
	  }
      
    }
   
	@EventHandler
	public void onItemDrop(PlayerDropItemEvent e)
	{
	// When enabled, this cancels the drop of a written book for players without the permission.
	if(this.getConfig().getBoolean("Drop/Not-DroppablEnabled") && e.getItemDrop().getItemStack().getType() == Material.WRITTEN_BOOK) {
	  // Players with yourbook.dropbook can still drop the item. The check matches any written
	  // book, not only the one this plugin gives.
	  if (!e.getPlayer().hasPermission("yourbook.dropbook"))
	  {
	    // Cancelling the drop event keeps the book in the player's inventory.
	    e.setCancelled(true);
	  }
	}
	}
}
