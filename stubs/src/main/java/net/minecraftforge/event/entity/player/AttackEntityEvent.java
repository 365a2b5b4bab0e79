// Stand-in for Forge's net.minecraftforge.event.entity.player.AttackEntityEvent: a player attacks (cancel stops the hit).
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

public class AttackEntityEvent extends PlayerEvent {
    private final Entity target;

    public AttackEntityEvent(EntityPlayer player, Entity target) { super(player); this.target = target; }

    public Entity getTarget() { return target; }
}
