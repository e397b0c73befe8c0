// Stand-in for the Bukkit API, which no registry serves: only what the plug-ins call.
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
