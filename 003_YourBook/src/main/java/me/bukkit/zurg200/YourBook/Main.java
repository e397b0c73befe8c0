/*
 * Gives each joining player who holds no written book a configurable written book, built from
 * config pages and placed in chosen hotbar slots, and can stop players from dropping written
 * books. One book stack is kept in a field and shared by all joins, and its meta is rebuilt from
 * the current config on every join that gives a book, so a /ybreload takes effect at the next such
 * join. onEnable must run first: it registers the join, drop and inventory handlers on this class,
 * writes the default config and hands /yb to HelpMenu, while this class still answers /ybreload
 * itself. Every toggle is read with getBoolean, so a missing key counts as false.
 */
package me.bukkit.zurg200.YourBook;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	@Override
	public void onEnable()
    {
    	System.out.println("YourBook Version 6.0 By: ExampleDev > Has Been Enabled!");
    	
    	PluginManager pm = this.getServer().getPluginManager();
        pm.registerEvents(this, this);
        
        // Copies the bundled config.yml into the data folder only when no file exists there yet,
        // so edited values are kept across restarts.
        this.saveDefaultConfig();
        // Only /yb goes to HelpMenu; the plugin's other commands without an executor of their own
        // fall back to onCommand below.
        this.getCommand("yb").setExecutor(new HelpMenu(this));

    }
    
	@Override
	public void onDisable()
    {
    	System.out.println("YourBook Version 6.0 By: ExampleDev > Has Been Disabled!");
    }
    
    
    
    /**
     * Answers /ybreload; only a sender with yourbook.reload triggers a reload, and anyone else
     * just gets ReloadNoPermissionMsg.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
    {	    
            if(cmd.getName().equalsIgnoreCase("ybreload"))
            {
            	if(sender.hasPermission("yourbook.reload")) {
            		// The message is read before reloadConfig runs, so it comes from the old
            		// config: a changed ReloadSuccessMsg first shows on the reload after the one
            		// that loaded it.
            		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("ReloadSuccessMsg")));
            		this.reloadConfig();
            	} else {
            		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("ReloadNoPermissionMsg")));
            	}
    
           
            }
    	// As in HelpMenu, false makes Bukkit add the command's usage line from plugin.yml when one
    	// is defined.
    	return false;
    }

    /**
     * One stack shared by every join; each join that gives a book overwrites its meta first, so
     * its contents follow the config as read at that join.
     */
    ItemStack book = new ItemStack(Material.WRITTEN_BOOK);
    
    
        public @EventHandler
    void onPlayerJoin(PlayerJoinEvent e) {
    	// Any written book already in the inventory ends the handler here: no slot filling, no join
    	// message, no meta rebuild and no new copy.
    	if(e.getPlayer().getInventory().contains(Material.WRITTEN_BOOK)){
    		return;
    	} else {
        // The join message is sent before BookEnabled is checked, so it still appears when no book
        // is given.
        if(this.getConfig().getBoolean("JoinMsgEnabled")) {
        e.getPlayer().sendMessage("§6[§bYourBook§6] §9You Are Using YourBook v6.0 By: ExampleDev!");
    }
        
    	}
        // getItemMeta hands back a copy, so the edits below reach the stack only through
        // setItemMeta further down.
        BookMeta meta = (BookMeta) book.getItemMeta();
        
        // Title and page 1 swap every '&' for '§', even where no colour code follows, and put the
        // player's list name in place of %player; e.g. a title "&aGuide for %player" for a player
        // listed as Alex becomes "§aGuide for Alex".
        meta.setTitle(this.getConfig().getString("Title").replaceAll("&", "§").replaceAll("%player", e.getPlayer().getPlayerListName()));
        // The author only has '&' colour codes translated; %player is left as written here.
        meta.setAuthor(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Author")));


        // When BookEnabled is false the new title and author are never stored on the stack, and no
        // book is given.
        if (this.getConfig().getBoolean("BookEnabled")) {
        		// setPages replaces whatever pages the shared book kept from an earlier join, so
        		// each build starts from page 1 alone; pages 2 to 30 below are only
        		// colour-translated and keep %player as written.
        		meta.setPages(this.getConfig().getString("Page 1").replaceAll("&", "§").replaceAll("%player", e.getPlayer().getPlayerListName()));
        	
        // Each later page is appended in order only when its own flag is true, so the book's page
        // numbers close up: with Page2Enabled false and Page3Enabled true, the Page 3 text becomes
        // the book's second page.
        if (this.getConfig().getBoolean("Page2Enabled")) {
        
        	meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 2")));    
        }	
        if (this.getConfig().getBoolean("Page3Enabled")) {
            
        	meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 3")));    
        }
        if (this.getConfig().getBoolean("Page4Enabled")) {
            
        	meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 4")));    
        }
        if (this.getConfig().getBoolean("Page5Enabled")) {
            
        	meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 5")));    
        }
        if (this.getConfig().getBoolean("Page6Enabled")) {
            
        	meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 6")));    
        }
        if (this.getConfig().getBoolean("Page7Enabled")) {
            
        	meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 7")));    
        }
        if (this.getConfig().getBoolean("Page8Enabled")) {
            
        	meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 8")));    
        }
        if (this.getConfig().getBoolean("Page9Enabled")) {
            
        	meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 9")));    
        }
        if (this.getConfig().getBoolean("Page10Enabled")) {
            
        	meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 10")));    
        }
        if (this.getConfig().getBoolean("Page11Enabled")) {
            
        	meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 11")));    
        }
        if (this.getConfig().getBoolean("Page12Enabled")) {
            
        	meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 12")));    
        }
        		if (this.getConfig().getBoolean("Page13Enabled")) {
            
        			meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 13")));    
        		}
        		if (this.getConfig().getBoolean("Page14Enabled")) {
            
        			meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 14")));    
        		}
        		if (this.getConfig().getBoolean("Page15Enabled")) {
            
        			meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 15")));    
        		}
        		if (this.getConfig().getBoolean("Page16Enabled")) {
            
        			meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 16")));    
        		}
        		if (this.getConfig().getBoolean("Page17Enabled")) {
            
        			meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 17")));    
        		}
        		if (this.getConfig().getBoolean("Page18Enabled")) {
            
        			meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 18")));    
        		}
        		if (this.getConfig().getBoolean("Page19Enabled")) {
            
        			meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 19")));    
        		}
        		if (this.getConfig().getBoolean("Page20Enabled")) {
            
        			meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 20")));    
        		}
        		if (this.getConfig().getBoolean("Page21Enabled")) {
            
        			meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 21")));    
        		}
        		if (this.getConfig().getBoolean("Page22Enabled")) {
            
        			meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 22")));    
        		}
        		if (this.getConfig().getBoolean("Page23Enabled")) {
            
        			meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 23")));    
        		}
        		if (this.getConfig().getBoolean("Page24Enabled")) {
            
        			meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 24")));    
        		}
        		if (this.getConfig().getBoolean("Page25Enabled")) {
            
        			meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 25")));    
        		}
        		if (this.getConfig().getBoolean("Page26Enabled")) {
            
        			meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 26")));    
        		}
        		if (this.getConfig().getBoolean("Page27Enabled")) {
            
        			meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 27")));    
        		}
        		if (this.getConfig().getBoolean("Page28Enabled")) {
            
        			meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 28")));    
        		}
        		if (this.getConfig().getBoolean("Page29Enabled")) {
            
        			meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 29")));    
        		}
        		if (this.getConfig().getBoolean("Page30Enabled")) {
            
        			meta.addPage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Page 30")));    
        		}
        		
        // Stores the rebuilt meta before any slot is filled, so every placement below gives the
        // updated book.
        book.setItemMeta(meta);
        // Slot-N-Enabled maps to hotbar index N-1; e.g. Slot-1 and Slot-3 enabled put the book at
        // indices 0 and 2, replacing whatever was there.
        if (this.getConfig().getBoolean("Slot-1-Enabled")) {
        	e.getPlayer().getInventory().setItem(0, book);
        }
        if (this.getConfig().getBoolean("Slot-2-Enabled")) {
        	e.getPlayer().getInventory().setItem(1, book);
        }
        if (this.getConfig().getBoolean("Slot-3-Enabled")) {
        	e.getPlayer().getInventory().setItem(2, book);
        }
        if (this.getConfig().getBoolean("Slot-4-Enabled")) {
        	e.getPlayer().getInventory().setItem(3, book);
        }
        if (this.getConfig().getBoolean("Slot-5-Enabled")) {
        	e.getPlayer().getInventory().setItem(4, book);
        }
        if (this.getConfig().getBoolean("Slot-6-Enabled")) {
        	e.getPlayer().getInventory().setItem(5, book);
        }
        if (this.getConfig().getBoolean("Slot-7-Enabled")) {
        	e.getPlayer().getInventory().setItem(6, book);
        }
        if (this.getConfig().getBoolean("Slot-8-Enabled")) {
        	e.getPlayer().getInventory().setItem(7, book);
        }
        if (this.getConfig().getBoolean("Slot-9-Enabled")) {
        	e.getPlayer().getInventory().setItem(8, book);
        }
  
        
        
        // This runs only when the player held no written book, so such a join adds one copy if there
        // is room.
        e.getPlayer().getInventory().addItem(book);
        }
            
      
      
    }
    
    /**
     * While Drop/Not-DroppableEnabled is true, stops a player without yourbook.dropbook from
     * dropping any written book, not only one this plugin gave out; cancelling the event keeps the
     * item with the player.
     */
    @EventHandler
    public void onItemDrop(PlayerDropItemEvent e) {
    	// Any item but a written book returns here and is never blocked, so the check below runs
    	// only for a dropped book.
    	if(e.getItemDrop().getItemStack().getType() != Material.WRITTEN_BOOK){
    		return;
    	} else {
      if(this.getConfig().getBoolean("Drop/Not-DroppableEnabled")) {
        if(!e.getPlayer().hasPermission("yourbook.dropbook")) {
        	// The message is optional; the drop is cancelled whether or not it is sent.
        	if(this.getConfig().getBoolean("DropMessageEnabled")) {
        		e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("BookDropMessage")));
        	}
        	e.setCancelled(true);
    		
        }
    	}
        
       
        
    	}
    }
    
    /**
     * LOW priority runs this before handlers at NORMAL and above for the same event.
     */
    @EventHandler(priority=EventPriority.LOW) 
    public void onInventoryOpen(InventoryOpenEvent event) { 
    	 Player player = null; 
    	    // Only a Player viewer is checked; any other HumanEntity leaves player null and skips
    	    // the permission test.
    	    if(event.getPlayer() instanceof Player) { 
    	      player = (Player) event.getPlayer(); 
    	    } 
    	    if(player != null) { 
    	    if(!player.hasPermission("yourbook.interact")) { 
    	      switch(event.getInventory().getType()){ 
				default:
					break;
    	      } 
    	    }
    	  }
    }
    
}
