// Stand-in for the Bukkit API, which no registry serves. The server reads the cancel flag only of the
// events that the host lets a plug-in cancel.
package org.bukkit.event;

public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
