package org.bukkit.event;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

// Stand-in for the server's plug-in API: the registered listeners, whose handlers take the events.
public class HandlerList {
	private static final Map<Listener, JavaPlugin> listeners = new LinkedHashMap<>();

	public static void register(Listener listener, JavaPlugin plugin) {
		listeners.put(listener, plugin);
	}

	public static void unregisterAll(JavaPlugin plugin) {
		listeners.values().removeIf(owner -> owner == plugin);
	}

	// Calls each @EventHandler method whose parameter fits the event.
	public static void call(Object event) throws ReflectiveOperationException {
		for (Listener listener : listeners.keySet()) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
	}
}
