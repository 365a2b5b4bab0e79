// Stand-in for Minecraft's net.minecraft.world.WorldServer: the server's world of one dimension.
package net.minecraft.world;

import java.io.IOException;

import net.minecraft.advancements.AdvancementManager;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumParticleTypes;

public class WorldServer extends World {
    public final MinecraftServer server;

    /** Registers itself in server.worlds. */
    public WorldServer(MinecraftServer server, int dimension) {
        super(false);
        this.server = server;
        this.dimension = dimension;
        if (server != null) server.worlds.add(this);
    }


    /**
     * spawnParticle sent to the clients: the one client here shows it in its world. A count of 0
     * sends one particle that moves along the offsets times the speed.
     */
    public void func_175739_a(EnumParticleTypes type, double x, double y, double z, int count,
                              double dx, double dy, double dz, double speed, int... params) {
        World client = Minecraft.func_71410_x().field_71441_e;
        if (client == null) return;
        for (int i = 0; i < Math.max(1, count); i++) client.func_175688_a(type, x, y, z, dx * speed, dy * speed, dz * speed, params);
    }

    /** addScheduledTask: the stand-in runs on one thread, so the task runs at once. */
    public void func_152344_a(Runnable task) { task.run(); }

    /** saveAllChunks: no chunks to save; writes the data of every player in this world. */
    public void func_73044_a(boolean all, Object progress) throws MinecraftException {
        for (EntityPlayer p : field_73010_i) {
            if (!(p instanceof EntityPlayerMP)) continue;
            try { server.savePlayerData((EntityPlayerMP) p); }
            catch (IOException e) { throw new MinecraftException("Could not save " + p.func_70005_c_() + ": " + e.getMessage()); }
        }
    }

    /** getAdvancementManager (server-wide) */
    public AdvancementManager func_191952_z() { return server.getAdvancementManager(); }
}
