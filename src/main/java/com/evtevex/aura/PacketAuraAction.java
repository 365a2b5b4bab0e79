/*
 * Carries an aura request from client to server as an action code plus an aura id, and applies it
 * to the sending player. The wire format is one byte for the action, a short holding the id's
 * UTF-8 byte count, then those bytes, and fromBytes must read them in that same order. On the
 * server the handler either senses aura or toggles it: it turns off an active aura, or turns on
 * the aura whose id was sent.
 */
package com.evtevex.aura;

import com.evtevex.capabilities.IMartialData;
import com.evtevex.capabilities.MartialCapability;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Client → Server: ações de aura.
 *
 * Ação 1 = sentir aura
 * Outra ação = toggle on/off (ativa com o tipo informado)
 */
public class PacketAuraAction implements IMessage {

    private int action;
    private String auraTypeId;

    public PacketAuraAction() {}

    public PacketAuraAction(int action, String auraTypeId) {
        this.action      = action;
        // A null id is stored as an empty string so toBytes never calls getBytes on null.
        this.auraTypeId  = auraTypeId != null ? auraTypeId : "";
    }

    @Override
    public void toBytes(ByteBuf buf) {
        // Only the low 8 bits of action are written, and readByte sign-extends them, so for
        // example 200 arrives as -56.
        buf.writeByte(action);
        byte[] b = auraTypeId.getBytes(StandardCharsets.UTF_8);
        buf.writeShort(b.length);
        buf.writeBytes(b);
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        action = buf.readByte();
        int len = buf.readShort();
        byte[] b = new byte[len];
        buf.readBytes(b);
        auraTypeId = new String(b, StandardCharsets.UTF_8);
    }

    public static class Handler implements IMessageHandler<PacketAuraAction, IMessage> {
        @Override
        public IMessage onMessage(PacketAuraAction msg, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            // The capability lookup and aura changes run inside this lambda, not directly in
            // onMessage. onMessage returns null, so no reply is sent.
            player.func_71121_q().func_152344_a(() -> {
                IMartialData data = player.getCapability(MartialCapability.MARTIAL_DATA, null);
                if (data == null) return;

                // Any code other than 1 acts as a toggle. An active aura is turned off whatever id
                // was sent, and an inactive one turns on only when the id matches an AuraType.
                if (msg.action == 1) {
                    // Sentir aura
                    AuraHandler.senseAura(player);
                } else if (data.isAuraActive()) {
                    AuraHandler.deactivateAura(player, data);
                } else {
                    AuraType type = AuraType.fromId(msg.auraTypeId);
                    if (type != null) AuraHandler.activateAura(player, data, type);
                }
            });
            return null;
        }
    }
}
