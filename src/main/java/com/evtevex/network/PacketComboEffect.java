/*
 * Server-to-client message describing one combo hit: the style, step, finisher flag, particle
 * count, position and the performing player's id as a string. NetworkHandler.sendCombo builds and
 * broadcasts it. On arrival, the client handler passes every field unchanged to
 * EvteVexMod.proxy.handleComboPacket.
 */
package com.evtevex.network;

import com.evtevex.EvteVexMod;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Server → Client broadcast de efeito visual de combo.
 * O handler roda apenas no client.
 */
public class PacketComboEffect implements IMessage {

    private String styleId;
    private int    comboStep;
    private boolean finisher;
    private int    particleCount;
    private double x, y, z;
    /** UUID do jogador que executou */
    private String playerUuid;

    /**
     * No-argument constructor used when the message is decoded; fromBytes then fills the fields.
     */
    public PacketComboEffect() {}

    public PacketComboEffect(String styleId, int comboStep, boolean finisher, int particleCount,
                             double x, double y, double z, String playerUuid) {
        this.styleId       = styleId;
        this.comboStep     = comboStep;
        this.finisher      = finisher;
        this.particleCount = particleCount;
        this.x = x; this.y = y; this.z = z;
        this.playerUuid   = playerUuid;
    }

    /**
     * Fields are read in exactly the order toBytes writes them; changing one side without the
     * other misaligns every later field.
     */
    @Override
    public void fromBytes(ByteBuf buf) {
        styleId       = ByteBufUtils.readUTF8String(buf);
        comboStep     = buf.readInt();
        finisher      = buf.readBoolean();
        particleCount = buf.readInt();
        x = buf.readDouble(); y = buf.readDouble(); z = buf.readDouble();
        playerUuid    = ByteBufUtils.readUTF8String(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeUTF8String(buf, styleId);
        buf.writeInt(comboStep);
        buf.writeBoolean(finisher);
        buf.writeInt(particleCount);
        buf.writeDouble(x); buf.writeDouble(y); buf.writeDouble(z);
        // A null player id is written as an empty string, so the receiver reads back a string.
        ByteBufUtils.writeUTF8String(buf, playerUuid == null ? "" : playerUuid);
    }

    public static class Handler implements IMessageHandler<PacketComboEffect, IMessage> {
        @Override
        public IMessage onMessage(PacketComboEffect msg, MessageContext ctx) {
            // Anything not on the client side returns at once without reaching the proxy.
            if (ctx.side != Side.CLIENT) return null;
            // Delega para o proxy
            EvteVexMod.proxy.handleComboPacket(msg.styleId, msg.comboStep, msg.finisher,
                    msg.particleCount, msg.x, msg.y, msg.z, msg.playerUuid);
            return null;
        }
    }
}
