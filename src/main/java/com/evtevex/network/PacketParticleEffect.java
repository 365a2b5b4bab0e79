/*
 * Server-to-client message naming a particle effect by string key, with a position, a count and an
 * optional source player id. NetworkHandler.sendParticles and sendFrozenIndicator create it. The
 * client handler hands every field to EvteVexMod.proxy.handleParticlePacket.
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
 * Server → Client: broadcast de efeito de partícula localizado.
 */
public class PacketParticleEffect implements IMessage {

    private double x, y, z;
    private String effectKey;
    private int count;
    /** UUID em String form — vazio se não houver jogador de origem */
    private String playerUuid;

    public PacketParticleEffect() {}

    /**
     * effectKey is written without a null guard, so it must not be null when toBytes runs.
     */
    public PacketParticleEffect(double x, double y, double z, String effectKey, int count, String playerUuid) {
        this.x = x; this.y = y; this.z = z;
        this.effectKey = effectKey;
        this.count = count;
        this.playerUuid = playerUuid;
    }

    /**
     * Decodes in the exact order toBytes encodes: three doubles, the key, the count, then the
     * player id.
     */
    @Override
    public void fromBytes(ByteBuf buf) {
        x = buf.readDouble();
        y = buf.readDouble();
        z = buf.readDouble();
        effectKey = ByteBufUtils.readUTF8String(buf);
        count = buf.readInt();
        playerUuid = ByteBufUtils.readUTF8String(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeDouble(x);
        buf.writeDouble(y);
        buf.writeDouble(z);
        ByteBufUtils.writeUTF8String(buf, effectKey);
        buf.writeInt(count);
        // A null player id becomes empty, matching the empty id that sendFrozenIndicator passes
        // when no player is the source.
        ByteBufUtils.writeUTF8String(buf, playerUuid == null ? "" : playerUuid);
    }

    public static class Handler implements IMessageHandler<PacketParticleEffect, IMessage> {

        @Override
        public IMessage onMessage(PacketParticleEffect msg, MessageContext ctx) {
            // Returns at once off the client side, so the proxy call only happens on a client.
            if (ctx.side != Side.CLIENT) return null;
            // Delega para o proxy
            EvteVexMod.proxy.handleParticlePacket(
                msg.effectKey, msg.x, msg.y, msg.z, msg.count, msg.playerUuid
            );
            return null;
        }
    }
}
