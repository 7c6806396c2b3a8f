package org.bukkit.event.server;

// Stand-in for the server's plug-in API: a command typed at the console, before it runs.
public class ServerCommandEvent {
	private String command;

	public ServerCommandEvent(String command) {
		this.command = command;
	}

	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}
}
