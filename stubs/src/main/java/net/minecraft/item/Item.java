// Stand-in for Minecraft's net.minecraft.item.Item: a named item kind.
package net.minecraft.item;

public class Item {
    public static final Item AIR = new Item("air");
    public final String name;

    public Item(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
