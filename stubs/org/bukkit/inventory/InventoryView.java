// Stand-in for the Paper API.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

public record InventoryView(Player player, Inventory topInventory) {
    public Player getPlayer() {
        return player;
    }

    public Inventory getTopInventory() {
        return topInventory;
    }
}
