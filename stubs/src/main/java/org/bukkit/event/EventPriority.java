package org.bukkit.event;

// Stand-in for the server's plug-in API: when a handler runs among others.
public enum EventPriority {
	NORMAL, HIGH
}
