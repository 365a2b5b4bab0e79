// Stand-in for Minecraft's NBTTagString.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagString extends NBTBase {

    String data;

    public NBTTagString(String data) {
        this.data = data;
    }

    @Override
    public byte getId() {
        return 8;
    }

    @Override
    void write(DataOutput out) throws IOException {
        out.writeUTF(data);
    }

    @Override
    void load(DataInput in) throws IOException {
        data = in.readUTF();
    }

    @Override
    public String toString() {
        // Quotes the text without escaping it, unlike Minecraft.
        return '"' + data + '"';
    }
}
