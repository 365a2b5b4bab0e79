// Stand-in for Minecraft's net.minecraft.entity.ai.attributes.IAttributeInstance: only what the mod calls.
package net.minecraft.entity.ai.attributes;

import java.util.Collection;
import java.util.UUID;

public interface IAttributeInstance {
    IAttribute getAttribute();

    double getBaseValue();

    void setBaseValue(double v);

    Collection<AttributeModifier> getModifiers();

    /** applyModifier: throws IllegalArgumentException when a modifier with the same UUID is already there. */
    void func_111121_a(AttributeModifier m);

    /** getModifier(UUID) or null */
    AttributeModifier func_111127_a(UUID id);

    /** removeModifier */
    void func_111124_b(AttributeModifier m);

    /** getAttributeValue */
    double func_111126_e();
}
