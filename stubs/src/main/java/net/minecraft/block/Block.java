// Stand-in for Minecraft's net.minecraft.block.Block: only what the mod calls, plus the few blocks the host places.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Keeps a block's name, material and hardness and hands out one shared default state. Unlike
 * Minecraft's dropBlockAsItem, which spawns the block's drops, this stub's version drops nothing.
 */
public class Block {
    public static final Block AIR = new Block("air", Material.field_151579_a, 0f);
    public static final Block STONE = new Block("stone", Material.ROCK, 1.5f);
    public static final Block DIRT = new Block("dirt", Material.GROUND, 0.5f);
    public static final Block OBSIDIAN = new Block("obsidian", Material.ROCK, 50f);
    public static final Block WATER = new Block("water", Material.field_151586_h, 100f);
    public static final Block LAVA = new Block("lava", Material.field_151587_i, 100f);
    public static final Block PORTAL = new Block("portal", Material.field_151567_E, -1f);

    public final String name;
    private final Material material;
    private final float hardness;
    private final IBlockState defaultState;

    public Block(String name, Material material, float hardness) {
        this.name = name; this.material = material; this.hardness = hardness;
        this.defaultState = new IBlockState() {
            @Override public Block func_177230_c() { return Block.this; }
            @Override public Material func_185904_a() { return Block.this.material; }
            @Override public String toString() { return Block.this.name; }
        };
    }

    public IBlockState defaultState() { return defaultState; }

    public Material getMaterial() { return material; }

    /** Forge's isAir */
    public boolean isAir(IBlockState state, World world, BlockPos pos) { return material == Material.field_151579_a; }

    /** getBlockHardness (negative: unbreakable) */
    public float func_176195_g(IBlockState state, World world, BlockPos pos) { return hardness; }

    /** dropBlockAsItem: the stand-in's world has no items, so nothing drops. */
    public void func_176226_b(World world, BlockPos pos, IBlockState state, int fortune) {
    }

    @Override public String toString() { return name; }
}
