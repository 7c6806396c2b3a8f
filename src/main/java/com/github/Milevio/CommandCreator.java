/*
 * Handles /ca create: it checks the sender and the shortcut name, joins the remaining arguments
 * into the original command, and stores that as an enabled entry in the shared shortcut list
 * before saving calist.yml.
 */
package com.github.Milevio;

import java.io.File;
import java.io.IOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class CommandCreator {
	public String getan(String key) {
		// Falls back to a fixed text if reading announcements throws, e.g. when the static
		// configuration is still null.
		try {
			return "§7[§aCommandAbbreviation§7] " + CommandAbbreviation.announcements.getString(key);
		} catch (Exception e) {
			return "§7[§aCommandAbbreviation§7] §anull";
		}
	}
	
	/**
	 * Example: "a_1" becomes " _ ", which leaves "_" once spaces are removed, so it is rejected;
	 * an empty name passes.
	 */
	public boolean notIllegal(String tw) {
		//Blank out digits and ASCII letters; anything left over is illegal
		for (int i = 48; i <= 57; i++) {
			tw = tw.replace((char) i, ' ');
		}
		
		for (int i = 65; i <= 90; i++) {
			tw = tw.replace((char) i, ' ');
		}
		
		for (int i = 97; i <= 122; i++) {
			tw = tw.replace((char) i, ' ');
		}

		if(!tw.replaceAll(" ", "").equalsIgnoreCase("") && tw.replaceAll(" ", "") != null) {
			return false;
		} 
		return true;
	}
	
	public boolean Execute(CommandSender sender, Command cmd, String label, String[] args, FileConfiguration sclist, JavaPlugin plugin) {
		if(!sender.hasPermission("commandabbreviation")) {
			sender.sendMessage(getan("not-op"));
			return true;
		}
		
		if(!sender.isOp()) { //Check Permissions
			sender.sendMessage(getan("not-op"));
			return true;
		}
		
		if(args.length < 3) {
			sender.sendMessage(getan("too-few-args"));
			return true;
		}
		
		if(!notIllegal(args[1])) {
			sender.sendMessage(getan("illegal-character"));
			return true;
		}
		
		// These names are refused so that a shortcut cannot take the plugin's own command or
		// alias.
		if(args[1].equalsIgnoreCase("ca") || args[1].equalsIgnoreCase("commandabbreviation")) {
			sender.sendMessage(getan("illegal-name"));
			return true;
		}

		String orig = args[2];
		// Example: create a /tp x y joins the arguments from index 2 onward into "/tp x y".
		for(int i = 3; i < args.length; i++) {
			orig = orig + " " + args[i];
		}
		
		sender.sendMessage("§6" + getan("orig-command") + "§b" +orig + " §6" + CommandAbbreviation.announcements.getString("ca-command") + "§b" +args[1]);
		
		//Save configurations to file
		sclist.set(args[1] + ".orig", orig);
		sclist.set(args[1] + ".enabled", true);
		
		File scfile = new File(plugin.getDataFolder() + "/calist.yml");
		
		try {
			sclist.save(scfile);
		} catch (IOException e) {
			sender.sendMessage("§4Failed");
		}
		
		return true;
	}
}
