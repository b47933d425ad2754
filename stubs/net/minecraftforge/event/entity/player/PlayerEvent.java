// Stand-in for Forge's PlayerEvent and its login and logout events
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.*;

public class PlayerEvent {
    private final Player player;

    PlayerEvent(Player player) { this.player = player; }

    public Player getEntity() { return player; }

    public static class PlayerLoggedInEvent extends PlayerEvent {
        public PlayerLoggedInEvent(Player player) { super(player); }
    }

    public static class PlayerLoggedOutEvent extends PlayerEvent {
        public PlayerLoggedOutEvent(Player player) { super(player); }
    }
}
