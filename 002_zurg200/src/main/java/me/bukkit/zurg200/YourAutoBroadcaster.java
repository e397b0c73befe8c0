/*
 * Broadcasts configured chat messages to all players in rotation on a repeating timer, and lets
 * permitted senders reload the configuration. Enabling saves the default config and starts the
 * timer; the reload command cancels every task this plugin has scheduled and starts a fresh timer
 * so new messages and interval take effect.
 */
package me.bukkit.zurg200;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class YourAutoBroadcaster extends JavaPlugin implements Listener{
	public void onEnable(){
		System.out.println("YourAutoBroadcaster Version 3.0 By: pluginauthor > Has Been Enabled!");
		 PluginManager pm = getServer().getPluginManager();
		 pm.registerEvents(this, this);
		 this.saveDefaultConfig();
		 broadcast();
	}
	public void onDisable(){
		System.out.println("YourAutoBroadcaster Version 3.0 By: pluginauthor > Has Been Disabled!");
	}
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
		if(cmd.getName().equalsIgnoreCase("yabreload")){
			if(sender.hasPermission("yab.reload")){
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("ReloadSuccessMsg")));
				this.reloadConfig();
				// Cancelling first keeps the old timer from running alongside the new one.
				getServer().getScheduler().cancelTasks(this);
				broadcast();
			}else{
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("ReloadNoPermissionMsg")));
			}
			
		}
		return false;
	}
	
	public void broadcast() {
		// Runs at once, then repeats every Time ticks.
		new BukkitRunnable() {
			// The list is read once when the task is created; a reload starts a new task that
			// reads it again.
			List<String> list = getConfig().getStringList("Messages");
			int progress = 0;

			@Override
			public void run() {
				// nothing to broadcast when no messages are configured
				if (list.isEmpty()) {
					return;
				}

				// Wraps to the first message after the last; with three messages the indices run
				// 0, 1, 2, 0.
				if (progress == list.size()) {
					progress = 0;
				}
				if (progress < list.size() + 1) {
					Bukkit.broadcastMessage(list.get(progress).replaceAll("&", "§"));
					progress++;
				} else {
					progress = 0;
				}
			}
		}.runTaskTimer(this, 0, getConfig().getInt("Time"));
	}

}
