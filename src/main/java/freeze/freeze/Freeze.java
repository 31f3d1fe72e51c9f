/*
 * Lets a permitted player pick an online player from a chest menu of skulls and freeze or unfreeze
 * them. The /freeze executor clears the shared state and calls OpenFreezelist, which fills the
 * single shared freezelist inventory. onMenuClick then sends skull clicks to OpenConfirmFreezeMenu
 * and glass-pane clicks back into OpenFreezelist with a new page range. The confirm menu adds or
 * removes the chosen player in move_list, which move_event reads on every move. player_list,
 * items, pages and freezelist are shared by all viewers rather than held per player, and a
 * repeating task keeps player_list in step with who is online.
 */
package freeze.freeze;

import freeze.freeze.commands.command;
import freeze.freeze.events.move_event;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.java.JavaPlugin;

public final class Freeze extends JavaPlugin implements Listener {

    /**
     * Slots 0 to 44 hold skulls and 45 to 53 the navigation row; onMenuClick recognises this menu
     * by the same title string, so both must change together.
     */
    public Inventory freezelist = Bukkit.createInventory(null, 54, ChatColor.DARK_AQUA + "Player list");
    /**
     * Seeded once from the players online when the plugin instance is built; the repeating task in
     * onEnable drops players who left and adds later joiners.
     */
    public ArrayList<Player> player_list = new ArrayList<>(getServer().getOnlinePlayers());
    /**
     * The argument is only an initial capacity, so the list starts empty; OpenFreezelist appends
     * skulls and /freeze clears it.
     */
    public ArrayList<ItemStack> items = new ArrayList<>(getServer().getOnlinePlayers().size());
    /**
     * Players who are frozen; the confirm menu fills and empties it and move_event reads it on
     * every move.
     */
    public ArrayList<Player> move_list = new ArrayList<>();
    /**
     * Page clicks clear the whole map before putting one entry, so after a page change it holds
     * only the clicker's page.
     */
    public HashMap<Player, Integer> pages = new HashMap<>();
    public ArrayList<Player> playercommand_list = new ArrayList<>();



