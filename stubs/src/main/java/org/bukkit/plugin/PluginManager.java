// Stand-in: no reachable registry serves the Bukkit API.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	record Handler(EventPriority priority, Listener listener, Method method) { }

	final List<Handler> handlers = new ArrayList<>();

	/**
	 * The plugin is ignored; Bukkit skips handlers whose plugin is disabled.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods())
			if (method.isAnnotationPresent(EventHandler.class))
				handlers.add(new Handler(method.getAnnotation(EventHandler.class).priority(), listener, method));
		handlers.sort(Comparator.comparing(Handler::priority));
	}

	public void callEvent(Object event) {
		for (Handler handler : handlers) {
			try {
				if (handler.method.getParameterTypes()[0].isInstance(event))
					handler.method.invoke(handler.listener, event);
			} catch (ReflectiveOperationException e) {
				e.printStackTrace(System.out);
			}
		}
	}
}
