// Stand-in for the Paper API.
package org.bukkit.event.inventory;

import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryEvent {
    private final int rawSlot;
    private final ClickType click;
    private final InventoryAction action;
    private final ItemStack cursor;
    private final ItemStack currentItem;

    /**
     * Cursor and current item are kept as given, not read from the view's slots as Paper does.
     */
    public InventoryClickEvent(InventoryView view, int rawSlot, ClickType click, InventoryAction action,
                               ItemStack cursor, ItemStack currentItem) {
        super(view);
        this.rawSlot = rawSlot;
        this.click = click;
        this.action = action;
        this.cursor = cursor;
        this.currentItem = currentItem;
    }

    public int getRawSlot() {
        return rawSlot;
    }

    public ClickType getClick() {
        return click;
    }

    public InventoryAction getAction() {
        return action;
    }

    public ItemStack getCursor() {
        return cursor;
    }

    public ItemStack getCurrentItem() {
        return currentItem;
    }

    public boolean isShiftClick() {
        return click == ClickType.SHIFT_LEFT || click == ClickType.SHIFT_RIGHT;
    }
}
