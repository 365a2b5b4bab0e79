package com.evtevex.util;

import com.evtevex.config.MartialConfig;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.WorldServer;

/**
 * Quebra blocos "moles".
 *
 * REGRA: qualquer bloco com hardness > 3.0 e PROIBIDO.
 * Blocos com hardness negativa (indestrutiveis) tambem nao quebram.
 */
public class BlockBreaker {

    /** Hardness maxima permitida. Blocos acima disso NAO quebram. */
    public static final float MAX_HARDNESS = 3.0f;

    private static final Material[] INDESTRUCTIBLE = {
        Material.field_151586_h, Material.field_151587_i, Material.field_151579_a, Material.field_151567_E
    };

    /**
     * Quebra blocos em linha reta a partir do olhar do jogador.
     * @param player Jogador
     * @param range  Distancia em blocos
     * @param radius Raio da secao (0=1, 1=3x3, 2=5x5)
     */
    public static void breakLine(EntityPlayerMP player, double range, int radius) {
        // Every public entry point checks the config flag itself, so turning it off stops breaking
        // even when a caller skips the check.
        if (!MartialConfig.breakBlock) return;
        WorldServer world = player.func_71121_q();
        Vec3d look = player.func_70040_Z();
        Vec3d start = new Vec3d(player.field_70165_t, player.field_70163_u + player.func_70047_e(), player.field_70161_v);

        // Samples every half block from 1.0 to range inclusive. For example, range 3 gives d = 1,
        // 1.5, 2, 2.5, 3. A range below 1 breaks nothing. Neighbouring samples often land in the
        // same block, and the second visit finds air and stops.
        for (double d = 1.0; d <= range; d += 0.5) {
            double bx = start.field_72450_a + look.field_72450_a * d;
            double by = start.field_72448_b + look.field_72448_b * d;
            double bz = start.field_72449_c + look.field_72449_c * d;
            BlockPos center = new BlockPos(bx, by, bz);
            // The extra radius is always horizontal around each sample, even when the look vector
            // points up or down.
            tryBreak(world, player, center, radius);
        }
    }

    /** Quebra uma esfera de raio 'radius' centrada numa posicao. */
    public static void breakSphere(EntityPlayerMP player, double cx, double cy, double cz, int radius) {
        if (!MartialConfig.breakBlock) return;
        WorldServer world = player.func_71121_q();
        BlockPos center = new BlockPos(cx, cy, cz);
        // Cost grows as (2r+1)^3 calls. Radius 5 already checks 1331 positions.
        for (int dx = -radius; dx <= radius; dx++)
            for (int dy = -radius; dy <= radius; dy++)
                for (int dz = -radius; dz <= radius; dz++)
                    if (dx * dx + dy * dy + dz * dz <= radius * radius + 0.5)
                        tryBreak(world, player, center.func_177982_a(dx, dy, dz), 0);
    }

    /** Tenta quebrar um ponto central + raio horizontal. So blocos com hardness <= MAX_HARDNESS. */
    public static void tryBreak(WorldServer world, EntityPlayerMP player, BlockPos pos, int radius) {
        // Public, so it repeats the flag check for direct callers.
        if (!MartialConfig.breakBlock) return;
        breakSingle(world, player, pos);
        if (radius > 0) {
            for (int dx = -radius; dx <= radius; dx++)
                for (int dz = -radius; dz <= radius; dz++) {
                    // The centre was already handled by breakSingle before the loop.
                    if (dx == 0 && dz == 0) continue;
                    breakSingle(world, player, pos.func_177982_a(dx, 0, dz));
                }
        }
    }

    /**
     * Quebra um bloco individual se ele nao estiver na blacklist AND tiver hardness <= 3.
     */
    private static void breakSingle(WorldServer world, EntityPlayerMP player, BlockPos pos) {
        IBlockState state = world.func_180495_p(pos);
        Block block = state.func_177230_c();

        // Air returns before hardness is read, so cells broken earlier in the same sweep cost
        // nothing.
        if (block.isAir(state, world, pos)) return;

        // Checagem 1: hardness < 0 = indestrutivel
        float hardness = block.func_176195_g(state, world, pos);
        // Hardness exactly 3.0 passes both checks, because the upper test is a strict
        // greater-than.
        if (hardness < 0.0f) return;

        // Checagem 2: hardness > MAX_HARDNESS = proibido
        if (hardness > MAX_HARDNESS) return;

        // Checagem 3: material na blacklist
        Material mat = state.func_185904_a();
        // Materials in INDESTRUCTIBLE are rejected even when their hardness is within range.
        for (Material bad : INDESTRUCTIBLE)
            if (mat == bad) return;

        // So quebra se o jogador tem permissao de editar o bloco
        if (!world.func_175623_d(pos) && player.func_175151_a(pos, EnumFacing.UP, player.func_184614_ca())) {
            block.func_176226_b(world, pos, state, 0);
            world.func_175698_g(pos);
        }
    }
}
