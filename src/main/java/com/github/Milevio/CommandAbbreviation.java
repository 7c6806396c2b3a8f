/*
 * Bukkit plugin entry point that keeps shortcut definitions from calist.yml and message texts from
 * announcements.yml in static configurations, and runs the /commandabbreviation subcommands
 * against them. onEnable loads both files and registers CommandListener, which reads the static
 * list to rewrite typed commands; CommandCreator adds entries to the same list. A shortcut is a
 * top-level key holding an orig command and an enabled flag, and the list is saved on disable.
 */
package com.github.Milevio;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.HandlerList;
import org.bukkit.plugin.java.JavaPlugin;

public class CommandAbbreviation extends JavaPlugin {
	
	//Configurations
	static FileConfiguration announcements; //Announcements Config
	/**
	 * Static so that CommandListener and CommandCreator read the same loaded shortcut list without
	 * holding a plugin reference.
	 */
	static FileConfiguration sclist;

	static String helpdoc = 
	"§6-----CommandAbbreviation Helpdoc-----\n"+
	"§7/commandabbreviation equals to /ca\n"+
	"§b/ca list §6Make a list of shortcommands\n\n"+
	"§b/ca create <ShortCommand> <OriginalCommand> §6Create a shortcommand\n"+
	"§b/ca remove <ShortCommand> §6Remove a shortcommand\n"+
	"§b/ca reload §6Reload calist.yml(§4Warning: this will reset the configuration§6)\n"+
	"§b/ca anno §6Reload announcements.yml(§4Warning: this will reset the announcements§6)\n"+
	"\n"+
	"§6ExmpleA: §b/ca create a /rl\n"+
	"§6ExmpleB: §b/ca remove a";

	//Files
	public File scfile = new File(getDataFolder() + "/calist.yml");
	public File annofile = new File(getDataFolder() + "/announcements.yml");
	
	/**
	 * Used for announcements.yml: a missing file is created and filled with the AnnoPreload
	 * defaults before loading, so getan keys resolve on the first run.
	 */
	public FileConfiguration load(File file) {
		if (!file.exists()) {
			try {
				file.createNewFile();
				System.out.println("Trying to load announcements...");
				YamlConfiguration anno = AnnoPreload.toYaml();
				anno.save(file);
			} catch (IOException e) {
				e.printStackTrace();
				getLogger().info("Error");
			}
		}
		return YamlConfiguration.loadConfiguration(file);
	}
	
