/*
 * Gives a capability holder exactly one IMartialData, created when the provider is constructed,
 * and hands it out only for MARTIAL_DATA. Saving and loading go through the storage registered
 * with that capability, so the on-disk format is whatever that storage produces.
 */
package com.evtevex.capabilities;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;

/**
 * Permite que o Forge anexe MartialData como capability.
 */
public class MartialDataProvider implements ICapabilitySerializable<NBTTagCompound> {

    /**
     * Built during field initialisation, so MARTIAL_DATA must already be registered before any
     * provider is created.
     */
    private final IMartialData instance = MartialCapability.MARTIAL_DATA.getDefaultInstance();

    @Override
    public boolean hasCapability(@Nonnull Capability<?> capability, @Nullable EnumFacing facing) {
        // The side argument is ignored, so the data is exposed from every side, including null.
        return capability == MartialCapability.MARTIAL_DATA;
    }

    @Nullable
    @Override
    public <T> T getCapability(@Nonnull Capability<T> capability, @Nullable EnumFacing facing) {
        if (capability == MartialCapability.MARTIAL_DATA) {
            return MartialCapability.MARTIAL_DATA.cast(instance);
        }
        return null;
    }

    @Override
    public NBTTagCompound serializeNBT() {
        // The cast requires the registered storage to return an NBTTagCompound. The side passed is
        // null.
        return (NBTTagCompound) MartialCapability.MARTIAL_DATA.getStorage()
                .writeNBT(MartialCapability.MARTIAL_DATA, instance, null);
    }

    @Override
    public void deserializeNBT(NBTTagCompound nbt) {
        MartialCapability.MARTIAL_DATA.getStorage()
                .readNBT(MartialCapability.MARTIAL_DATA, instance, null, nbt);
    }
}
