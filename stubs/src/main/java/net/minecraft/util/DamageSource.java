// Stand-in for Minecraft's net.minecraft.util.DamageSource: only what the mod calls.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

public class DamageSource {
    /** GENERIC */
    public static final DamageSource field_76377_j = new DamageSource("generic", null);
    /**
     * Carries no fire or armor-bypass flags, unlike Minecraft's ON_FIRE.
     */
    public static final DamageSource ON_FIRE = new DamageSource("onFire", null);

    private final String type;
    private final Entity source;

    public DamageSource(String type, Entity source) { this.type = type; this.source = source; }

    /** causePlayerDamage */
    public static DamageSource func_76365_a(EntityPlayer player) { return new DamageSource("player", player); }

    /** getTrueSource: the entity responsible, or null. */
    public Entity func_76346_g() { return source; }

    @Override public String toString() { return type + (source != null ? " by " + source.func_70005_c_() : ""); }
}
