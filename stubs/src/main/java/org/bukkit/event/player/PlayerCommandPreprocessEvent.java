package org.bukkit.event.player;

// Stand-in for the server's plug-in API: a command the player typed in chat, before it runs.
public class PlayerCommandPreprocessEvent {
	private String message;
	private boolean cancelled;

	public PlayerCommandPreprocessEvent(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public boolean isCancelled() {
		return cancelled;
	}
}
