// Stand-in for the Paper API.
package org.bukkit;

import net.kyori.adventure.text.Component;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public final class Bukkit {
    static Server server;

    public static Server getServer() {
        return server;
    }

    public static Server getScheduler() {
        return server;
    }

    public static Inventory createInventory(InventoryHolder holder, int size, Component title) {
        // Drops the title, which Paper shows on the window.
        return new Inventory(holder, size, InventoryType.CHEST);
    }
}
