// Bukkit API stand-in.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.HashMap;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	private final HashMap<Method, Listener> handlers = new HashMap<>();

	public void registerEvents(Listener listener, Object plugin) {
		for (Method m : listener.getClass().getMethods()) if (m.isAnnotationPresent(EventHandler.class)) handlers.put(m, listener);
	}

	public void callEvent(Object event) {
		// Handlers run in hash order, not Bukkit's priority order.
		handlers.forEach((m, listener) -> {
			if (m.getParameterTypes()[0].isInstance(event)) try {
				m.invoke(listener, event);
			} catch (ReflectiveOperationException e) {
				e.printStackTrace();
			}
		});
	}
}
