/*
 * Carries a style id and a technique slot index from client to server, where the handler resolves
 * the style and passes it with the index to StyleExecutor. On the wire the style id comes first as
 * UTF-8, followed by a four-byte int, and fromBytes must read them in the same order that toBytes
 * writes them.
 */
package com.evtevex.network;

import com.evtevex.martialarts.MartialStyle;
import com.evtevex.martialarts.StyleExecutor;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Client→Server: player used a technique slot.
 * Server resolves styleId, then calls StyleExecutor with the technique index.
 */
public class PacketUseTechnique implements IMessage {

    private String styleId;
    private int    techniqueIndex;

    public PacketUseTechnique() {}

    public PacketUseTechnique(String styleId, int techniqueIndex) {
        this.styleId        = styleId;
        this.techniqueIndex = techniqueIndex;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        styleId        = ByteBufUtils.readUTF8String(buf);
        techniqueIndex = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeUTF8String(buf, styleId);
        buf.writeInt(techniqueIndex);
    }

    public static class Handler implements IMessageHandler<PacketUseTechnique, IMessage> {
        @Override
        public IMessage onMessage(PacketUseTechnique msg, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            player.func_71121_q().func_152344_a(() -> {
                MartialStyle style = MartialStyle.fromId(msg.styleId);
                // An unknown style id is dropped without a reply, and the index is forwarded
                // exactly as received, with no range check here.
                if (style != null) StyleExecutor.execute(player, style, msg.techniqueIndex);
            });
            return null;
        }
    }
}
