package com.github.Milevio;

import java.util.ArrayList;

// List holding the "create" subcommand
class CommandAbbreviation$3 extends ArrayList<String> {
	final CommandAbbreviation plugin;

	/**
	 * Keeps the owning plugin, set once here.
	 */
	CommandAbbreviation$3(CommandAbbreviation abbreviation) {
		super();
		plugin = abbreviation;
		add("create");
	}
}
