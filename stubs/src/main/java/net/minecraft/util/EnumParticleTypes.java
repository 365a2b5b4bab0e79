// Stand-in for Minecraft's net.minecraft.util.EnumParticleTypes: the particle kinds the mod names.
package net.minecraft.util;

public enum EnumParticleTypes {
    EXPLOSION_NORMAL, CRIT, CRIT_MAGIC, SMOKE_NORMAL, SMOKE_LARGE, SPELL, SPELL_INSTANT, SPELL_MOB,
    SPELL_WITCH, DRIP_WATER, TOWN_AURA, PORTAL, ENCHANTMENT_TABLE, FLAME, LAVA, REDSTONE,
    SNOWBALL, SNOW_SHOVEL, CLOUD, END_ROD;

    /** getParticleID: the stand-in's id is the ordinal, so byId and values()[id] find it back. */
    public int func_179348_c() { return ordinal(); }

    public static EnumParticleTypes byId(int id) {
        EnumParticleTypes[] v = values();
        return id >= 0 && id < v.length ? v[id] : null;
    }
}
