// Stand-in for Bukkit's Player, part of the stand-in server in stubs/. Its position is a step
// count on one line.
package org.bukkit.entity;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends CommandSender {
    public boolean op;
    public Inventory view;
    public int x;
    public boolean teleported;
    private final Server server;

    public Player(Server server, String name) {
        super(name);
        this.server = server;
    }

    public Server getServer() {
        return server;
    }

    public String getDisplayName() {
        return getName();
    }

    /** An operator has every permission; the plugin's permission defaults to operators. */
    public boolean hasPermission(String permission) {
        return op;
    }

    public void openInventory(Inventory inventory) {
        view = inventory;
    }

    public void closeInventory() {
        view = null;
    }

    /**
     * Bukkit's teleport returns whether it worked; this one returns nothing.
     */
    public void teleport(Player destination) {
        x = destination.x;
        teleported = true;
    }
}
