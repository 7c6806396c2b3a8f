package org.bukkit.plugin.java;

import java.io.File;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

// Stand-in for the server's plug-in API: the base of a plug-in, which the console creates and drives.
public abstract class JavaPlugin {
	// Set here, so the data folder is known while a subclass's fields are initialised.
	private final Server server = Server.loading;

	public File getDataFolder() {
		return server.dataFolder;
	}

	public Logger getLogger() {
		return Logger.getLogger(server.dataFolder.getName());
	}

	public Server getServer() {
		return server;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
		return null;
	}
}
