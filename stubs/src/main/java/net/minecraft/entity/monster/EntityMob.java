// Stand-in for Minecraft's net.minecraft.entity.monster.EntityMob: a plain hostile mob (concrete in the stand-in).
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.world.World;

public class EntityMob extends EntityLivingBase {
    public EntityMob(World world, String name) { this(world, name, 20.0f); }

    public EntityMob(World world, String name, float maxHealth) {
        super(world);
        this.name = name;
        // This height and these base values are fixed for every stub mob, while Minecraft's
        // EntityMob leaves them to subclasses.
        this.field_70131_O = 1.95f;
        func_110148_a(SharedMonsterAttributes.MAX_HEALTH).setBaseValue(maxHealth);
        func_110148_a(SharedMonsterAttributes.field_111263_d).setBaseValue(0.23);
        func_110148_a(SharedMonsterAttributes.field_111264_e).setBaseValue(3.0);
        setHealth(maxHealth);
    }
}
