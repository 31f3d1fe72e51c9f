/*
 * Handles clicks in two chest menus, told apart by their view title: a paged list of player heads
 * and a confirmation screen. In the list, a head opens the confirmation screen for the player it
 * names. The blue and red panes move a 45-entry page forward or back, reading the current page
 * from the item in slot 49. In the confirmation screen, the item in slot 4 names the target, and
 * green wool, red wool or a barrier adds that name to the FreezeList config entry, removes it, or
 * returns to the first page. Every click in either menu is cancelled, so no item can be taken out.
 */
package freeze.freeze.events;

import freeze.freeze.Freeze;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class MenuHandler implements Listener {
    Freeze plugin;

    public MenuHandler(Freeze plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onMenuClick (InventoryClickEvent e){


        // Check what the player has interacted with


        Player player = (Player) e.getWhoClicked();

        // Titles are compared with equalsIgnoreCase against these colour-prefixed strings, so the
        // menus must be opened with exactly these titles for clicks to be handled here; clicks in
        // other inventories fall through untouched.
        String FREEZEPLAYERLIST = ChatColor.DARK_AQUA + "PlayerList";
        String FREEZECONFIRMMENU = ChatColor.DARK_BLUE + "Are you sure?";


        // ----------------------------------------- Main Menu -----------------------------------------

        if (e.getView().getTitle().equalsIgnoreCase(FREEZEPLAYERLIST)) {

            // Clicks on empty slots skip the switch but still reach the cancel below.
            if (e.getCurrentItem() != null && e.getCurrentItem().getType() != null && e.getCurrentItem().getType() != Material.AIR) {

                switch (e.getCurrentItem().getType()) {

                    // ----------------------------------------- Player Head  in Skull -----------------------------------------

                    case PLAYER_HEAD:

                        // The head's display name is used as the player name to look up. Heads
                        // without one, or of a player who left, are ignored.
                        if (e.getCurrentItem().getItemMeta().hasDisplayName()) {
                            Player WhoToFreeze = player.getServer().getPlayer(e.getCurrentItem().getItemMeta().getDisplayName());

                            if (WhoToFreeze != null) {
                                this.plugin.OpenConfirmFreezeMenu(player, WhoToFreeze);
                            }
                        }

                        break;

                    // ----------------------------------------- Navigation Bar -----------------------------------------

                    case BLUE_STAINED_GLASS_PANE:

                        // Slot 49 holds the page marker. Its display name must be at least 16
                        // characters long, since charAt(15) throws otherwise, and only that single
                        // character is read as the page number.
                        if (e.getClickedInventory().getItem(49) != null) {

                            ItemStack item = e.getClickedInventory().getItem(49);

                            if (item.hasItemMeta() && item.getItemMeta().hasDisplayName()) {
                                Integer CurrentPage = Character.getNumericValue(item.getItemMeta().getDisplayName().charAt(15));

                                // Next page: if the marker reads 2, the window passed is 135 to
                                // 180, the 45 entries right after the current page.
                                this.plugin.OpenFreezelist(player, (CurrentPage + 1) * 45, (CurrentPage + 1) * 45 + 45);
                            }
                        }

                        break;

                    case RED_STAINED_GLASS_PANE:

                        if (e.getClickedInventory().getItem(49) != null) {

                            ItemStack item = e.getClickedInventory().getItem(49);

                            if (item.hasItemMeta() && item.getItemMeta().hasDisplayName()) {

                                Integer CurrentPage = Character.getNumericValue(item.getItemMeta().getDisplayName().charAt(15));

                                // Page 0 has no earlier page, so the red pane does nothing there;
                                // from page 2 the window passed is 45 to 90.
                                if (CurrentPage > 0) {

                                    this.plugin.OpenFreezelist(player, (CurrentPage - 1) * 45, (CurrentPage - 1) * 45 + 45);

                                }

                            }

                        }

                        break;

                    default:
                        break;

                }

            }

            // Cancel every click in this menu
            e.setCancelled(true);
        }

        // ----------------------------------------- Confirm Freeze Menu -----------------------------------------


        else if (e.getView().getTitle().equalsIgnoreCase(FREEZECONFIRMMENU)) {

            if (e.getCurrentItem() != null && e.getCurrentItem().getType() != null && e.getCurrentItem().getType() != Material.AIR) {

                // Slot 4 carries the target's name; without a named item there, no button in this
                // menu acts, though the click is still cancelled.
                if (e.getClickedInventory().getItem(4) != null) {

                    ItemStack item = e.getClickedInventory().getItem(4);

                    if (item.hasItemMeta() && item.getItemMeta().hasDisplayName()) {

                        // Getting the name of the player from the item in slot 4; a player who left
                        // keeps the name shown there
                        Player target = player.getServer().getPlayer(item.getItemMeta().getDisplayName());
                        // The online player's own name is preferred over the display text, which
                        // keeps stored entries matching the exact, case-sensitive comparison in
                        // the move listener.
                        String playername = target != null ? target.getName() : item.getItemMeta().getDisplayName();
                        List<String> freeze_list = this.plugin.getConfig().getStringList("FreezeList");

                        switch (e.getCurrentItem().getType()) {

                            // Freeze Player
                            case GREEN_WOOL:

                                player.closeInventory();

                                // The name is added only when absent, so this path stores each
                                // name once; the list is written back and saved whether or not it
                                // changed.
                                if (freeze_list.contains(playername)) {
                                    player.sendMessage(ChatColor.DARK_RED + "This player is already frozen!");
                                } else {
                                    freeze_list.add(playername);
                                    player.sendMessage(ChatColor.DARK_GREEN + "You successfully froze " + ChatColor.GREEN + playername + ChatColor.DARK_GREEN + "!");
                                }

                                // Setting the list back changes the live config, and the move
                                // listener rereads FreezeList on every move, so the change applies
                                // at once.
                                this.plugin.getConfig().set("FreezeList", freeze_list);
                                this.plugin.saveConfig();

                                break;

                            // Unfreeze Player
                            case RED_WOOL:

                                // List.remove drops only the first matching entry, so the
                                // still-frozen message appears only when the name was stored more
                                // than once.
                                freeze_list.remove(playername);
                                player.closeInventory();

                                // ! Unexpected behavior! If you click unfreeze one time Player is unfrozen! If you click the second time The Plugin tells you its unfrozen -> Bug !

                                if (freeze_list.contains(playername)) {
                                    player.sendMessage(ChatColor.DARK_GREEN + "This player is still frozen! Pleasse try to click (unfreeze) again on this player.");
                                } else {
                                    freeze_list.remove(playername);
                                    player.sendMessage(ChatColor.DARK_GREEN + "You successfully unfroze " + ChatColor.GREEN + playername + ChatColor.DARK_GREEN + "!");
                                }


                                this.plugin.getConfig().set("FreezeList", freeze_list);
                                this.plugin.saveConfig();

                                break;

                            // Back to main menu
                            case BARRIER:

                                // Goes back to the first page, entries 0 to 45, whatever page the
                                // head was picked from.
                                this.plugin.OpenFreezelist(player, 0, 45);
                                player.sendMessage(ChatColor.DARK_RED + "Back");

                                break;

                            default:
                                break;

                        }


                    }
                }

            }

            // Cancelling after all the checks means clicks on empty slots, or with no named item
            // in slot 4, are blocked as well.
            e.setCancelled(true);

        }


    }
}
