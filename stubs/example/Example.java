// The start: plays the Paper server's part on the stand-in in stubs/, and no more.
package example;

import java.util.Arrays;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.sybetec.swiftEC.SwiftEC;

public final class Example {
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        SwiftEC plugin = (SwiftEC) server.enablePlugin();
        Player player = new Player("swiftec.expand");
        player.getEnderChest().setItem(0, new ItemStack(Material.DIAMOND, 5));
        player.openInventory(player.getEnderChest());
        server.tick();

        Inventory view = player.getOpenInventory().getTopInventory();
        System.out.println(view.getContents().length + "-slot view: " + Arrays.toString(view.getContents()));
        view.setItem(30, new ItemStack(Material.ENDER_PEARL, 16));
        player.closeInventory();
        System.out.println("Ender chest: " + Arrays.toString(player.getEnderChest().getContents()));
        System.out.println("Extra slots: " + Arrays.toString(plugin.getEnderChestManager().loadExtraItems(player)));
        plugin.onDisable();
    }
}
