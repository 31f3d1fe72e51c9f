/*
 * Stops players whose names are on the FreezeList config entry from moving by cancelling their
 * move events.
 */
package freeze.freeze.events;

import freeze.freeze.Freeze;

import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class MoveEvent implements Listener {
    Freeze plugin;
    public MoveEvent (Freeze plugin){
        this.plugin = plugin;
    }

    @EventHandler
    public void onMove (PlayerMoveEvent e){
        // The list is read from config on every move, so names added or removed through the menu
        // apply without a restart; matching is exact and case-sensitive.
        List<String> freeze_list = this.plugin.getConfig().getStringList("FreezeList");

        if(!freeze_list.isEmpty()){
            for(String i : freeze_list){
                // Each stored name is matched against the name of the moving player.
                if(e.getPlayer().getName().equals(i)){
                    e.setCancelled(true);
                }
            }

        }

    }

}
