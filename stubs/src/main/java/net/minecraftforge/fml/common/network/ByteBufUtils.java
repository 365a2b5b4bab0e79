// Stand-in for Forge's ByteBufUtils: UTF-8 strings with a VarInt length, and NBT compounds.
package net.minecraftforge.fml.common.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import net.minecraft.nbt.NBTTagCompound;

public class ByteBufUtils {

    /**
     * This stub writes a length of any size, while Forge rejects a string whose UTF-8 length needs
     * more than two VarInt bytes.
     */
    public static void writeUTF8String(ByteBuf to, String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        int n = bytes.length;
        while ((n & ~0x7F) != 0) {
            to.writeByte((n & 0x7F) | 0x80);
            n >>>= 7;
        }
        to.writeByte(n);
        to.writeBytes(bytes);
    }

    public static String readUTF8String(ByteBuf from) {
        int n = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = from.readByte();
            n |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) break;
        }
        String s = from.toString(from.readerIndex(), n, StandardCharsets.UTF_8);
        from.readerIndex(from.readerIndex() + n);
        return s;
    }

    /** A null tag is written as a lone false flag. */
    public static void writeTag(ByteBuf to, NBTTagCompound tag) {
        // A null tag is marked by a boolean flag here, while Forge's PacketBuffer writes a single
        // zero byte in its place.
        to.writeBoolean(tag != null);
        if (tag == null) return;
        try {
            tag.write(new ByteBufOutputStream(to));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static NBTTagCompound readTag(ByteBuf from) {
        if (!from.readBoolean()) return null;
        try {
            return NBTTagCompound.read(new ByteBufInputStream(from));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