    @Override
    public void onEnable() {
        System.out.println("The plugin is now started up!");
        // The command must be declared in the plugin descriptor, otherwise getCommand returns null
        // and enabling fails here.
        getCommand("freeze").setExecutor(new command(this));
        getServer().getPluginManager().registerEvents(new move_event(this), this);
        // This class itself listens for inventory clicks through onMenuClick.
        getServer().getPluginManager().registerEvents(this, this);
        // Every 10 seconds, drop players who left and add online players that are not yet in the list
        Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
            @Override
            public void run() {
                // retainAll keeps only players in the online collection, so players who left are
                // dropped before newcomers are appended at the end.
                player_list.retainAll(Bukkit.getServer().getOnlinePlayers());
                for(Player all : Bukkit.getServer().getOnlinePlayers()){
                    if(!player_list.contains(all)){
                        player_list.add(all);

                    }
                }
            }
        }, 0L, 10*20L);
    }

    /**
     * Fills slots 45 to 53 with the navigation row and places at most one skull per pass, into
     * slot index % 45 of its page, while index is below EndIndex and the number of listed players.
     * Each pass appends a new skull to items, so items grows on every call; the skulls at indexes
     * below the number of players are those of the first call after /freeze cleared items.
     */
    public void OpenFreezelist(Player player, int index, int EndIndex){


            // One pass per listed player, and each pass rebuilds the skull and every navigation
            // item from scratch.
            for (int i = 0; i < player_list.size(); i++) {

                ItemStack skull = new ItemStack(Material.PLAYER_HEAD, 1, (short) SkullType.PLAYER.ordinal());
                ItemMeta playermeta = skull.getItemMeta();
                playermeta.setDisplayName(player_list.get(i).getName());
                ((SkullMeta) playermeta).setOwner(player_list.get(i).getDisplayName());
                skull.setItemMeta(playermeta);
                ItemStack next = new ItemStack(Material.BLUE_STAINED_GLASS_PANE, 1);
                ItemMeta nextmeta = next.getItemMeta();
                nextmeta.setDisplayName(ChatColor.AQUA + "Next page");
                next.setItemMeta(nextmeta);
                ItemStack next2 = new ItemStack(Material.GREEN_STAINED_GLASS_PANE, 1);
                ItemMeta nextmeta2 = next2.getItemMeta();
                nextmeta2.setDisplayName(ChatColor.AQUA + "This turns into a blue glass");
                ArrayList<String> nextlore2 = new ArrayList<String>();
                nextlore2.add(ChatColor.AQUA + "pane if the page is full!");
                nextmeta2.setLore(nextlore2);
                next2.setItemMeta(nextmeta2);
                ItemStack prev = new ItemStack(Material.RED_STAINED_GLASS_PANE, 1);
                ItemMeta prevmeta = prev.getItemMeta();
                prevmeta.setDisplayName(ChatColor.LIGHT_PURPLE + "Previous page");
                prev.setItemMeta(prevmeta);
                ItemStack XCLICK = new ItemStack(Material.GRAY_STAINED_GLASS_PANE, 1);
                ItemMeta XMETA = XCLICK.getItemMeta();
                XMETA.setDisplayName(ChatColor.DARK_GREEN + "HEY!");
                XCLICK.setItemMeta(XMETA);
                items.add(skull);
                // contains(Material, amount) is true once the inventory holds at least 45 heads in
                // total, a full first page, so slot 53 gets the blue next pane and otherwise the
                // green placeholder. The check runs before this pass places its skull, so it
                // counts only skulls from earlier passes.
                if(freezelist.contains(Material.PLAYER_HEAD, 45)){
                    freezelist.setItem(53, next);
                }else{
                    freezelist.setItem(53, next2);
                }
                // Slots 46 to 52 are filler panes that onMenuClick does not react to.
                freezelist.setItem(52, XCLICK);
                freezelist.setItem(51, XCLICK);
                freezelist.setItem(50, XCLICK);
                freezelist.setItem(49, XCLICK);
                freezelist.setItem(48, XCLICK);
                freezelist.setItem(47, XCLICK);
                freezelist.setItem(46, XCLICK);
                freezelist.setItem(45, prev);

                // Example from /freeze with three players: index 0 and EndIndex 45, so passes 0, 1
                // and 2 place items 0, 1 and 2 into slots 0, 1 and 2, opening the menu each time;
                // with fifty players only the first 45 are placed.
                if(index < EndIndex && index < player_list.size()) {
                    // The modulo maps item 45 onto slot 0, so a second page reuses the skull
                    // slots.
                    freezelist.setItem(index % 45, items.get(index));
                    player.openInventory(freezelist);
                    index++;
                }

            }

        }
    public void AddItems(Player player, int index){

    }

    /**
     * Builds a fresh 9-slot menu on each call, with the chosen player's skull in slot 4 as the
     * record of whom the buttons act on.
     */
    public void OpenConfirmFreezeMenu(Player player, Player playerToFreeze){
        Inventory Confirmfreeze_menu = Bukkit.createInventory(player, 9, ChatColor.DARK_BLUE + "Confirm Freeze Menu");
        ItemStack itemreminder = new ItemStack(Material.PLAYER_HEAD, 1, (short) SkullType.PLAYER.ordinal());
        ItemMeta itemremindermeta = itemreminder.getItemMeta();
        itemremindermeta.setDisplayName(playerToFreeze.getName());
        ((SkullMeta) itemremindermeta).setOwner(playerToFreeze.getDisplayName());
        ArrayList<String> itemreminderlore = new ArrayList<String>();
        itemreminderlore.add(ChatColor.YELLOW + "Are you sure you want to freeze this player?");
        itemremindermeta.setLore(itemreminderlore);
        itemreminder.setItemMeta(itemremindermeta);
        ItemStack Back = new ItemStack(Material.BARRIER, 1);
        ItemMeta Backmeta = Back.getItemMeta();
        Backmeta.setDisplayName(ChatColor.DARK_RED + "Go back!");
        Back.setItemMeta(Backmeta);
        ItemStack yes = new ItemStack(Material.GREEN_WOOL, 1);
        ItemMeta yes_meta = yes.getItemMeta();
        yes_meta.setDisplayName(ChatColor.GREEN + "Yes?");
        ItemStack no = new ItemStack(Material.RED_WOOL, 1);
        ItemMeta no_meta = no.getItemMeta();
        no_meta.setDisplayName(ChatColor.RED + "Unfreeze?");
        ArrayList<String> no_lore = new ArrayList<String>();
        no_lore.add(ChatColor.DARK_RED + "By clicking this you stop freezing this player!");
        no_meta.setLore(no_lore);
        no.setItemMeta(no_meta);
        yes.setItemMeta(yes_meta);

        // addItem fills the first empty slots, and slots 4 and 8 are set afterwards, so yes lands
        // in slot 0 and no in slot 1.
        Confirmfreeze_menu.addItem(yes);
        Confirmfreeze_menu.addItem(no);
        Confirmfreeze_menu.setItem(4, itemreminder);
        Confirmfreeze_menu.setItem(8, Back);
        player.openInventory(Confirmfreeze_menu);

    }

    @EventHandler
    public void onMenuClick(InventoryClickEvent e){
        // The cast assumes only players click inventories.
        Player player = (Player) e.getWhoClicked();
        String FREEZEPLAYERLIST = ChatColor.DARK_AQUA + "Player list";
        String FREEZECONFIRMMENU = ChatColor.DARK_BLUE + "Confirm Freeze Menu";

        // Both titles are rebuilt with the same colour codes used when the menus are created; a
        // view whose title matches neither is left alone.
        if(e.getView().getTitle().equalsIgnoreCase(FREEZEPLAYERLIST)){
                if(e.getCurrentItem() != null){
                switch (e.getCurrentItem().getType()){
                    case PLAYER_HEAD:
                        // Looks up the player by the skull's display name, which is the player's
                        // name; a player who left since the list was built gives null.
                        Player WhoToFreeze = player.getServer().getPlayer(e.getCurrentItem().getItemMeta().getDisplayName());
                        if(WhoToFreeze != null) {
                            OpenConfirmFreezeMenu(player, WhoToFreeze);
                        }
                        break;
                    case BLUE_STAINED_GLASS_PANE:
                        // The blue pane is placed only when this check passes, and the check is
                        // repeated here against the current contents.
                        if(freezelist.contains(Material.PLAYER_HEAD, 45)){
                            pages.clear();
                            pages.put(player, 2);
                            freezelist.clear();
                            int page = pages.get(player);
                            // Page 2 gives index 45; with fifty players items holds 50, so
                            // EndIndex is 90, and the loop places items 45 to 49 into slots 0 to 4
                            // because index must also stay below player_list.size().
                            int index = page * 20 + 5;
                            int EndIndex = index > items.size() ? items.size() - 1 : index + 45;
                            OpenFreezelist(player, index, EndIndex);
                        }
                        break;
                    case RED_STAINED_GLASS_PANE:
                        // containsValue looks at any player's entry, but after a page change the
                        // map holds only the last clicker's page.
                        if(pages.containsValue(2)) {
                            pages.clear();
                            pages.put(player, 3);
                            freezelist.clear();
                            int page = pages.get(player);
                            // Page 3 is the way back to the first page: index 0 and EndIndex 45.
                            int index = page * 15 - 45;
                            // index is 0, which never exceeds items.size(), so EndIndex is always
                            // 45.
                            int EndIndex = index > items.size() ? items.size() - 46 : index + 45;
                            OpenFreezelist(player, index, EndIndex);
                        }else if(pages.containsValue(3)){
                            pages.clear();
                            pages.put(player, 3);
                            freezelist.clear();
                            int page = pages.get(player);
                            int index = page * 15 - 45;
                            int EndIndex = index > items.size() ? items.size() - 46 : index + 45;
                            OpenFreezelist(player, index, EndIndex);
                        }
                        break;
                }
                }
                // Cancelling every click in this view, including clicks on empty slots, keeps
                // items from being taken or moved.
                e.setCancelled(true);

        }else if(e.getView().getTitle().equalsIgnoreCase(FREEZECONFIRMMENU)){
                // Comparing the clicked inventory with the top inventory ignores clicks in the
                // player's own inventory, which are still cancelled below.
                if(e.getCurrentItem() != null && e.getClickedInventory() == e.getInventory()){
                switch (e.getCurrentItem().getType()){
                    case GREEN_WOOL:
                        // Slot 4 holds the skull placed by OpenConfirmFreezeMenu, whose display
                        // name is the target's name.
                        String name = e.getClickedInventory().getItem(4).getItemMeta().getDisplayName();
                        Player playerToFreeze = player.getServer().getPlayer(e.getClickedInventory().getItem(4).getItemMeta().getDisplayName());
                        player.closeInventory();
                        // getPlayer gives null for a player who has left; null is not in the list
                        // and fails the next check, so the click only closes the menu.
                        if(move_list.contains(playerToFreeze)) {
                            player.sendMessage(ChatColor.DARK_RED + "This player is already frozen!");
                            player.closeInventory();
                        }else if(playerToFreeze != null){
                            move_list.add(playerToFreeze);
                            player.sendMessage(ChatColor.DARK_GREEN + "You just froze " + ChatColor.GREEN + name + ChatColor.DARK_GREEN + "!!!!");
                        }
                        break;
                    case RED_WOOL:
                        String nameToUnfreeze = e.getClickedInventory().getItem(4).getItemMeta().getDisplayName();
                        Player playerToUnfreeze = player.getServer().getPlayer(e.getClickedInventory().getItem(4).getItemMeta().getDisplayName());
                        // ArrayList.remove(Object) drops one occurrence; the GREEN_WOOL branch
                        // never adds a player already listed, so one call leaves none.
                        move_list.remove(playerToUnfreeze);
                        if(move_list.contains(playerToUnfreeze)){
                            player.sendMessage(ChatColor.DARK_GREEN + "This player is still frozen! Pleasse try to click (unfreeze) again on this player.");
                        }else{
                            move_list.remove(playerToUnfreeze);
                            player.sendMessage(ChatColor.DARK_GREEN + "You unfroze " + ChatColor.GREEN + nameToUnfreeze + ChatColor.DARK_GREEN + "!!!");
                            player.closeInventory();
                        }
                        break;
                    case BARRIER:
                        // Reopens the shared player list as it currently stands, without
                        // rebuilding it.
                        player.openInventory(freezelist);
                        player.sendMessage(ChatColor.DARK_RED + "Back");
                        break;
                }
                }
                // Same cancelling as in the list menu, so the wool, skull and barrier stay in
                // place.
                e.setCancelled(true);
        }



    }

}
