/*
 * Carries a hunter technique id from client to server, and on the server runs that technique only
 * if the id resolves and the sender's martial data records it as learned. The id travels as one
 * UTF-8 string. The handler does the lookup, the check and the execution inside a lambda handed to
 * the player's world, and it sends no reply.
 */
package com.evtevex.network;

import com.evtevex.capabilities.IMartialData;
import com.evtevex.capabilities.MartialCapability;
import com.evtevex.hunter.HunterExecutor;
import com.evtevex.hunter.HunterTechnique;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Client→Server: player casts a hunter technique.
 * Executes the technique if the player has learned it.
 */
public class PacketUseHunterTechnique implements IMessage {

    private String techniqueId;

    public PacketUseHunterTechnique() {}
    public PacketUseHunterTechnique(String techniqueId) { this.techniqueId = techniqueId; }

    @Override public void fromBytes(ByteBuf buf) {
        techniqueId = ByteBufUtils.readUTF8String(buf);
    }

    @Override public void toBytes(ByteBuf buf) {
        // A null id is written as an empty string, so writeUTF8String always gets a value; the
        // handler's fromId lookup then decides whether the string names a technique.
        ByteBufUtils.writeUTF8String(buf, techniqueId != null ? techniqueId : "");
    }

    public static class Handler implements IMessageHandler<PacketUseHunterTechnique, IMessage> {
        @Override public IMessage onMessage(PacketUseHunterTechnique msg, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            player.func_71121_q().func_152344_a(() -> {
                HunterTechnique tech = HunterTechnique.fromId(msg.techniqueId);
                if (tech == null) return;
                IMartialData data = player.getCapability(MartialCapability.MARTIAL_DATA, null);
                // A missing capability and an unlearned technique both end the task silently, so
                // this handler never executes a technique that the server-side data does not hold.
                if (data == null || !data.hasHunterTechnique(tech.id)) return;
                HunterExecutor.execute(player, data, tech);
            });
            return null;
        }
    }
}
