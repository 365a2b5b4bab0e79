// Stand-in for Forge's net.minecraftforge.event.entity.living.LivingEvent: an event about a living entity.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.event.entity.EntityEvent;

public class LivingEvent extends EntityEvent {
    private final EntityLivingBase living;

    public LivingEvent(EntityLivingBase entity) { super(entity); this.living = entity; }

    public EntityLivingBase getEntityLiving() { return living; }
}
