// Stand-in for Minecraft's net.minecraft.item.ItemSword: a sword with its attack damage.
package net.minecraft.item;

public class ItemSword extends Item {
    /** Held by the host's `hold sword`: 6 on top of the player's base 1, so a plain hit deals 7. */
    public static final ItemSword IRON_SWORD = new ItemSword("iron_sword", 6.0f);

    public final float attackDamage;

    public ItemSword(String name, float attackDamage) { super(name); this.attackDamage = attackDamage; }
}
