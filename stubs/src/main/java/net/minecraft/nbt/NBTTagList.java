// Stand-in for Minecraft's NBTTagList: tags of one type.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {

    private final List<NBTBase> tags = new ArrayList<>();
    private byte type;

    @Override
    public byte getId() {
        return 9;
    }

    byte elementType() {
        return type;
    }

    /** append */
    public void func_74742_a(NBTBase tag) {
        if (type == 0) type = tag.getId();
        // A mismatched tag is dropped without the warning Minecraft logs.
        if (tag.getId() == type) tags.add(tag);
    }

    /** tagCount */
    public int func_74745_c() {
        return tags.size();
    }

    /** getStringTagAt: "" when out of range or not a string */
    public String func_150307_f(int i) {
        // A non-string element gives "" here, while Minecraft returns that element's toString.
        return i >= 0 && i < tags.size() && tags.get(i) instanceof NBTTagString s ? s.data : "";
    }

    @Override
    void write(DataOutput out) throws IOException {
        out.writeByte(type);
        out.writeInt(tags.size());
        for (NBTBase t : tags) t.write(out);
    }

    @Override
    void load(DataInput in) throws IOException {
        type = in.readByte();
        tags.clear();
        for (int i = in.readInt(); i > 0; i--) {
            NBTBase t = create(type);
            t.load(in);
            tags.add(t);
        }
    }

    @Override
    public String toString() {
        return tags.toString();
    }
}
