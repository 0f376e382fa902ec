/*
 * Plugin entry point that creates one shared EnderChestManager when enabled and hands it to the
 * listener.
 */
package org.sybetec.swiftEC;

import org.bukkit.plugin.java.JavaPlugin;

public final class SwiftEC extends JavaPlugin {

    private EnderChestManager enderChestManager;

    @Override
    public void onEnable() {
        this.enderChestManager = new EnderChestManager(this);
        
        // The listener gets the same manager instance that the getter below returns.
        getServer().getPluginManager().registerEvents(new EnderChestListener(this, enderChestManager), this);
        
        getLogger().info("SwiftEC v" + getPluginMeta().getVersion() + " has been enabled successfully.");
    }

    @Override
    public void onDisable() {
        getLogger().info("SwiftEC has been disabled.");
    }

    public EnderChestManager getEnderChestManager() {
        return enderChestManager;
    }
}
