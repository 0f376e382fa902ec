// Stand-in for the Paper API.
package org.bukkit.inventory;

import java.io.Serializable;
import org.bukkit.Material;

public record ItemStack(Material type, int amount) implements Serializable {
    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public int getMaxStackSize() {
        return type.getMaxStackSize();
    }

    public boolean isSimilar(ItemStack other) {
        // Compares type only, while Paper also compares item meta.
        return other != null && other.type == type;
    }
}
