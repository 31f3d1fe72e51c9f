// Stand-in for Bukkit's static entry point, part of the stand-in server in stubs/.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    static Server server;

    public static Server getServer() {
        return server;
    }

    public static BukkitScheduler getScheduler() {
        return server.getScheduler();
    }

    /** The owner, a player or null, stands in for an inventory holder and is not kept. */
    public static Inventory createInventory(Player owner, int size, String title) {
        // Any size is taken here; Bukkit throws unless the size is a multiple of 9 from 9 to 54.
        return new Inventory(size, title);
    }
}
