/*
 * Sends one player's aura state from the server to clients: the player's UUID, an on/off flag and
 * the aura type id. The bytes go in a fixed order: the UUID's most significant long, then its
 * least significant long, the flag, a short byte count, then the UTF-8 id, and fromBytes reads
 * them back in exactly that order. On the client, the handler finds the matching player in the
 * loaded world and writes the state into that player's capability. AuraParticleHandler reads that
 * capability on every client tick to decide which particles to draw.
 */
package com.evtevex.aura;

import com.evtevex.animation.MartialAnimationHandler;
import com.evtevex.capabilities.IMartialData;
import com.evtevex.capabilities.MartialCapability;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Servidor → Clients: sincroniza estado de aura de um player para todos.
 */
public class PacketAuraBroadcast implements IMessage {

    private UUID     playerUuid;
    private String   auraTypeId;
    private boolean  active;

    public PacketAuraBroadcast() {}

    public PacketAuraBroadcast(UUID uuid, String auraTypeId, boolean active) {
        this.playerUuid  = uuid;
        this.auraTypeId  = auraTypeId != null ? auraTypeId : "";
        this.active      = active;
    }

    @Override
    public void toBytes(ByteBuf buf) {
        // playerUuid must not be null here, since the constructor guards only the id.
        buf.writeLong(playerUuid.getMostSignificantBits());
        buf.writeLong(playerUuid.getLeastSignificantBits());
        buf.writeBoolean(active);
        byte[] b = auraTypeId.getBytes(StandardCharsets.UTF_8);
        buf.writeShort(b.length);
        buf.writeBytes(b);
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        long msb = buf.readLong();
        long lsb = buf.readLong();
        playerUuid = new UUID(msb, lsb);
        active     = buf.readBoolean();
        // The length is a signed short, so it holds ids of up to 32767 bytes.
        int len    = buf.readShort();
        byte[] b   = new byte[len];
        buf.readBytes(b);
        auraTypeId = new String(b, StandardCharsets.UTF_8);
    }

    public static class Handler implements IMessageHandler<PacketAuraBroadcast, IMessage> {
        @Override
        public IMessage onMessage(PacketAuraBroadcast msg, MessageContext ctx) {
            Minecraft mc = Minecraft.func_71410_x();
            mc.func_152344_a(() -> {
                // The world is checked inside the callback because it may be absent by the time
                // the callback runs.
                if (mc.field_71441_e == null) return;
                for (EntityPlayer p : mc.field_71441_e.field_73010_i) {
                    // The return statements leave the lambda, so only the first player with this
                    // UUID is updated. If that player has no capability, the search stops without
                    // any change.
                    if (p.func_110124_au().equals(msg.playerUuid)) {
                        IMartialData data = p.getCapability(MartialCapability.MARTIAL_DATA, null);
                        if (data == null) return;
                        data.setAuraActive(msg.active);
                        // The type and the activation animation change only on turning on. When
                        // deactivating, the stored type stays; the inactive flag alone keeps the
                        // particle handler from drawing it.
                        if (msg.active) {
                            data.setActiveAuraType(msg.auraTypeId);
                            MartialAnimationHandler
                                .triggerAuraActivate(msg.playerUuid, msg.auraTypeId);
                        }
                        return;
                    }
                }
            });
            return null;
        }
    }
}
