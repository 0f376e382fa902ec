/*
 * Marks inventories built by the expanded ender chest and records which player they belong to.
 */
package org.sybetec.swiftEC;

import java.util.UUID;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.jspecify.annotations.Nullable;

@org.jspecify.annotations.NullMarked
public class SwiftECHolder implements InventoryHolder {

    private final UUID ownerUniqueId;
    /**
     * Stays null until setInventory, because the inventory is created only after this holder
     * exists.
     */
    private @Nullable Inventory inventory;

    public SwiftECHolder(UUID ownerUniqueId) {
        this.ownerUniqueId = ownerUniqueId;
    }

    public UUID getOwnerUniqueId() {
        return ownerUniqueId;
    }

    public void setInventory(Inventory inventory) {
        this.inventory = inventory;
    }

    @Override
    public Inventory getInventory() {
        // Calling this before setInventory fails instead of returning null.
        if (this.inventory == null) {
            throw new IllegalStateException("Inventory has not been initialized for SwiftECHolder.");
        }
        return this.inventory;
    }
}
