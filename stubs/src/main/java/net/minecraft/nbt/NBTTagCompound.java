// Stand-in for Minecraft's NBTTagCompound: named tags; missing keys read as 0, "", false or empty.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class NBTTagCompound extends NBTBase {

    /**
     * Keys keep insertion order, so write and toString follow put order, while Minecraft's
     * compound uses a hash map with no set order.
     */
    private final Map<String, NBTBase> tags = new LinkedHashMap<>();

    @Override
    public byte getId() {
        return 10;
    }

    private Number number(String key) {
        return tags.get(key) instanceof NBTPrimitive p ? p.value : 0;
    }

    /** setInteger */
    public void func_74768_a(String key, int value) {
        tags.put(key, new NBTPrimitive((byte) 3, value));
    }

    /** setLong */
    public void func_74772_a(String key, long value) {
        tags.put(key, new NBTPrimitive((byte) 4, value));
    }

    /** setDouble */
    public void func_74780_a(String key, double value) {
        tags.put(key, new NBTPrimitive((byte) 6, value));
    }

    /** setString */
    public void func_74778_a(String key, String value) {
        tags.put(key, new NBTTagString(value));
    }

    /** setBoolean */
    public void func_74757_a(String key, boolean value) {
        tags.put(key, new NBTPrimitive((byte) 1, (byte) (value ? 1 : 0)));
    }

    /** setTag */
    public void func_74782_a(String key, NBTBase value) {
        tags.put(key, value);
    }

    /** getInteger */
    public int func_74762_e(String key) {
        return number(key).intValue();
    }

    /** getLong */
    public long func_74763_f(String key) {
        return number(key).longValue();
    }

    /** getDouble */
    public double func_74769_h(String key) {
        return number(key).doubleValue();
    }

    /** getString */
    public String func_74779_i(String key) {
        return tags.get(key) instanceof NBTTagString s ? s.data : "";
    }

    /** getBoolean */
    public boolean func_74767_n(String key) {
        return number(key).byteValue() != 0;
    }

    /** getCompoundTag: an empty compound when missing */
    public NBTTagCompound func_74775_l(String key) {
        return tags.get(key) instanceof NBTTagCompound c ? c : new NBTTagCompound();
    }

    /** getTagList: an empty list when missing or of another element type */
    public NBTTagList func_150295_c(String key, int type) {
        return tags.get(key) instanceof NBTTagList l && (l.elementType() == type || l.func_74745_c() == 0)
                ? l : new NBTTagList();
    }

    /** getKeySet */
    public Set<String> func_150296_c() {
        return tags.keySet();
    }

    /** Writes the whole compound in binary (packets and the stand-in's save files use it). */
    @Override
    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, NBTBase> e : tags.entrySet()) {
            out.writeByte(e.getValue().getId());
            out.writeUTF(e.getKey());
            e.getValue().write(out);
        }
        out.writeByte(0);
    }

    @Override
    void load(DataInput in) throws IOException {
        tags.clear();
        for (byte id = in.readByte(); id != 0; id = in.readByte()) {
            String key = in.readUTF();
            NBTBase t = create(id);
            t.load(in);
            tags.put(key, t);
        }
    }

    /**
     * Reads only a compound body, without the leading type byte, the root name and the compression
     * that CompressedStreamTools handles.
     */
    public static NBTTagCompound read(DataInput in) throws IOException {
        NBTTagCompound tag = new NBTTagCompound();
        tag.load(in);
        return tag;
    }

    @Override
    public String toString() {
        // Gives Java map text (key=value), not Minecraft's key:value form.
        return tags.toString();
    }
}
