package com.github.Milevio;

import org.bukkit.configuration.file.FileConfiguration;

public class Static {
	/**
	 * This is a different field from CommandAbbreviation.sclist, which the listener and creator
	 * read.
	 */
	static FileConfiguration sclist; //Short Commands List
}
