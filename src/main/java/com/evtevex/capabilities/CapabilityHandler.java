/*
 * Hooks the martial data capability into player events. A provider is attached to each player, and
 * the data is copied to the new entity when a player is cloned. On a server player's join, the
 * data is sent to that player, the aura advancement is checked, and a welcome banner is optionally
 * shown.
 */
package com.evtevex.capabilities;

import com.evtevex.aura.AuraHandler;
import com.evtevex.config.MartialConfig;
import com.evtevex.network.NetworkHandler;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class CapabilityHandler {

    private static final ResourceLocation KEY =
            new ResourceLocation("evtevex", "martial_data");

    // ── Join message ─────────────────────────────────────────────────────────

    private static final String[] JOIN_MSG = {
        TextFormatting.GOLD   + "" + TextFormatting.BOLD + "--",
        TextFormatting.YELLOW + "Bem-vindo ao " + TextFormatting.GOLD + "EvteVex",
        TextFormatting.GRAY   + "Criado por: " + TextFormatting.WHITE + "Autor_Exemplo",
        TextFormatting.AQUA   + "Discord Oficial:",
        TextFormatting.BLUE   + "https://chat.example/convite",
        TextFormatting.GOLD   + "" + TextFormatting.BOLD + "--",
    };

    // ── Events ───────────────────────────────────────────────────────────────

    @SubscribeEvent
    public void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        // Only players get a provider; other entities receive nothing from this handler.
        if (event.getObject() instanceof EntityPlayer) {
            event.addCapability(KEY, new MartialDataProvider());
        }
    }

    /**
     * Copia os dados da capability do jogador original para o novo
     * (ao morrer ou mudar de dimensão).
     */
    @SubscribeEvent
    public void onPlayerClone(PlayerEvent.Clone event) {
        EntityPlayer original = event.getOriginal();
        EntityPlayer player   = event.getEntityPlayer();
        IMartialData oldData = original.getCapability(MartialCapability.MARTIAL_DATA, null);
        IMartialData newData = player.getCapability(MartialCapability.MARTIAL_DATA, null);
        // Either lookup is null if the capability is absent, and then the clone keeps whatever
        // state its own provider started with.
        if (oldData != null && newData != null) {
            // The copy is a writeNBT then readNBT round trip, so any field that writeNBT does not
            // store is lost when the player entity is replaced.
            newData.readNBT(oldData.writeNBT());
        }
    }

    @SubscribeEvent
    public void onEntityJoinWorld(EntityJoinWorldEvent event) {
        // Only server-side player entities pass this check, which the cast below relies on.
        if (!(event.getEntity() instanceof EntityPlayerMP)) return;
        if (event.getWorld().field_72995_K) return;

        EntityPlayerMP player = (EntityPlayerMP) event.getEntity();
        IMartialData data = player.getCapability(MartialCapability.MARTIAL_DATA, null);
        if (data != null) {
            // Sent on every join so the client starts from the server's values.
            NetworkHandler.syncToPlayer(player, data);
            // Concede a conquista de aura se o jogador já a desbloqueou
            if (data.hasAuraUnlocked()) {
                AuraHandler.grantAuraAdvancementIfMissing(player);
            }
        }

        // Bem-vindo
        if (MartialConfig.showJoinMessage) {
            // The banner goes out as one chat message per array entry, in order, whether or not
            // data was found.
            for (String line : JOIN_MSG) {
                player.func_145747_a(new TextComponentString(line));
            }
        }
    }
}
