/*
 * Tab-completion list for the first argument, offering the create subcommand.
 */
package com.github.Milevio;

import java.util.ArrayList;

// List holding the "create" subcommand
class SubcommandCompletion extends ArrayList<String> {
	final CommandAbbreviation plugin;

	SubcommandCompletion(CommandAbbreviation abbreviation) {
		super();
		plugin = abbreviation;
		add("create");
	}
}
