/*
 * Each test starts a fresh console server in its own temporary folder, which loads the plug-in
 * named in plugin.yml and calls onEnable. The test then types console or player lines and checks
 * the printed output and the YAML files the plug-in writes under plugins/CommandAbbreviation. Both
 * senders print into one shared buffer, and type clears it first, so each assertion sees only the
 * output of its own call. After each test the server is stopped, which runs the plug-in's
 * onDisable.
 */
package com.github.Milevio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Drives the plug-in through the server's console, as a server joins it
class CommandAbbreviationTest {
	/**
	 * JUnit gives every test a new empty folder, so no calist.yml or announcements.yml is carried
	 * over from an earlier test.
	 */
	@TempDir
	File dir;
	/**
	 * The PrintStream built on this buffer flushes automatically, so type can read the output as
	 * soon as server.line returns.
	 */
	ByteArrayOutputStream printed = new ByteArrayOutputStream();
	Server server;

	@BeforeEach
	void start() throws Exception {
		// Creating the server already runs onEnable, so the plug-in's files exist before the test
		// body starts.
		server = new Server(dir, new PrintStream(printed, true, StandardCharsets.UTF_8));
	}

	@AfterEach
	void stop() {
		// HandlerList keeps listeners in a static map shared by every server, so a plug-in left
		// running would still rewrite the lines of later tests; stopping it lets onDisable remove
		// its listener.
		server.stop();
	}

	// Types the lines at the console and returns what it printed
	String type(String... lines) throws Exception {
		// Clearing the buffer first drops the output of earlier calls, so only the output of these
		// lines is returned.
		printed.reset();
		for (String line : lines) {
			server.line(line);
		}
		return printed.toString(StandardCharsets.UTF_8);
	}

	File file(String name) {
		return new File(dir, "plugins/CommandAbbreviation/" + name);
	}

	/**
	 * The file is read again on every call, so the test sees what the plug-in has saved up to that
	 * point.
	 */
	FileConfiguration yaml(String name) {
		return YamlConfiguration.loadConfiguration(file(name));
	}

	@Test
	void enableMakesEmptyListAndEveryAnnouncement() {
		assertEquals(0, file("calist.yml").length());
		assertEquals(AnnoPreload.toYaml().getKeys(false), yaml("announcements.yml").getKeys(false));
		assertEquals("§6你没有权限那样做", yaml("announcements.yml").getString("not-op"));
	}

	@Test
	void answersNoArgumentsHelpAndUnknown() throws Exception {
		assertEquals("CONSOLE: §7[§aCommandAbbreviation§7] §6参数过少\n", type("ca"));
		assertTrue(type("ca help").startsWith("CONSOLE: §6-----CommandAbbreviation Helpdoc-----\n"));
		// An unknown subcommand makes onCommand return false, and the Server stub then prints the
		// usage text from plugin.yml.
		assertEquals("CONSOLE: /ca <help|list|create|remove|info|reload|anno>\n", type("ca nonsense"));
	}

	@Test
	void createSavesAtOnceAndRefusesBadArguments() throws Exception {
		// The file is read straight after create without stopping the server, which shows that
		// create writes calist.yml at once.
		assertTrue(type("ca create a /say hello").endsWith("§6原命令：§b/say hello §6§6短命令：§ba\n"));
		assertEquals("/say hello", yaml("calist.yml").getString("a.orig"));
		assertTrue(yaml("calist.yml").getBoolean("a.enabled"));
		// A line starting with / comes from the player, who starts without op, so the command is
		// refused.
		assertEquals("Player: §7[§aCommandAbbreviation§7] §6你没有权限那样做\n", type("/ca create b /x"));
		// The Server stub handles this console line itself and marks the player as op.
		type("op Player");
		assertTrue(type("/ca create b /x").startsWith("Player: §6§7[§aCommandAbbreviation§7] §6原命令："));
		assertTrue(type("ca create a").endsWith("§6参数过少\n"));
		// A name with a dot is refused; calist.yml stores each name as the first key of a dotted
		// path such as a.orig, so a dot would split it into nested keys.
		assertTrue(type("ca create a.b /x").endsWith("§6非法字符\n"));
	}

	@Test
	void shortcutExpandsForPlayerAndConsole() throws Exception {
		type("ca create a /say hello");
		// The listener rewrites both the player's "/a there" and the console's "a there" into "say
		// hello there". No command declares say, so the stub prints the rewritten line.
		assertEquals("The server would run: say hello there\n", type("/a there"));
		assertEquals("The server would run: say hello there\n", type("a there"));
	}

	@Test
	void removeDisablesShortcutAndUnknownIsNotExist() throws Exception {
		type("ca create a /say hello", "ca remove a");
		// After remove, the line reaches the server unchanged.
		assertEquals("The server would run: a there\n", type("a there"));
		// After a removal the list prints nothing after its heading, whereas a list that never had
		// an entry prints the empty-list text.
		assertTrue(type("ca list").endsWith("§6可用指令列表： \n"));
		assertTrue(type("ca remove zz").endsWith("§6找不到指令\n"));
	}

	@Test
	void listShowsEnabledOrEmptyAndInfoTheOriginal() throws Exception {
		assertTrue(type("ca list").endsWith("§6可用指令列表： §6列表为空\n"));
		type("ca create a /say hello", "ca create b /x");
		assertTrue(type("ca list").endsWith("§6可用指令列表： a,b\n"));
		assertTrue(type("ca info a").endsWith("§6原命令： /say hello\n"));
	}

	@Test
	void reloadResetsListAndAnnoRestoresTexts() throws Exception {
		type("ca create a /say hello");
		assertEquals("CONSOLE: §6Reload Complete.\n", type("ca reload"));
		// After reload the shortcut created above no longer expands.
		assertEquals("The server would run: a there\n", type("a there"));
		Files.writeString(file("announcements.yml").toPath(), "not-op: edited\n");
		type("ca anno");
		// anno writes the default texts again, overwriting the edited not-op entry.
		assertEquals("§6你没有权限那样做", yaml("announcements.yml").getString("not-op"));
		assertTrue(type("/ca reload").endsWith("§6你没有权限那样做\n"));
	}

	@Test
	void stopSavesListAndUnregistersListener() throws Exception {
		type("ca create a /say hello", "ca create b /x", "ca remove a");
		// Stopping runs onDisable, which must save the list and unregister the listener; both are
		// checked below.
		server.stop();
		assertFalse(yaml("calist.yml").getBoolean("a.enabled"));
		assertEquals("The server would run: b there\n", type("b there"));
	}

	@Test
	void tabCompletesSubcommandThenEmptyEntry() throws Exception {
		// "ca " splits with limit -1 into ["ca", ""], so the arguments are [""] and the plug-in
		// offers "create". "ca create " gives ["create", ""], which yields the single empty entry.
		assertEquals("CONSOLE: Tab: \"create\"\n", type("ca \t"));
		assertEquals("CONSOLE: Tab: \"\"\n", type("ca create \t"));
	}
}
