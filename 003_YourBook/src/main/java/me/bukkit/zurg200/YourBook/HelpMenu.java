/*
 * Prints the plugin's four-line help text to whoever runs /yb; Main creates this executor in
 * onEnable and sets it on that command.
 */
package me.bukkit.zurg200.YourBook;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class HelpMenu implements CommandExecutor {
	
	private Main main;
	public HelpMenu(Main main) {
		this.main = main;
	}

	  public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
	    {	    
	            if(cmd.getName().equalsIgnoreCase("yb"))
	            {
	                sender.sendMessage("§6[§bYourBook§6] §3§lHelp Menu §7§lMade By: ExampleDev!");
	                sender.sendMessage("§6[§bYourBook§6] §f/ybreload (Reloads The Config)");
	                sender.sendMessage("§6[§bYourBook§6] §f/yb (Shows This Help Menu :)");
	                sender.sendMessage("§6[§bYourBook§6] §6§lVersion 6.0 (Don't Disribute My Work)");
	            }
	    	// Returning false makes Bukkit also send the command's usage line from plugin.yml, if
	    	// one is set.
	    	return false;
	    }
}
