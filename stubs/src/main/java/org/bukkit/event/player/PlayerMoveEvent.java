// Stand-in for Bukkit's PlayerMoveEvent; the server knows who moves.
package org.bukkit.event.player;

import org.bukkit.event.Event;

public class PlayerMoveEvent extends Event {
}
