package com.github.Milevio;

import java.util.ArrayList;

// List holding a single empty entry
class EmptyCompletion extends ArrayList<String> {
	final CommandAbbreviation plugin;

	/**
	 * Starts with exactly one element, the empty string.
	 */
	EmptyCompletion(CommandAbbreviation abbreviation) {
		super();
		plugin = abbreviation;
		add("");
	}
}
