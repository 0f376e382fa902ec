// Stand-in for the Paper API.
package org.bukkit;

public enum Material {
    AIR(64), DIAMOND(64), ENDER_PEARL(16);

    private final int maxStackSize;

    Material(int maxStackSize) {
        this.maxStackSize = maxStackSize;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    public boolean isAir() {
        return this == AIR;
    }
}
