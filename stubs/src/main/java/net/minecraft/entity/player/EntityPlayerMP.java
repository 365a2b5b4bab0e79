// Stand-in for Minecraft's net.minecraft.entity.player.EntityPlayerMP: the server's player, the command sender.
package net.minecraft.entity.player;

import net.minecraft.advancements.PlayerAdvancements;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;

public class EntityPlayerMP extends EntityPlayer {
    /** connection: set by the host for the player that has a client; may be null. */
    public NetHandlerPlayServer field_71135_a;
    /** Operator level (4 for an operator); commands need at least their permission level. */
    public int permissionLevel;
    private PlayerAdvancements advancements;

    public EntityPlayerMP(WorldServer world, String name) { super(world, name); }

    /** getServerWorld */
    public WorldServer func_71121_q() { return (WorldServer) field_70170_p; }

    /** canPlayerEdit: the stand-in's world has no protected spots. */
    public boolean func_175151_a(BlockPos pos, EnumFacing facing, ItemStack stack) { return true; }

    /** getAdvancements: this player's progress, on the server's advancement manager. */
    public PlayerAdvancements func_192039_O() {
        if (advancements == null) advancements = new PlayerAdvancements(func_71121_q().func_191952_z(), this);
        return advancements;
    }

    @Override public boolean canUseCommand(int level, String command) { return permissionLevel >= level; }

    @Override public NBTTagCompound writeToNBT(NBTTagCompound tag) {
        super.writeToNBT(tag);
        tag.func_74782_a("Advancements", func_192039_O().save());
        return tag;
    }

    @Override public void readFromNBT(NBTTagCompound tag) {
        super.readFromNBT(tag);
        func_192039_O().load(tag.func_74775_l("Advancements"));
    }
}
