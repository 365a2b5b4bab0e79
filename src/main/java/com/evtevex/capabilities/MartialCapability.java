/*
 * Registers IMartialData with Forge's capability manager, using MartialData as the default factory
 * and Storage as the serializer. Forge injects the resulting capability into MARTIAL_DATA.
 */
package com.evtevex.capabilities;

import javax.annotation.Nullable;

import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;

public class MartialCapability {

    /**
     * Stays null until register() runs, so register must be called before any getCapability lookup
     * uses it.
     */
    @CapabilityInject(IMartialData.class)
    public static Capability<IMartialData> MARTIAL_DATA = null;

    public static void register() {
        CapabilityManager.INSTANCE.register(
                IMartialData.class,
                new Storage(),
                MartialData::new
        );
    }

    // ── Storage ───────────────────────────────────────────────────────────────

    public static class Storage implements Capability.IStorage<IMartialData> {

        @Nullable
        @Override
        public NBTBase writeNBT(Capability<IMartialData> capability,
                                IMartialData instance, EnumFacing side) {
            // Delegates to the instance's own writeNBT; side is ignored.
            return instance.writeNBT();
        }

        @Override
        public void readNBT(Capability<IMartialData> capability,
                            IMartialData instance, EnumFacing side, NBTBase nbt) {
            // Tags that are not compounds are ignored, leaving the instance unchanged.
            if (nbt instanceof NBTTagCompound) {
                instance.readNBT((NBTTagCompound) nbt);
            }
        }
    }
}
