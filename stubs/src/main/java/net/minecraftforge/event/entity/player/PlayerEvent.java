// Stand-in for Forge's net.minecraftforge.event.entity.player.PlayerEvent: an event about a player (and Clone).
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.event.entity.living.LivingEvent;

public class PlayerEvent extends LivingEvent {
    private final EntityPlayer player;

    public PlayerEvent(EntityPlayer player) { super(player); this.player = player; }

    public EntityPlayer getEntityPlayer() { return player; }

    /** The new player object replacing the original after death or a dimension change. */
    public static class Clone extends PlayerEvent {
        private final EntityPlayer original;

        public Clone(EntityPlayer newPlayer, EntityPlayer original) { super(newPlayer); this.original = original; }

        public EntityPlayer getOriginal() { return original; }
    }
}
