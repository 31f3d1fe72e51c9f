/*
 * Handles /freeze: a player with the freeze.main permission gets the player list rebuilt from page
 * one, other players get a refusal message, and a non-player sender only causes a console message.
 */
package freeze.freeze.commands;

import freeze.freeze.Freeze;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class command implements CommandExecutor {
    Freeze plugin;
    public command(Freeze plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if(sender instanceof Player){
            Player player = (Player) sender;
            if(player.hasPermission("freeze.main")){
                // Clearing items makes the skulls appended by the next call start at index 0, in
                // player_list order.
                plugin.freezelist.clear();
                plugin.items.clear();
                plugin.pages.put(player, 1);
                int page = plugin.pages.get(player);
                // Page 1 gives index 0, and with items just emptied, 0 > 0 is false, so EndIndex
                // is 45.
                int index = page * 45 - 45;
                int EndIndex = index > plugin.items.size() ? plugin.items.size() - 1 :   index + 45;
                plugin.OpenFreezelist(player, index, EndIndex);

            }else{
                player.sendMessage(ChatColor.DARK_RED + "You dont have the required permissions!");
            }
        }else{
            System.out.println("You need to be a real player to use that command!");
        }

        // Returning true in every case keeps Bukkit from printing the command's usage text.
        return true;
    }
}
