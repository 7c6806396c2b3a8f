/*
 * Rewrites shortcut commands from players and the console before Bukkit dispatches them. It looks
 * up the first word in the shared shortcut list and substitutes its orig text, keeping the
 * remaining arguments.
 */
package com.github.Milevio;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.server.ServerCommandEvent;

public final class CommandListener implements Listener {
	
	@EventHandler(priority = EventPriority.HIGH) 
	public void onCommand(PlayerCommandPreprocessEvent event) {
		String args = "";
		String[] cmdtemp = event.getMessage().split(" ");
		
		if(cmdtemp.length > 1) {
			for(int i = 1; i < cmdtemp.length; i++) {
				args += " " + cmdtemp[i];
			}
		}
		
		if (event.isCancelled()) {
			return;
		}
		
		// Player messages start with "/", so the slash is stripped for the lookup; a shortcut a
		// with orig "/rl" turns "/a x" into "/rl x".
		if(CommandAbbreviation.sclist.contains(cmdtemp[0].replaceFirst("/", ""))&&CommandAbbreviation.sclist.getBoolean(cmdtemp[0].replaceFirst("/", "") + ".enabled")) {
			event.setMessage(CommandAbbreviation.sclist.getString(cmdtemp[0].replaceFirst("/", "") + ".orig") + args);
		}
	}
	
	@EventHandler(priority = EventPriority.HIGH) 
	public void onCommand(ServerCommandEvent event) {
		String args = "";
		String[] cmdtemp = event.getCommand().split(" ");
		
		if(cmdtemp.length > 1) {
			for(int i = 1; i < cmdtemp.length; i++) {
				args += " " + cmdtemp[i];
			}
		}
		
		if(CommandAbbreviation.sclist.contains(cmdtemp[0])&&CommandAbbreviation.sclist.getBoolean(cmdtemp[0] + ".enabled")) {
			// Console commands carry no slash, so the first slash of orig is dropped: "a x"
			// becomes "rl x".
			event.setCommand(CommandAbbreviation.sclist.getString(cmdtemp[0] + ".orig").replaceFirst("/", "") + args);
		}
	}
}
