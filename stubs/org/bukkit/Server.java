// Stand-in for the Paper API.
package org.bukkit;

import io.papermc.paper.plugin.configuration.PluginMeta;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();
    private final List<Runnable> tasks = new ArrayList<>();

    public Server() {
        Bukkit.server = this;
    }

    public JavaPlugin enablePlugin() throws Exception {
        Map<String, Object> description;
        try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init(new PluginMeta((String) description.get("name"), (String) description.get("version")));
        plugin.onEnable();
        return plugin;
    }

    public Server getPluginManager() {
        return this;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) handlers.add(Map.entry(listener, method));
        }
        handlers.sort(Comparator.comparing(handler -> handler.getValue().getAnnotation(EventHandler.class).priority()));
    }

    /**
     * Returns the event, unlike Paper's void callEvent, and rethrows handler failures as
     * IllegalStateException where Paper logs them.
     */
    public <T extends Event> T callEvent(T event) {
        for (Map.Entry<Listener, Method> handler : handlers) {
            Method method = handler.getValue();
            if (!method.getParameterTypes()[0].isInstance(event)) continue;
            if (event.isCancelled() && method.getAnnotation(EventHandler.class).ignoreCancelled()) continue;
            try {
                method.invoke(handler.getKey(), event);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return event;
    }

    public void runTask(JavaPlugin plugin, Runnable task) {
        // Queued until tick() is called, whereas Paper runs it on the next server tick by itself.
        tasks.add(task);
    }

    public void tick() {
        while (!tasks.isEmpty()) tasks.remove(0).run();
    }
}
