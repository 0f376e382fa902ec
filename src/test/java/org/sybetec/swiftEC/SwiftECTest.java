/*
 * Drives the plugin through the stub server: each test builds a fresh Server, enables the plugin
 * from plugin.yml and captures its log messages in LOG. The helpers open the ender chest and run
 * queued tasks, store extra items, and fire clicks that report whether they were cancelled. The
 * tests cover lifecycle logging, when the expanded view replaces the plain chest, saving on close,
 * take-out-only extra slots without the permission, and unreadable stored data.
 */
package org.sybetec.swiftEC;

import static org.bukkit.Material.*;
import static org.bukkit.Sound.*;
import static org.bukkit.event.inventory.ClickType.*;
import static org.bukkit.event.inventory.InventoryAction.*;
import static org.bukkit.persistence.PersistentDataType.BYTE_ARRAY;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import java.util.logging.Logger;
import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.*;
import org.bukkit.inventory.*;
import org.junit.jupiter.api.*;

class SwiftECTest {
    static final ItemStack GEM = new ItemStack(DIAMOND, 1);
    static final List<String> LOG = new ArrayList<>();
    static final Logger LOGGER = Logger.getLogger("SwiftEC");
    Server server;
    SwiftEC plugin;
    NamespacedKey key;

    @BeforeEach
    void enable() throws Exception {
        // LOG is static and shared by every test, so it is emptied first.
        LOG.clear();
        // The filter returns the result of List.add, which is true, so each record is still logged
        // after its message is captured.
        LOGGER.setFilter(record -> LOG.add(record.getMessage()));
        server = new Server();
        plugin = (SwiftEC) server.enablePlugin();
        key = new NamespacedKey(plugin, "extra_enderchest_slots");
    }

    /**
     * Opening only fires the open event; tick() then runs whatever the plugin queued, so the top
     * inventory read afterwards is the view that ended up open.
     */
    Inventory open(Player player) {
        player.openInventory(player.getEnderChest());
        server.tick();
        return player.getOpenInventory().getTopInventory();
    }

    /**
     * Stores GEM at extra index 1, which the tests expect at view slot 27 + 1 = 28.
     */
    Player withExtras(String... permissions) {
        Player player = new Player(permissions);
        plugin.getEnderChestManager().saveExtraItems(player, new ItemStack[] {null, GEM});
        return player;
    }

    boolean click(Player player, int slot, ClickType click, InventoryAction action, ItemStack cursor, ItemStack item) {
        return server.callEvent(new InventoryClickEvent(player.getOpenInventory(), slot, click, action, cursor, item)).isCancelled();
    }

    @Test
    void enablesAndDisablesWithPluginYmlVersion() {
        plugin.onDisable();
        assertEquals(List.of("SwiftEC v1.0.0 has been enabled successfully.", "SwiftEC has been disabled."), LOG);
    }

    @Test
    void opensExpandedViewWithPermissionOrExtras() {
        Player player = withExtras("swiftec.expand");
        player.getEnderChest().setItem(0, GEM);
        Inventory view = open(player);
        assertInstanceOf(SwiftECHolder.class, view.getHolder());
        assertEquals(List.of(GEM, GEM), List.of(view.getItem(0), view.getItem(28)));
        assertEquals(List.of(BLOCK_ENDER_CHEST_OPEN), player.getWorld().getSounds());

        // A player with neither the permission nor extras keeps the plain chest, while extras
        // alone are enough for the expanded view.
        Player plain = new Player();
        assertSame(plain.getEnderChest(), open(plain));
        assertInstanceOf(SwiftECHolder.class, open(withExtras()).getHolder());
    }

    @Test
    void closeSavesBothHalvesAndPurgesEmptyEntryWithoutPermission() {
        Player player = new Player("swiftec.expand");
        open(player).setItem(3, GEM);
        player.closeInventory();
        assertEquals(GEM, player.getEnderChest().getItem(3));
        assertEquals(List.of(BLOCK_ENDER_CHEST_OPEN, BLOCK_ENDER_CHEST_CLOSE), player.getWorld().getSounds());
        assertTrue(player.getPersistentDataContainer().has(key, BYTE_ARRAY));

        // setItem fires no click events, so nothing blocks these moves; the entry survives while
        // an extra slot holds something and is removed once all are empty.
        Player without = withExtras();
        Inventory view = open(without);
        view.setItem(28, null);
        view.setItem(53, GEM);
        without.closeInventory();
        view = open(without);
        assertEquals(GEM, view.getItem(53));
        view.setItem(53, null);
        without.closeInventory();
        assertFalse(without.getPersistentDataContainer().has(key, BYTE_ARRAY));
    }

    @Test
    void withoutPermissionExtraSlotsAreTakeOutOnly() {
        Player player = withExtras();
        Inventory top = open(player);
        // Taking from an extra slot and placing into chest slot 26 pass, while placing into 27,
        // the first extra slot, and hotbar swaps into extras are cancelled.
        assertFalse(click(player, 28, LEFT, PICKUP_ALL, null, GEM));
        assertFalse(click(player, 26, LEFT, PLACE_ALL, GEM, null));
        assertTrue(click(player, 27, LEFT, PLACE_ALL, GEM, null));
        assertTrue(click(player, 30, NUMBER_KEY, HOTBAR_SWAP, null, null));
        assertTrue(click(player, 53, SWAP_OFFHAND, HOTBAR_SWAP, null, null));
        assertTrue(server.callEvent(new InventoryDragEvent(player.getOpenInventory(), Set.of(5, 40))).isCancelled());

        // 27 stacks of 60 leave 27 × 4 = 108 diamonds of room, so a shift-click of 64 is allowed;
        // after slot 0 is cleared, only that slot takes pearls, at most 16, so 16 pass and 17 are
        // cancelled.
        for (int i = 0; i < 27; i++) top.setItem(i, new ItemStack(DIAMOND, 60));
        assertFalse(click(player, 60, SHIFT_LEFT, PICKUP_ALL, null, new ItemStack(DIAMOND, 64)));
        top.setItem(0, null);
        assertFalse(click(player, 60, LEFT, MOVE_TO_OTHER_INVENTORY, null, new ItemStack(ENDER_PEARL, 16)));
        assertTrue(click(player, 60, SHIFT_RIGHT, PICKUP_ALL, null, new ItemStack(ENDER_PEARL, 17)));

        Player expander = new Player("swiftec.expand");
        open(expander);
        assertFalse(click(expander, 27, LEFT, PLACE_ALL, GEM, null));
    }

    @Test
    void unreadableStoredDataIsLoggedAndReadAsEmpty() {
        Player player = new Player("swiftec.expand");
        // These three bytes are not a serialized stream, so loading yields 27 empty slots and logs
        // the failure as the second message, after the enable one.
        player.getPersistentDataContainer().set(key, BYTE_ARRAY, new byte[] {1, 2, 3});
        assertArrayEquals(new ItemStack[27], plugin.getEnderChestManager().loadExtraItems(player));
        assertFalse(plugin.getEnderChestManager().hasExtraItems(player));
        assertTrue(LOG.get(1).startsWith("Failed to deserialize Ender Chest extra slots"));
        // Opening and closing with unreadable data leaves the stored bytes as they were.
        player.openInventory(player.getEnderChest());
        server.tick();
        player.closeInventory();
        assertArrayEquals(new byte[] {1, 2, 3}, player.getPersistentDataContainer().get(key, BYTE_ARRAY));
    }
}