	/**
	 * Creates an empty file if it is missing; an empty file loads as a configuration with no keys.
	 */
	public FileConfiguration loadList(File file) {
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				getLogger().info("Error");
			}
		}
		return YamlConfiguration.loadConfiguration(file);	
	}
	
	/**
	 * Each line is appended after a newline, so a two-line file gives "\nline1\nline2" and an
	 * empty file gives an empty string.
	 */
	public String read(File file) {
		String temall = "";
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}			
		}
		try (BufferedReader text = new BufferedReader(new InputStreamReader(new FileInputStream(file)))) {
			String temline;
			while ((temline = text.readLine()) != null) {
				temall += "\n" + temline;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}	
		return temall;
	}
	
	/**
	 * Deletes and recreates calist.yml and then loads it, so every stored shortcut is discarded
	 * rather than reread from disk.
	 */
	public void reload() {
		if(!this.getDataFolder().exists()) {
			this.getDataFolder().mkdir();
		}
		if(scfile.exists()) {
			scfile.delete();
			try {
				scfile.createNewFile();
			} catch (IOException e) {
				getLogger().warning(e.getCause().toString());
			}
		}
		sclist = loadList(scfile);
		
	}
	
	/**
	 * If the key resolves to null, string concatenation appends the text null after the prefix.
	 */
	public String getan(String key) {
		return "§7[§aCommandAbbreviation§7] " + announcements.getString(key);
	}
	
	public void onEnable() {
		// The data folder must exist before load and loadList create files inside it.
		if(!this.getDataFolder().exists()) {
			this.getDataFolder().mkdir();
		}
		sclist = loadList(scfile);     //Short Commands
		announcements = load(annofile); //Announcements
		getServer().getPluginManager().registerEvents(new CommandListener(), this);
		getLogger().info("CommandAbbreviation Enabled.");
	}
	
	public void onDisable() {
		//Save configurations to file
		try {
			// Writes in-memory changes such as remove, which only sets the flag and does not save;
			// any IOException is caught with no message.
			sclist.save(scfile);
		} catch (IOException e) {
		}
		
		HandlerList.unregisterAll(this);
		getLogger().info("CommandAbbreviation Disabled.");
	}
	
	/**
	 * Returning true marks the command as handled; returning false for an unknown subcommand or
	 * another command name lets Bukkit show the usage text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("commandabbreviation")) {
			if(args.length == 0) {
				sender.sendMessage(getan("too-few-args"));
				return true;
			}
			if(args[0].equalsIgnoreCase("reload")) {
				if(!sender.isOp()) { //Check Permissions
					sender.sendMessage(getan("not-op"));
					return true;
				}
				
				reload();
				sender.sendMessage("§6Reload Complete.");
				return true;
				
			} else if(args[0].equalsIgnoreCase("help")||args.length == 0) {
				sender.sendMessage(helpdoc);
				return true;
			} else if (args[0].equalsIgnoreCase("remove")) {
				if(!sender.isOp()) { //Check Permissions
					sender.sendMessage(getan("not-op"));
					return true;
				}
				
				if(args.length < 2) {
					sender.sendMessage(getan("too-few-args"));
					return true;
				}
				
				if(!sclist.contains(args[1])) {
					sender.sendMessage(getan("not-exist"));
					return true;
				}

				// The entry stays in the list with enabled false, so CommandListener and list skip
				// it while info still shows its orig.
				sclist.set(args[1] + ".enabled", false);

				return true;
				
			} else if (args[0].equalsIgnoreCase("anno")) {
				if(!sender.isOp()) { //Check Permissions
					sender.sendMessage(getan("not-op"));
					return true;
				}
				
				// Deleting the file first makes load rewrite the AnnoPreload defaults, which
				// discards any edited texts.
				annofile.delete();
				announcements = load(annofile);
				
				return true;
			} else if (args[0].equalsIgnoreCase("list")) {
				Set<String> set = sclist.getKeys(false);
				String list = "";
				if(set.isEmpty()) {
					// The placeholder is not a key in sclist, so the contains check below lets it
					// through into the output.
					set.add((String) announcements.get("empty-list"));
				}
				Object[] keys = set.toArray();
				
				for(int i = 0; i < keys.length; i++) {
					// Example: key a enabled and key b disabled build the string ",a".
					if(!sclist.contains((String) keys[i]) || sclist.getBoolean(keys[i] + ".enabled")) {
						list +=( "," + keys[i]);	
					}
				}
				// Only enabled entries are listed, or the empty-list text. replaceFirst drops the
				// comma in front of the first one.
				sender.sendMessage(getan("ca-list") + " " + list.replaceFirst(",", ""));

				return true;
				
			} else if(args[0].equalsIgnoreCase("info")) {
				if(!sender.isOp()) { //Check Permissions
					sender.sendMessage(getan("not-op"));
					return true;
				}
				
				if(args.length < 2) {
					sender.sendMessage(getan("too-few-args"));
					return true;
				}
				
				// Prints whatever orig holds, including for disabled entries; an unknown name
				// gives the text null.
				sender.sendMessage(getan("orig-command") + " " + sclist.getString(args[1] + ".orig"));
				
				return true;
			} else if (args[0].equalsIgnoreCase("create")) {
				// Passes the shared static list, so the new entry is visible to CommandListener at
				// once.
				return new CommandCreator().Execute(sender, cmd, label, args, sclist, this);
			} else {
				return false;
			}
		}
		return false;
	}
	
	// Completes the subcommand while the first argument is typed, later arguments with an empty entry.
	public List<String> onTabComplete(CommandSender sender, Command cmd, String alias, String[] args) {
		if(args.length == 1) {
			return new SubcommandCompletion(this);
		}
		return new EmptyCompletion(this);
	}
}
