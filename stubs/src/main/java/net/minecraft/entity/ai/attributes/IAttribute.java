// Stand-in for Minecraft's net.minecraft.entity.ai.attributes.IAttribute: a named attribute with its default and range.
package net.minecraft.entity.ai.attributes;

public interface IAttribute {
    String name();

    double defaultValue();

    double clamp(double value);
}
