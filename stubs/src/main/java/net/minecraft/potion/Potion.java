// Stand-in for Minecraft's net.minecraft.potion.Potion: a named effect kind.
package net.minecraft.potion;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.init.MobEffects;

public class Potion {
    private static final Map<String, Potion> BY_NAME = new HashMap<>();

    public final String name;

    public Potion(String name) {
        this.name = name;
        BY_NAME.put(name, this);
    }

    /** The effect of that name (MobEffects' effects are always known), or null. */
    public static Potion byName(String name) {
        if (MobEffects.field_76424_c == null) return null; // loads MobEffects, which registers its effects
        return BY_NAME.get(name);
    }

    @Override public String toString() { return name; }
}
