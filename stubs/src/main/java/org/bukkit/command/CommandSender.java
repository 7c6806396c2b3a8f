package org.bukkit.command;

import java.io.PrintStream;

// Stand-in for the server's plug-in API: the console or the one player, printing what it is sent.
public class CommandSender {
	public final String name;
	public boolean op;
	private final PrintStream out;

	public CommandSender(String name, boolean op, PrintStream out) {
		this.name = name;
		this.op = op;
		this.out = out;
	}

	public void sendMessage(String message) {
		out.println(name + ": " + message);
	}

	public boolean isOp() {
		return op;
	}

	// plugin.yml gives the plug-in's permission to ops, and the console is op.
	public boolean hasPermission(String permission) {
		return op;
	}
}
