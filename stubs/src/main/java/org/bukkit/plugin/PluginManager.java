package org.bukkit.plugin;

import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

// Stand-in for the server's plug-in API: registers a plug-in's listeners.
public class PluginManager {
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		HandlerList.register(listener, plugin);
	}
}
