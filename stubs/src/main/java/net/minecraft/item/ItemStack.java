// Stand-in for Minecraft's net.minecraft.item.ItemStack: only what the mod calls.
package net.minecraft.item;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Item.AIR);

    private final Item item;

    public ItemStack(Item item) { this.item = item == null ? Item.AIR : item; }

    /** getItem (AIR for the empty stack) */
    public Item func_77973_b() { return isEmptyStack() ? Item.AIR : item; }

    /** isEmpty */
    public boolean func_190926_b() { return isEmptyStack(); }

    private boolean isEmptyStack() { return item == Item.AIR; }

    @Override public String toString() { return isEmptyStack() ? "empty" : item.toString(); }
}
