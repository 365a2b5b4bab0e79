// Stand-in for Minecraft's net.minecraft.init.MobEffects: the effects the mod names.
package net.minecraft.init;

import net.minecraft.potion.Potion;

/**
 * Each constant is built here and registered by name in Potion, whereas Minecraft looks these up
 * in its potion registry.
 */
public class MobEffects {
    public static final Potion field_76424_c = new Potion("speed");
    public static final Potion field_76421_d = new Potion("slowness");
    public static final Potion field_76422_e = new Potion("haste");
    public static final Potion field_76419_f = new Potion("mining_fatigue");
    public static final Potion field_76420_g = new Potion("strength");
    public static final Potion field_76431_k = new Potion("nausea");
    public static final Potion field_76428_l = new Potion("regeneration");
    public static final Potion field_76429_m = new Potion("resistance");
    public static final Potion field_76426_n = new Potion("fire_resistance");
    public static final Potion field_76441_p = new Potion("invisibility");
    public static final Potion field_76440_q = new Potion("blindness");
    public static final Potion field_76437_t = new Potion("weakness");
    public static final Potion field_76436_u = new Potion("poison");
    public static final Potion field_82731_v = new Potion("wither");
    public static final Potion field_76444_x = new Potion("absorption");
}
