/*
 * Replaces the vanilla ender chest with a 54-slot view for players who hold "swiftec.expand" or
 * still have items stored in the extra slots, and saves that view when it closes. Inventories
 * carrying a SwiftECHolder mark that view, and each handler checks for it before acting. For
 * players without the permission, the bottom half (raw slots 27 to 53) is withdraw-only. Placing,
 * swapping, dragging or shift-clicking items into it is cancelled, so the extra slots can only be
 * emptied.
 */
package org.sybetec.swiftEC;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;

public class EnderChestListener implements Listener {

    private final SwiftEC plugin;
    private final EnderChestManager manager;

    public EnderChestListener(SwiftEC plugin, EnderChestManager manager) {
        this.plugin = plugin;
        this.manager = manager;
    }

    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onInventoryOpen(InventoryOpenEvent event) {
        if (event.getInventory().getType() != InventoryType.ENDER_CHEST) return;
        // Inventories carrying a SwiftECHolder are left alone, so the expanded view is never
        // intercepted by this handler.
        if (event.getInventory().getHolder() instanceof SwiftECHolder) return;

        Player player = (Player) event.getPlayer();
        boolean hasPermission = player.hasPermission("swiftec.expand");
        boolean hasExtraItems = manager.hasExtraItems(player);

        // A player without the permission but with leftover stored items still gets the expanded
        // view, so those items stay reachable for withdrawal.
        if (hasPermission || hasExtraItems) {
            event.setCancelled(true);
            player.getWorld().playSound(player.getLocation(), org.bukkit.Sound.BLOCK_ENDER_CHEST_OPEN, 1.0f, 1.0f);
            // Opening is deferred to a scheduled task, so the new inventory opens after this event
            // has finished rather than during its handling.
            Bukkit.getScheduler().runTask(plugin, () -> manager.openExpandedChest(player));
        }
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onInventoryClose(InventoryCloseEvent event) {
        if (!(event.getInventory().getHolder() instanceof SwiftECHolder)) return;

        Player player = (Player) event.getPlayer();
        // The manager splits the 54 slots back into the vanilla ender chest (slots 0 to 26) and
        // the stored extra slots (27 to 53).
        manager.saveChest(player, event.getInventory());
        
        player.getWorld().playSound(player.getLocation(), org.bukkit.Sound.BLOCK_ENDER_CHEST_CLOSE, 1.0f, 1.0f);
    }

    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onInventoryClick(InventoryClickEvent event) {
        if (!(event.getInventory().getHolder() instanceof SwiftECHolder)) return;

        Player player = (Player) event.getWhoClicked();
        // Permission holders may use all 54 slots freely, and the restrictions below apply only to
        // everyone else.
        if (player.hasPermission("swiftec.expand")) return;

        int rawSlot = event.getRawSlot();
        Inventory topInv = event.getView().getTopInventory();

        // Raw slots 27 to 53 are the extra half of the 54-slot top inventory, and raw slots from
        // 54 upward belong to the player's own inventory.
        if (rawSlot >= 27 && rawSlot <= 53) {
            org.bukkit.inventory.ItemStack cursor = event.getCursor();
            boolean cursorHasItem = cursor != null && !cursor.getType().isAir();
            // An item on the cursor would be placed into an extra slot. An empty cursor still
            // allows picking items up, which is how the extra slots get emptied.
            if (cursorHasItem) {
                event.setCancelled(true);
                return;
            }
            // Hotbar, number-key, offhand and cursor swaps can each put an item into the clicked
            // extra slot.
            if (event.getAction() == InventoryAction.HOTBAR_SWAP ||
                event.getAction() == InventoryAction.HOTBAR_MOVE_AND_READD ||
                event.getAction() == InventoryAction.SWAP_WITH_CURSOR ||
                event.getClick() == ClickType.NUMBER_KEY ||
                event.getClick() == ClickType.SWAP_OFFHAND) {
                event.setCancelled(true);
                return;
            }
        }

        if (rawSlot >= 54) {
            if (event.isShiftClick() || event.getAction() == InventoryAction.MOVE_TO_OTHER_INVENTORY) {
                org.bukkit.inventory.ItemStack itemToMove = event.getCurrentItem();
                // A shift-click from the player's inventory is cancelled only when the simulated
                // fill would overflow past the first 27 slots.
                if (willShiftClickSpillToExtra(topInv, itemToMove)) {
                    event.setCancelled(true);
                }
            }
        }
    }

    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onInventoryDrag(InventoryDragEvent event) {
        if (!(event.getInventory().getHolder() instanceof SwiftECHolder)) return;

        Player player = (Player) event.getWhoClicked();
        if (player.hasPermission("swiftec.expand")) return;

        // One extra slot anywhere in the drag is enough to cancel the whole drag.
        for (int rawSlot : event.getRawSlots()) {
            if (rawSlot >= 27 && rawSlot <= 53) {
                event.setCancelled(true);
                return;
            }
        }
    }

    /**
     * Mimics shift-click placement by first topping up similar partial stacks in slots 0 to 26,
     * then counting empty slots as a full stack each. It returns true when some amount is left
     * over. For example, moving 40 items with a max stack of 64 into a top half that has one
     * similar stack of 50 (14 space) and one empty slot gives 40 minus 14 = 26, then 26 minus 64
     * goes below 0, so it returns false.
     */
    private boolean willShiftClickSpillToExtra(Inventory topInv, org.bukkit.inventory.ItemStack itemToMove) {
        if (itemToMove == null || itemToMove.getType().isAir()) return false;

        int remaining = itemToMove.getAmount();
        int maxStack = itemToMove.getMaxStackSize();

        for (int i = 0; i < 27; i++) {
            org.bukkit.inventory.ItemStack stack = topInv.getItem(i);
            if (stack == null || !stack.isSimilar(itemToMove)) continue;
            int space = maxStack - stack.getAmount();
            if (space > 0) {
                remaining -= space;
                if (remaining <= 0) return false;
            }
        }

        for (int i = 0; i < 27; i++) {
            org.bukkit.inventory.ItemStack stack = topInv.getItem(i);
            if (stack == null || stack.getType().isAir()) {
                remaining -= maxStack;
                if (remaining <= 0) return false;
            }
        }

        return true;
    }
}
