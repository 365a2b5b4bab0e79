/*
 * Server proxy that re-declares three client hooks as empty no-ops; preInit and handleComboPacket
 * are inherited, equally empty, from CommonProxy.
 */
package com.evtevex.proxy;

import net.minecraft.nbt.NBTTagCompound;

public class ServerProxy extends CommonProxy {

    @Override
    public void registerKeyBindings() {
        // Client-only
    }

    @Override
    public void handleSyncPacket(NBTTagCompound data) {
        // Client-only
    }

    @Override
    public void handleParticlePacket(String effectKey, double x, double y, double z, int count, String playerUuid) {
        // Client-only
    }
}
