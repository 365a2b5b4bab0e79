// Stand-in for Minecraft's net.minecraft.item.ItemStack: only what the mod calls.
package net.minecraft.item;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Item.AIR, 0);

    private final Item item;
    private int count;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) { this.item = item == null ? Item.AIR : item; this.count = count; }

    /** getItem (AIR for the empty stack) */
    public Item func_77973_b() { return isEmptyStack() ? Item.AIR : item; }

    /** isEmpty */
    public boolean func_190926_b() { return isEmptyStack(); }

    public int getCount() { return isEmptyStack() ? 0 : count; }
    public void setCount(int c) { if (this != EMPTY) count = c; }

    private boolean isEmptyStack() { return this == EMPTY || item == Item.AIR || count <= 0; }

    @Override public String toString() { return isEmptyStack() ? "empty" : count + "x " + item; }
}
