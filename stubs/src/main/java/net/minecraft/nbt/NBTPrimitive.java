// Stand-in for Minecraft's number tags (byte 1, int 3, long 4, double 6) in one small class.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

class NBTPrimitive extends NBTBase {

    private final byte id;
    Number value;

    NBTPrimitive(byte id, Number value) {
        this.id = id;
        this.value = value;
    }

    @Override
    public byte getId() {
        return id;
    }

    @Override
    void write(DataOutput out) throws IOException {
        switch (id) {
            case 1 -> out.writeByte(value.byteValue());
            case 3 -> out.writeInt(value.intValue());
            case 4 -> out.writeLong(value.longValue());
            // Every other id, even short 2 or float 5, goes out as an 8-byte double here, unlike
            // Minecraft's per-type widths.
            default -> out.writeDouble(value.doubleValue());
        }
    }

    @Override
    void load(DataInput in) throws IOException {
        value = switch (id) {
            case 1 -> in.readByte();
            case 3 -> in.readInt();
            case 4 -> in.readLong();
            default -> in.readDouble();
        };
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
