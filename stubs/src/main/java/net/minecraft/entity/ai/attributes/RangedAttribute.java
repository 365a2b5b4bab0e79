// Stand-in for Minecraft's net.minecraft.entity.ai.attributes.RangedAttribute: an attribute clamped to [min, max].
package net.minecraft.entity.ai.attributes;

public class RangedAttribute implements IAttribute {
    private final String name;
    private final double def, min, max;

    /**
     * Minecraft throws on inverted or out-of-range bounds, but this stub checks nothing.
     */
    public RangedAttribute(String name, double def, double min, double max) {
        this.name = name; this.def = def; this.min = min; this.max = max;
    }

    @Override public String name() { return name; }
    @Override public double defaultValue() { return def; }
    @Override public double clamp(double v) { return Math.max(min, Math.min(max, v)); }
    @Override public String toString() { return name; }
}
