// Stand-in for the Paper API.
package org.bukkit.plugin.java;

import io.papermc.paper.plugin.configuration.PluginMeta;
import java.util.logging.Logger;
import org.bukkit.Bukkit;
import org.bukkit.Server;

public abstract class JavaPlugin {
    private PluginMeta pluginMeta;

    public final void init(PluginMeta pluginMeta) {
        this.pluginMeta = pluginMeta;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public Logger getLogger() {
        // A plain named logger, where Paper gives each plugin its own.
        return Logger.getLogger(getName());
    }

    public String getName() {
        return pluginMeta.getName();
    }

    public PluginMeta getPluginMeta() {
        return pluginMeta;
    }
}
