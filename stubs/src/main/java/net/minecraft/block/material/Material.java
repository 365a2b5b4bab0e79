// Stand-in for Minecraft's net.minecraft.block.material.Material: only what the mod calls.
package net.minecraft.block.material;

/**
 * Each material here is only a name, unlike Minecraft's class, which also carries properties such
 * as liquid and solid.
 */
public class Material {
    /** AIR */
    public static final Material field_151579_a = new Material("air");
    /** WATER */
    public static final Material field_151586_h = new Material("water");
    /** LAVA */
    public static final Material field_151587_i = new Material("lava");
    /** PORTAL */
    public static final Material field_151567_E = new Material("portal");
    public static final Material ROCK = new Material("rock");
    public static final Material GROUND = new Material("ground");

    public final String name;

    public Material(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
