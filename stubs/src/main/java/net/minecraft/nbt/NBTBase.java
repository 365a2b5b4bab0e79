// Stand-in for Minecraft's NBTBase: a tag with a type id that writes itself in binary.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class NBTBase {

    public abstract byte getId();

    abstract void write(DataOutput out) throws IOException;

    abstract void load(DataInput in) throws IOException;

    static NBTBase create(byte id) {
        return switch (id) {
            case 8 -> new NBTTagString("");
            case 9 -> new NBTTagList();
            case 10 -> new NBTTagCompound();
            default -> new NBTPrimitive(id, 0);
        };
    }
}
