/*
 * Base proxy in which every method is an empty no-op, so shared code has one set of calls; the
 * client proxy overrides them with real work, and any method not overridden keeps the no-op.
 */
package com.evtevex.proxy;

import net.minecraft.nbt.NBTTagCompound;

public class CommonProxy {

    public void preInit() {
    }

    public void registerKeyBindings() {
        // Client-only
    }

    public void handleSyncPacket(NBTTagCompound data) {
        // Client-only
    }

    public void handleParticlePacket(String effectKey, double x, double y, double z, int count, String playerUuid) {
        // Client-only
    }

    public void handleComboPacket(String styleId, int comboStep, boolean finisher,
                                  int particleCount, double x, double y, double z, String playerUuid) {
        // Client-only
    }
}
