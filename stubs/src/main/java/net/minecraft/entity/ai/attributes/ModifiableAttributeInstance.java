// Stand-in for Minecraft's net.minecraft.entity.ai.attributes.ModifiableAttributeInstance: base value plus modifiers by UUID.
package net.minecraft.entity.ai.attributes;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Computes the value from the base: it adds operation-0 amounts, adds that sum times each
 * operation-1 amount, multiplies by one plus each operation-2 amount, then clamps; for example,
 * base 1 with operation-0 +6 gives 7.
 */
public class ModifiableAttributeInstance implements IAttributeInstance {
    private final IAttribute attribute;
    private double base;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

    public ModifiableAttributeInstance(IAttribute attribute) { this.attribute = attribute; this.base = attribute.defaultValue(); }

    @Override public IAttribute getAttribute() { return attribute; }
    @Override public double getBaseValue() { return base; }
    @Override public void setBaseValue(double v) { base = v; }
    @Override public Collection<AttributeModifier> getModifiers() { return Collections.unmodifiableCollection(modifiers.values()); }

    @Override public void func_111121_a(AttributeModifier m) {
        if (modifiers.containsKey(m.getID())) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        modifiers.put(m.getID(), m);
    }

    @Override public AttributeModifier func_111127_a(UUID id) { return modifiers.get(id); }

    @Override public void func_111124_b(AttributeModifier m) { if (m != null) modifiers.remove(m.getID()); }

    @Override public double func_111126_e() {
        double v = base;
        for (AttributeModifier m : modifiers.values()) if (m.getOperation() == 0) v += m.getAmount();
        double r = v;
        for (AttributeModifier m : modifiers.values()) if (m.getOperation() == 1) r += v * m.getAmount();
        for (AttributeModifier m : modifiers.values()) if (m.getOperation() == 2) r *= 1.0 + m.getAmount();
        return attribute.clamp(r);
    }
}
