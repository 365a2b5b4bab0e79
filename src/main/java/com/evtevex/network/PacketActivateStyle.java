/*
 * Carries a style id from client to server. The server handler either clears the active style
 * (empty id) or, after checking that the style exists and has been learned, makes it active and
 * reports its mastery to the player. Both of those paths end by pushing the data back with
 * NetworkHandler.syncToPlayer.
 */
package com.evtevex.network;

import com.evtevex.capabilities.IMartialData;
import com.evtevex.capabilities.MartialCapability;
import com.evtevex.martialarts.MartialStyle;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Cliente → Servidor: jogador seleciona um estilo para ativar.
 */
public class PacketActivateStyle implements IMessage {

    private String styleId;

    public PacketActivateStyle() {}

    public PacketActivateStyle(String styleId) {
        // Null becomes the empty string, which the server reads as a request to deactivate and
        // which keeps toBytes from writing null.
        this.styleId = styleId == null ? "" : styleId;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        styleId = ByteBufUtils.readUTF8String(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeUTF8String(buf, styleId);
    }

    public static class Handler implements IMessageHandler<PacketActivateStyle, IMessage> {

        @Override
        public IMessage onMessage(PacketActivateStyle msg, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;

            player.func_71121_q().func_152344_a(() -> {
                IMartialData data = player.getCapability(MartialCapability.MARTIAL_DATA, null);
                // A player without the capability gets no reply and no sync.
                if (data == null) return;

                if (msg.styleId.isEmpty()) {
                    data.clearActiveStyle();
                    player.func_145747_a(new TextComponentString("§7Arte Marcial desativada."));
                } else {
                    MartialStyle style = MartialStyle.fromId(msg.styleId);
                    // Unknown ids are dropped silently, with no message and no sync.
                    if (style == null) return;

                    // For a known but unlearned style, the player is told, nothing changes, and
                    // the return skips the sync below.
                    if (!data.hasStyle(style)) {
                        player.func_145747_a(new TextComponentString("§cVocê não aprendeu §e"
                            + style.displayName + "§c."));
                        return;
                    }

                    data.setActiveStyleId(msg.styleId);
                    int mastery = data.getStyleMastery(style);
                    // Reports mastery out of 100 and how many of the six techniques unlockedCount
                    // grants at that mastery.
                    player.func_145747_a(new TextComponentString(
                        "§6[Arte Ativa] " + style.colorCode + style.displayName
                        + " §7-- Maestria: §e" + mastery + "/100"
                        + "\n§aTécnicas desbloqueadas: §f" + style.unlockedCount(mastery) + "/6"
                    ));
                }

                NetworkHandler.syncToPlayer(player, data);
            });

            // Returning null sends no reply packet; all the work happens in the lambda above.
            return null;
        }
    }
}
