/*
 * Owns the single mod channel and registers every packet type on it with a sequential
 * discriminator. It also offers helpers that the rest of the mod calls to push data to clients.
 * The helpers send only client-bound packets, either to one player (syncToPlayer) or to everyone
 * within a radius of a point (combo, particle, aura and frozen indicators). registerMessages has
 * to run before the helpers are used, because an unregistered packet class has no discriminator.
 */
package com.evtevex.network;

import com.evtevex.aura.PacketAuraAction;
import com.evtevex.aura.PacketAuraBroadcast;
import com.evtevex.capabilities.IMartialData;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

public class NetworkHandler {

    public static final SimpleNetworkWrapper CHANNEL =
        NetworkRegistry.INSTANCE.newSimpleChannel("evtevex");

    /**
     * Next discriminator to hand out; it is incremented once per registration, so the first packet
     * gets 0 and the last of the nine gets 8.
     */
    private static int id = 0;

    /**
     * Discriminators follow call order, so client and server must run this same sequence. Moving
     * or inserting a line shifts the ids of every packet after it and breaks decoding between
     * mismatched sides. The Side argument names the side where the handler runs.
     */
    public static void registerMessages() {
        // Server -> Client
        CHANNEL.registerMessage(PacketSyncMartialData.Handler.class, PacketSyncMartialData.class, id++, Side.CLIENT);
        CHANNEL.registerMessage(PacketParticleEffect.Handler.class, PacketParticleEffect.class, id++, Side.CLIENT);

        CHANNEL.registerMessage(PacketActivateStyle.Handler.class, PacketActivateStyle.class, id++, Side.SERVER);
        CHANNEL.registerMessage(PacketUseTechnique.Handler.class, PacketUseTechnique.class, id++, Side.SERVER);
        CHANNEL.registerMessage(PacketMeditate.Handler.class, PacketMeditate.class, id++, Side.SERVER);
        CHANNEL.registerMessage(PacketAuraAction.Handler.class, PacketAuraAction.class, id++, Side.SERVER);
        CHANNEL.registerMessage(PacketAuraBroadcast.Handler.class, PacketAuraBroadcast.class, id++, Side.CLIENT);
        CHANNEL.registerMessage(PacketComboEffect.Handler.class, PacketComboEffect.class, id++, Side.CLIENT);
        CHANNEL.registerMessage(PacketUseHunterTechnique.Handler.class, PacketUseHunterTechnique.class, id++, Side.SERVER);
    }

    /** Envia um efeito visual de combo para todos os jogadores próximos */
    public static void sendCombo(EntityPlayerMP player, String styleId,
                                  int comboStep, boolean finisher, int particleCount,
                                  double x, double y, double z) {
        // The 64-block radius is centred on the given x, y, z rather than on the player's
        // position. The player's func_110124_au() is sent as a string so the receiving client can
        // tell who performed the combo.
        CHANNEL.sendToAllAround(new PacketComboEffect(
                styleId, comboStep, finisher, particleCount, x, y, z,
                player.func_110124_au().toString()),
            new NetworkRegistry.TargetPoint(player.field_71093_bK, x, y, z, 64.0));
    }

    /** Sincroniza dados de um player específico para o cliente dele */
    public static void syncToPlayer(EntityPlayer player, IMartialData data) {
        // Players that are not EntityPlayerMP are skipped silently.
        if (player instanceof EntityPlayerMP) {
            CHANNEL.sendTo(new PacketSyncMartialData(data), (EntityPlayerMP) player);
        }
    }

    /**
     * Envia o broadcast de estado de aura para TODOS os jogadores próximos
     * (incluindo o próprio, para sincronia local).
     */
    public static void broadcastAuraState(EntityPlayerMP player, String auraTypeId, boolean active) {
        PacketAuraBroadcast pkt = new PacketAuraBroadcast(player.func_110124_au(), auraTypeId, active);
        // Uses a 128-block radius around the player's own coordinates, which is twice the range of
        // the combo and particle helpers.
        CHANNEL.sendToAllAround(
            pkt,
            new NetworkRegistry.TargetPoint(
                player.field_71093_bK,
                player.field_70165_t, player.field_70163_u, player.field_70161_v, 128.0
            )
        );
        // Também envia para o próprio
        CHANNEL.sendTo(pkt, player);
    }

    /** Envia partículas para todos os jogadores próximos */
    public static void sendParticles(EntityPlayer player, double x, double y, double z, String effectKey, int count) {
        CHANNEL.sendToAllAround(
                new PacketParticleEffect(x, y, z, effectKey, count, player.func_110124_au().toString()),
                new NetworkRegistry.TargetPoint(player.field_71093_bK, x, y, z, 64.0)
        );
    }

    /**
     * Envia o indicador de camadas de congelamento para todos os players próximos.
     *
     * @param target  Entidade cujas camadas foram atualizadas
     * @param stacks  Número atual de stacks
     */
    public static void sendFrozenIndicator(EntityLivingBase target, int stacks) {
        // The effect key embeds the stack count, so 3 stacks send "frozen_3" with count 3. The
        // source string is empty because the effect belongs to the target, not to a player.
        CHANNEL.sendToAllAround(
                new PacketParticleEffect(
                        target.field_70165_t, target.field_70163_u, target.field_70161_v,
                        "frozen_" + stacks, stacks,
                        ""
                ),
                new NetworkRegistry.TargetPoint(
                        target.field_71093_bK,
                        target.field_70165_t, target.field_70163_u, target.field_70161_v,
                        64.0
                )
        );
    }
}
