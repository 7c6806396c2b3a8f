package org.bukkit.event;

// Stand-in for the server's plug-in API: marks a class whose @EventHandler methods take events.
public interface Listener {
}
