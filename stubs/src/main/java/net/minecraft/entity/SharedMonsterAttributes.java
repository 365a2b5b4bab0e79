// Stand-in for Minecraft's net.minecraft.entity.SharedMonsterAttributes: the attributes the mod names, plus max health.
package net.minecraft.entity;

import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.RangedAttribute;

public class SharedMonsterAttributes {
    public static final IAttribute MAX_HEALTH = new RangedAttribute("generic.maxHealth", 20.0, 0.0, 1024.0);
    /** MOVEMENT_SPEED */
    public static final IAttribute field_111263_d = new RangedAttribute("generic.movementSpeed", 0.7, 0.0, 1024.0);
    /** ATTACK_DAMAGE */
    public static final IAttribute field_111264_e = new RangedAttribute("generic.attackDamage", 2.0, 0.0, 2048.0);
}
