// Stand-in for the Paper API.
package org.bukkit.inventory;

import java.util.Arrays;
import org.bukkit.event.inventory.InventoryType;

public class Inventory {
    private final InventoryHolder holder;
    private final InventoryType type;
    private ItemStack[] items;

    public Inventory(InventoryHolder holder, int size, InventoryType type) {
        this.holder = holder;
        this.type = type;
        this.items = new ItemStack[size];
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    public ItemStack[] getContents() {
        return items.clone();
    }

    public void setContents(ItemStack[] contents) {
        // Pads or cuts to the size, where Paper throws when given more items than slots.
        items = Arrays.copyOf(contents, items.length);
    }

    public InventoryHolder getHolder() {
        return holder;
    }

    public InventoryType getType() {
        return type;
    }
}
