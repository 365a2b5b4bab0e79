/*
 * Carries a player's martial data from server to client as one NBT compound. The server snapshots
 * it with writeNBT, and the client handler passes the decoded compound to
 * EvteVexMod.proxy.handleSyncPacket.
 */
package com.evtevex.network;

import com.evtevex.EvteVexMod;
import com.evtevex.capabilities.IMartialData;

import io.netty.buffer.ByteBuf;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Server → Client: sincroniza dados marciais de um player.
 */
public class PacketSyncMartialData implements IMessage {

    private NBTTagCompound data;

    public PacketSyncMartialData() {}

    public PacketSyncMartialData(IMartialData martialData) {
        // The NBT is produced when the packet is built, not when it is sent.
        this.data = martialData.writeNBT();
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        this.data = ByteBufUtils.readTag(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        // Encodes the whole compound as a single tag; fromBytes reads it back the same way.
        ByteBufUtils.writeTag(buf, data);
    }

    public static class Handler implements IMessageHandler<PacketSyncMartialData, IMessage> {

        @Override
        public IMessage onMessage(PacketSyncMartialData message, MessageContext ctx) {
            // Roda apenas no client — delega para o proxy
            if (ctx.side != Side.CLIENT) return null;

            // Only the compound is forwarded; applying it to client state is left to the proxy.
            EvteVexMod.proxy.handleSyncPacket(message.data);
            return null;
        }
    }
}
