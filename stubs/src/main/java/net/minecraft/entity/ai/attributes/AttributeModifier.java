// Stand-in for Minecraft's net.minecraft.entity.ai.attributes.AttributeModifier: only what the mod calls.
package net.minecraft.entity.ai.attributes;

import java.util.UUID;

public class AttributeModifier {
    private final UUID id;
    private final String name;
    private final double amount;
    private final int operation;

    /** operation 0: add to base; 1: add amount x (base + op0 sum); 2: multiply by (1 + amount). */
    public AttributeModifier(UUID id, String name, double amount, int operation) {
        if (operation < 0 || operation > 2) throw new IllegalArgumentException("Invalid operation " + operation);
        this.id = id; this.name = name; this.amount = amount; this.operation = operation;
    }

    public UUID getID() { return id; }
    public String getName() { return name; }
    public double getAmount() { return amount; }
    public int getOperation() { return operation; }

    @Override public String toString() { return name + "(" + amount + ", op " + operation + ")"; }
}
