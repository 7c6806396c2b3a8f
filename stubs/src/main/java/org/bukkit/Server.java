package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.server.ServerCommandEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the game server: a console that loads the plug-in named by plugin.yml, fires its
 * events and runs its commands. A line beginning with / is the one player's chat, any other line
 * is typed at the console.
 */
public class Server {
	public static Server loading; // The server whose plug-in is being created
	public final File dataFolder;
	private final Map<String, Map<String, Object>> commands;
	private final PrintStream out;
	private final CommandSender console;
	private final CommandSender player;
	private final JavaPlugin plugin;

	@SuppressWarnings("unchecked")
	public Server(File folder, PrintStream out) throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		commands = (Map<String, Map<String, Object>>) description.get("commands");
		dataFolder = new File(folder, "plugins/" + description.get("name"));
		dataFolder.getParentFile().mkdirs();
		this.out = out;
		console = new CommandSender("CONSOLE", true, out);
		player = new CommandSender("Player", false, out);
		loading = this;
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
		Server server = new Server(new File("."), new PrintStream(System.out, true, StandardCharsets.UTF_8));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
			server.line(line);
		}
		server.stop();
	}

	public PluginManager getPluginManager() {
		return new PluginManager();
	}

	/**
	 * Only onDisable is called here, whereas Bukkit's own disabling also unregisters the plug-in's
	 * listeners; in this stub they stay in HandlerList unless the plug-in removes them.
	 */
	public void stop() {
		plugin.onDisable();
	}

	public void line(String line) throws ReflectiveOperationException {
		if (line.endsWith("\t")) {
			complete(line.startsWith("/") ? player : console, line.substring(line.startsWith("/") ? 1 : 0, line.length() - 1));
		} else if (line.startsWith("/")) {
			PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(line);
			HandlerList.call(event);
			if (!event.isCancelled()) {
				run(player, event.getMessage().substring(1));
			}
		} else if (!line.isEmpty()) {
			ServerCommandEvent event = new ServerCommandEvent(line);
			HandlerList.call(event);
			run(console, event.getCommand());
		}
	}

	private void run(CommandSender sender, String line) {
		String[] words = line.split(" ");
		Command command = command(words[0]);
		if (command != null) {
			if (!plugin.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
				// The usage is sent exactly as written in plugin.yml, whereas Bukkit first
				// replaces <command> in it with the label used.
				sender.sendMessage((String) commands.get(command.getName()).get("usage"));
			}
		} else if (sender == console && words.length == 2 && words[1].equalsIgnoreCase(player.name)
				&& (words[0].equals("op") || words[0].equals("deop"))) {
			player.op = words[0].equals("op");
			sender.sendMessage(player.name + (player.op ? " is op" : " is not op"));
		} else {
			out.println("The server would run: " + line);
		}
	}

	// A line ending with Tab asks the command's plug-in for the completions of its last word
	private void complete(CommandSender sender, String line) {
		String[] words = line.split(" ", -1);
		Command command = command(words[0]);
		if (command != null && words.length > 1) {
			List<String> list = plugin.onTabComplete(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
			// A null list prints nothing here, whereas Bukkit then offers matching online player
			// names.
			if (list != null) {
				sender.sendMessage("Tab: \"" + String.join("\" \"", list) + "\"");
			}
		}
	}

	// The plug-in's command that the label names or aliases, ignoring case; null if none
	@SuppressWarnings("unchecked")
	private Command command(String label) {
		for (Map.Entry<String, Map<String, Object>> entry : commands.entrySet()) {
			List<String> names = new ArrayList<>((List<String>) entry.getValue().get("aliases"));
			names.add(entry.getKey());
			for (String name : names) {
				if (name.equalsIgnoreCase(label)) {
					return new Command(entry.getKey());
				}
			}
		}
		return null;
	}
}
