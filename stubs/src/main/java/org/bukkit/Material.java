// Stand-in for Bukkit's Material: the item types the plugin uses.
package org.bukkit;

public enum Material {
    AIR, PLAYER_HEAD, BARRIER, GREEN_WOOL, RED_WOOL,
    BLUE_STAINED_GLASS_PANE, GREEN_STAINED_GLASS_PANE, RED_STAINED_GLASS_PANE, GRAY_STAINED_GLASS_PANE
}
