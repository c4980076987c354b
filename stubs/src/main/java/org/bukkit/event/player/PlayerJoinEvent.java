// Stand-in for this Bukkit type.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerJoinEvent extends Event {
    private final Player player;

    public PlayerJoinEvent(Player playerJoined, String joinMessage) {
        // joinMessage is dropped here, while Bukkit keeps it.
        this.player = playerJoined;
    }

    public Player getPlayer() { return player; }
}
