// Stand-in for Bukkit's ChatColor: the colours the plugin uses, each "§" and its code.
package org.bukkit;

public enum ChatColor {
    DARK_BLUE('1'), DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }

    public static String stripColor(String text) {
        // Removes § and whatever character follows it; Bukkit removes only valid colour codes.
        return text.replaceAll("\u00a7.", "");
    }
}
