package org.sybetec.swiftEC;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.bukkit.Bukkit;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.util.io.BukkitObjectInputStream;
import org.bukkit.util.io.BukkitObjectOutputStream;

/**
 * The vanilla Ender Chest keeps the first 27 slots. The extra 27 are stored as a serialized byte
 * array in the player's persistent data under storageKey.
 */
public class EnderChestManager {

    private final SwiftEC plugin;
    private final NamespacedKey storageKey;

    public EnderChestManager(SwiftEC plugin) {
        this.plugin = plugin;
        this.storageKey = new NamespacedKey(plugin, "extra_enderchest_slots");
    }

    /**
     * Checks if the player has any items in the extra slots.
     */
    public boolean hasExtraItems(Player player) {
        ItemStack[] extraItems = loadExtraItems(player);
        for (ItemStack item : extraItems) {
            if (item != null && !item.getType().isAir()) return true;
        }
        return false;
    }

    /**
     * Creates a 54-slot chest GUI by overlaying the player's vanilla Ender Chest items
     * into the top 27 slots and PDC extra items into the bottom 27.
     */
    public void openExpandedChest(Player player) {
        SwiftECHolder holder = new SwiftECHolder(player.getUniqueId());
        net.kyori.adventure.text.Component title = net.kyori.adventure.text.Component.translatable("container.enderchest");
        Inventory inv = Bukkit.createInventory(holder, 54, title);
        holder.setInventory(inv);

        // 1. Load vanilla Ender Chest items to the top 27
        ItemStack[] vanillaContents = player.getEnderChest().getContents();
        // Math.min keeps a vanilla chest shorter than 27 from overrunning.
        for (int i = 0; i < Math.min(27, vanillaContents.length); i++) {
            inv.setItem(i, vanillaContents[i]);
        }

        // 2. Load PDC slots to the bottom 27 (slots 27 to 53)
        ItemStack[] extraContents = deserializeItemStacks(player.getPersistentDataContainer().get(storageKey, PersistentDataType.BYTE_ARRAY));
        // Null means the stored bytes could not be decoded. Returning before openInventory means
        // no close can overwrite them; the vanilla open is already cancelled, so nothing opens.
        if (extraContents == null) return; // unreadable: closing would overwrite it
        for (int i = 0; i < Math.min(27, extraContents.length); i++) {
            inv.setItem(27 + i, extraContents[i]);
        }

        player.openInventory(inv);
    }

    /**
     * Splits the opened GUI inventory contents and saves them.
     */
    public void saveChest(Player player, Inventory inv) {
        // 1. Save top 27 slots into the player's vanilla Ender Chest
        ItemStack[] vanillaSlots = new ItemStack[27];
        for (int i = 0; i < 27; i++) {
            vanillaSlots[i] = inv.getItem(i);
        }
        player.getEnderChest().setContents(vanillaSlots);

        // 2. Save slots 27 to 53 into persistent storage
        ItemStack[] extraSlots = new ItemStack[27];
        boolean hasExtraItem = false;
        for (int i = 0; i < 27; i++) {
            ItemStack item = inv.getItem(27 + i);
            extraSlots[i] = item;
            if (item != null && !item.getType().isAir()) {
                hasExtraItem = true;
            }
        }

        boolean hasPermission = player.hasPermission("swiftec.expand");
        // Permission holders keep an entry even when it is empty. For others, removing the entry
        // makes hasExtraItems false, so they get the vanilla chest again.
        if (!hasPermission && !hasExtraItem) {
            // Clean up data entry if no permission and all slots are empty
            purgeExtraItems(player);
        } else {
            // Save the 27 slots
            saveExtraItems(player, extraSlots);
        }
    }

    /**
     * Loads the extra 27 slots from the player's Persistent Data Container.
     */
    public ItemStack[] loadExtraItems(Player player) {
        PersistentDataContainer pdc = player.getPersistentDataContainer();
        if (!pdc.has(storageKey, PersistentDataType.BYTE_ARRAY)) {
            return new ItemStack[27];
        }
        byte[] bytes = pdc.get(storageKey, PersistentDataType.BYTE_ARRAY);
        ItemStack[] items = deserializeItemStacks(bytes);
        // Unreadable data counts as empty here, so hasExtraItems reports false for it.
        return items != null ? items : new ItemStack[27];
    }

    /**
     * Saves the extra 27 slots to the player's Persistent Data Container.
     */
    public void saveExtraItems(Player player, ItemStack[] items) {
        byte[] bytes = serializeItemStacks(items);
        player.getPersistentDataContainer().set(storageKey, PersistentDataType.BYTE_ARRAY, bytes);
    }

    /**
     * Purges extra items from player PDC data.
     */
    public void purgeExtraItems(Player player) {
        player.getPersistentDataContainer().remove(storageKey);
    }

    private byte[] serializeItemStacks(ItemStack[] items) {
        // A zero-length array decodes as 27 empty slots.
        if (items == null) return new byte[0];
        try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
             BukkitObjectOutputStream dataOutput = new BukkitObjectOutputStream(outputStream)) {
            // Format: an int count, then one object per slot with nulls included, so empty slots
            // keep their positions.
            dataOutput.writeInt(items.length);
            for (ItemStack item : items) {
                dataOutput.writeObject(item);
            }
            dataOutput.flush();
            return outputStream.toByteArray();
        } catch (Exception e) {
            plugin.getLogger().severe("Failed to serialize Ender Chest extra slots: " + e.getMessage());
            return new byte[0];
        }
    }

    private ItemStack[] deserializeItemStacks(byte[] bytes) {
        if (bytes == null || bytes.length == 0) return new ItemStack[27];
        try (ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
             BukkitObjectInputStream dataInput = new BukkitObjectInputStream(inputStream)) {
            // The count comes from the stored data; only openExpandedChest caps it at 27.
            int length = dataInput.readInt();
            ItemStack[] items = new ItemStack[length];
            for (int i = 0; i < length; i++) {
                items[i] = (ItemStack) dataInput.readObject();
            }
            return items;
        } catch (Exception e) {
            plugin.getLogger().severe("Failed to deserialize Ender Chest extra slots: " + e.getMessage());
            return null;
        }
    }
}
