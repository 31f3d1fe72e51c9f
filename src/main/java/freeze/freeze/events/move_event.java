/*
 * On each move event, teleports every player in move_list to their own current location.
 */
package freeze.freeze.events;

import freeze.freeze.Freeze;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class move_event implements Listener {

    Freeze plugin;
    public move_event(Freeze plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onMove(PlayerMoveEvent e){

        // This runs for a move by any player, not only by those listed.
        for(Player i : plugin.move_list){
            i.teleport(i);
        }

    }

}
