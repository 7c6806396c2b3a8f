package com.github.Milevio;

import java.util.ArrayList;

// List holding a single empty entry
class CommandAbbreviation$1 extends ArrayList<String> {
	final CommandAbbreviation plugin;

	/**
	 * Starts with exactly one element, the empty string.
	 */
	CommandAbbreviation$1(CommandAbbreviation abbreviation) {
		super();
		plugin = abbreviation;
		add("");
	}
}
