// Stand-in for the Paper API.
package org.bukkit.entity;

import java.util.Set;
import java.util.UUID;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.persistence.PersistentDataContainer;

public class Player {
    private final UUID uniqueId = UUID.randomUUID();
    private final Set<String> permissions;
    private final World world = new World();
    private final Inventory enderChest = new Inventory(null, 27, InventoryType.ENDER_CHEST);
    private final PersistentDataContainer persistentDataContainer = new PersistentDataContainer();
    private InventoryView openInventory;

    public Player(String... permissions) {
        this.permissions = Set.of(permissions);
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public boolean hasPermission(String permission) {
        // Only the constructor's permissions count; Paper also weighs op status and defaults.
        return permissions.contains(permission);
    }

    public World getWorld() {
        return world;
    }

    public Location getLocation() {
        return new Location(world);
    }

    public Inventory getEnderChest() {
        return enderChest;
    }

    public PersistentDataContainer getPersistentDataContainer() {
        return persistentDataContainer;
    }

    public void openInventory(Inventory inventory) {
        InventoryView view = new InventoryView(this, inventory);
        if (!Bukkit.getServer().callEvent(new InventoryOpenEvent(view)).isCancelled()) {
            openInventory = view;
        }
    }

    public InventoryView getOpenInventory() {
        // Null when nothing is open, unlike Paper, which then gives the player's own inventory
        // view.
        return openInventory;
    }

    public void closeInventory() {
        if (openInventory == null) return;
        Bukkit.getServer().callEvent(new InventoryCloseEvent(openInventory));
        openInventory = null;
    }
}
