// Stand-in for the Paper API.
package org.bukkit.event.inventory;

public enum InventoryAction {
    PICKUP_ALL, PLACE_ALL, HOTBAR_SWAP, HOTBAR_MOVE_AND_READD, SWAP_WITH_CURSOR, MOVE_TO_OTHER_INVENTORY
}
