/*
 * Client-to-server toggle for meditation; the message carries no data, so each arrival flips the
 * player's meditating flag. Turning it on calls func_70095_a(true) and applies two 100-tick potion
 * effects, and turning it off reverses those calls. In both cases a chat line is sent and the data
 * is synced back.
 */
package com.evtevex.network;

import com.evtevex.capabilities.IMartialData;
import com.evtevex.capabilities.MartialCapability;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.MobEffects;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Cliente → Servidor: ativar/desativar Meditação.
 */
public class PacketMeditate implements IMessage {

    public PacketMeditate() {}

    /**
     * Empty payload: the arrival of the message is the whole request.
     */
    @Override
    public void fromBytes(ByteBuf buf) {}

    @Override
    public void toBytes(ByteBuf buf) {}

    public static class Handler implements IMessageHandler<PacketMeditate, IMessage> {

        @Override
        public IMessage onMessage(PacketMeditate msg, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;

            player.func_71121_q().func_152344_a(() -> {
                IMartialData data = player.getCapability(MartialCapability.MARTIAL_DATA, null);
                if (data == null) return;

                // The new state comes from the server-side data, not from the client, so two quick
                // presses cancel each other out.
                boolean newState = !data.isMeditating();
                data.setMeditating(newState);

                if (newState) {
                    player.func_70095_a(true);
                    player.func_70690_d(new PotionEffect(MobEffects.field_76440_q, 100, 0, false, false));
                    // Both effects are given 100 ticks here, and this second one is at amplifier
                    // 254.
                    player.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 100, 254, false, false));
                    player.func_145747_a(new TextComponentString(
                        "§d[Meditação] §7Mente em paz... Qi e Stamina se recuperam rapidamente."));
                } else {
                    player.func_70095_a(false);
                    // Removes the same two effects that were applied when meditation started.
                    player.func_184589_d(MobEffects.field_76440_q);
                    player.func_184589_d(MobEffects.field_76421_d);
                    player.func_145747_a(new TextComponentString("§7[Meditação encerrada]"));
                }

                NetworkHandler.syncToPlayer(player, data);
            });

            return null;
        }
    }
}
