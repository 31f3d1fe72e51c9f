/*
 * Handles clicks in two chest menus, told apart by their titles: a paged player list and a freeze
 * confirmation menu. Clicking a player's head in the list opens the confirmation menu for that
 * player through the plugin. The confirmation menu's wool buttons add that player to, or remove
 * them from, the plugin's move_list. Paging writes to the plugin's pages map and rebuilds the
 * shared freezelist inventory, and both menus cancel the click so their items stay in place.
 */
package freeze.freeze;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class MenuHandler implements Listener {
    Freeze plugin;

    public MenuHandler(Freeze plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onMenuClick(InventoryClickEvent e) {
        // The cast assumes whoever clicked is a Player.
        Player player = (Player) e.getWhoClicked();
        // A click outside the window or on an empty slot has no inventory or item to handle
        if (e.getClickedInventory() == null || e.getCurrentItem() == null) {
            return;
        }
        // Titles include their colour codes; a click is handled only when the clicked inventory's
        // title matches one of these, ignoring case, so clicks in other inventories are left
        // untouched.
        String FREEZEPLAYERLIST = ChatColor.DARK_AQUA + "Player list";
        String FREEZECONFIRMMENU = ChatColor.DARK_BLUE + "Confirm Freeze Menu";

        if (e.getClickedInventory().getTitle().equalsIgnoreCase(FREEZEPLAYERLIST)) {
            switch(e.getCurrentItem().getType()) {
                case PLAYER_HEAD:
                    // The head's display name serves as the player name for the lookup; when
                    // getPlayer finds no online player it returns null and no menu opens.
                    Player WhoToFreeze = player.getServer().getPlayer(e.getCurrentItem().getItemMeta().getDisplayName());
                    if (WhoToFreeze != null) {
                        plugin.OpenConfirmFreezeMenu(player, WhoToFreeze);
                    }
                    break;

                case BLUE_STAINED_GLASS_PANE: // NEXT
                    // Next acts only when the list holds at least 45 heads, that is when the
                    // current page is full.
                    if (plugin.freezelist.contains(Material.PLAYER_HEAD, 45)) {
                        // Clearing the whole map first means pages holds a page for just one
                        // player at a time.
                        plugin.pages.clear();
                        plugin.pages.put(player, 2);
                        plugin.freezelist.clear();
                        int page = plugin.pages.get(player);
                        // For page 2 this gives 2*20+5 = 45, the first slot after a full page of
                        // 45.
                        int index = page*20+5;
                        // With 30 items, 45 > 30 so endIndex is 29; with 60 items it is 45+45 =
                        // 90.
                        int endIndex = (index > plugin.items.size() ? plugin.items.size() -1 : index+45);

                        plugin.OpenFreezelist(player, index, endIndex);
                    }
                    break;

                case RED_STAINED_GLASS_PANE: // BACK
                    // Going back works only from page 2, the page that Next stores.
                    if (plugin.pages.containsValue(2)) {
                        plugin.pages.clear();
                        plugin.pages.put(player, 0);
                        plugin.freezelist.clear();
                        // Page is always 0 here, so index is 0 and endIndex is 45, the first page.
                        int page = plugin.pages.get(player);
                        int index = page*45;
                        int endIndex = (index > plugin.items.size() ? plugin.items.size() -1 : index+45);
                        plugin.OpenFreezelist(player, index, endIndex);
                    }
                    break;
            }

            // Cancelling keeps the menu's items from being taken or moved.
            e.setCancelled(true);
        } else if (e.getClickedInventory().getTitle().equalsIgnoreCase(FREEZECONFIRMMENU)) {

            switch(e.getCurrentItem().getType()) {
                case GREEN_WOOL:
                    // Slot 4 of the confirm menu holds the target's item, whose display name is
                    // the target's name.
                    String playerName = e.getClickedInventory().getItem(4).getItemMeta().getDisplayName(); // target name
                    Player target = player.getServer().getPlayer(e.getClickedInventory().getItem(4).getItemMeta().getDisplayName());
                    player.closeInventory();


                    // A target already in move_list is reported and not added a second time.
                    if (plugin.move_list.contains(target)) {
                        player.sendMessage(ChatColor.DARK_RED + "This player is already frozen!");
                        player.closeInventory();

                    } else if (target != null) {
                        plugin.move_list.add(target);
                        player.sendMessage(ChatColor.DARK_GREEN + "You just froze " + ChatColor.GREEN + playerName + ChatColor.DARK_GREEN + "!!!!");
                    }

                    break;

                case RED_WOOL:
                    playerName = e.getClickedInventory().getItem(4).getItemMeta().getDisplayName(); // target name
                    target = player.getServer().getPlayer(e.getClickedInventory().getItem(4).getItemMeta().getDisplayName());
                    // remove takes out one occurrence, and the following check reports the case
                    // where move_list still holds the target after that.
                    plugin.move_list.remove(target);

                    if (plugin.move_list.contains(target)) {
                        player.sendMessage(ChatColor.DARK_GREEN + "This player is still frozen!" + " " + "Pleasse try to click (unfreeze) again on this player.");
                    } else {
                        plugin.move_list.remove(target);
                        player.sendMessage(ChatColor.DARK_GREEN + "You unfroze " + ChatColor.GREEN + playerName + ChatColor.DARK_GREEN + "!!!");
                        player.closeInventory();
                    }

                    break;


                case BARRIER:
                    // Back returns to the shared freezelist inventory as it currently stands,
                    // without rebuilding a page.
                    player.openInventory(plugin.freezelist);
                    player.sendMessage(ChatColor.DARK_RED + "Back");
                    break;
            }

            // Cancelling here keeps the confirm menu's items in place, as for the player list.
            e.setCancelled(true);
        }
    }
}
