// Stand-in for Bukkit's SkullType: the plugin only names the player's skull.
package org.bukkit;

public enum SkullType {
    PLAYER
}
