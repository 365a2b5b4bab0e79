// Stand-in for Minecraft's net.minecraft.world.World: entities, sparse blocks and recorded particles; no terrain, no physics.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import standin.Show;

public class World {
    /** isRemote */
    public final boolean field_72995_K;
    /** playerEntities */
    public final List<EntityPlayer> field_73010_i = new ArrayList<>();
    public final List<Entity> loadedEntityList = new ArrayList<>();
    /** rand */
    public final Random field_73012_v = new Random();
    public int dimension;
    /** Particle type names spawned, in order; the host prints and clears them. */
    public final List<String> particles = new ArrayList<>();
    private final Map<BlockPos, IBlockState> blocks = new HashMap<>();

    public World(boolean isRemote) { this.field_72995_K = isRemote; }

    // ---- entities

    /** spawnEntity: EntityJoinWorldEvent first; a cancelled join leaves the entity out. */
    public boolean func_72838_d(Entity e) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(e, this))) return false;
        e.field_70170_p = this;
        e.field_71093_bK = dimension;
        loadedEntityList.add(e);
        if (e instanceof EntityPlayer) field_73010_i.add((EntityPlayer) e);
        return true;
    }

    /** One tick of every living entity; dead non-players are dropped afterwards. */
    public void updateEntities() {
        for (Entity e : new ArrayList<>(loadedEntityList))
            if (!e.isDead && loadedEntityList.contains(e)) e.onUpdate();
        loadedEntityList.removeIf(e -> e.isDead && !(e instanceof EntityPlayer));
    }

    /** getEntitiesWithinAABB: a fresh list, in spawn order, of entities not dead whose box meets the box. */
    public <T extends Entity> List<T> func_72872_a(Class<? extends T> type, AxisAlignedBB box) {
        return func_175647_a(type, box, null);
    }

    /** getEntitiesWithinAABB with a filter (null accepts all). */
    public <T extends Entity> List<T> func_175647_a(Class<? extends T> type, AxisAlignedBB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : new ArrayList<>(loadedEntityList)) {
            if (e.isDead || !type.isInstance(e) || !e.func_174813_aQ().intersects(box)) continue;
            T t = type.cast(e);
            if (filter == null || filter.test(t)) out.add(t);
        }
        return out;
    }

    // ---- particles

    /** spawnParticle: recorded by type name. */
    public void func_175688_a(EnumParticleTypes type, double x, double y, double z, double vx, double vy, double vz, int... params) {
        particles.add(type.name());
    }

    // ---- blocks

    /** getBlockState (air where nothing was placed) */
    public IBlockState func_180495_p(BlockPos pos) {
        IBlockState s = blocks.get(pos);
        return s != null ? s : Block.AIR.defaultState();
    }

    public void setBlockState(BlockPos pos, IBlockState state) {
        if (state == null || state.func_177230_c() == Block.AIR) blocks.remove(pos);
        else blocks.put(pos, state);
    }

    /** isAirBlock */
    public boolean func_175623_d(BlockPos pos) {
        IBlockState s = func_180495_p(pos);
        return s.func_177230_c().isAir(s, this, pos);
    }

    /** setBlockToAir; a block broken in a server world is shown, as the host shows hurt and killed. */
    public boolean func_175698_g(BlockPos pos) {
        IBlockState s = blocks.remove(pos);
        if (s != null && !field_72995_K) Show.line(s.func_177230_c() + " broken at " + pos);
        return s != null;
    }
}
