// Stand-in for NeoForge 21.1's PlayerTickEvent (not the real loader): only what callers use.
package net.neoforged.neoforge.event.tick;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;

public abstract class PlayerTickEvent extends Event {
    private final Player player;

    protected PlayerTickEvent(Player player) { this.player = player; }

    public Player getEntity() { return player; }

    // Posted after the player has ticked.
    public static class Post extends PlayerTickEvent {
        public Post(Player player) { super(player); }
    }
}
