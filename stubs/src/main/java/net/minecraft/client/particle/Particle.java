// Stand-in for Minecraft's net.minecraft.client.particle.Particle: position, motion, age and look of one particle; moves without collisions.
package net.minecraft.client.particle;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.world.World;

public class Particle {
    /** prevPosX/Y/Z */
    protected double field_187123_c, field_187124_d, field_187125_e;
    /** posX/Y/Z */
    protected double field_187126_f, field_187127_g, field_187128_h;
    /** motionX/Y/Z */
    protected double field_187129_i, field_187130_j, field_187131_k;
    /** particleScale */
    protected float field_70544_f = 1.0F;
    /** particleMaxAge */
    protected int field_70547_e = 20;
    /** particleAge */
    protected int field_70546_d;
    /** particleGravity */
    protected float field_70545_g;
    protected final World world;
    protected float alpha = 1.0F;
    protected TextureAtlasSprite texture;
    protected boolean expired;

    protected Particle(World world, double x, double y, double z) {
        this.world = world;
        field_187123_c = field_187126_f = x;
        field_187124_d = field_187127_g = y;
        field_187125_e = field_187128_h = z;
    }

    protected Particle(World world, double x, double y, double z, double vx, double vy, double vz) {
        this(world, x, y, z);
        field_187129_i = vx;
        field_187130_j = vy;
        field_187131_k = vz;
    }

    /** setAlphaF */
    public void func_82338_g(float alpha) { this.alpha = alpha; }

    /** setParticleTexture: only particles drawn from the block atlas (layer 1) take a sprite. */
    public void func_187117_a(TextureAtlasSprite sprite) {
        if (func_70537_b() != 1) throw new UnsupportedOperationException("A sprite needs FX layer 1");
        this.texture = sprite;
    }

    /** getFXLayer: 0 draws from the particle sheet, 1 from the block atlas. */
    public int func_70537_b() { return 0; }

    /** onUpdate: one tick of life; gravity pulls, motion slows, expires at max age. */
    public void func_189213_a() {
        field_187123_c = field_187126_f;
        field_187124_d = field_187127_g;
        field_187125_e = field_187128_h;
        if (field_70546_d++ >= field_70547_e) func_187112_i();
        field_187130_j -= 0.04 * field_70545_g;
        func_187110_a(field_187129_i, field_187130_j, field_187131_k);
        field_187129_i *= 0.98;
        field_187130_j *= 0.98;
        field_187131_k *= 0.98;
    }

    /** getBrightnessForRender: packed sky/block light, full light here. */
    public int func_189214_a(float partialTicks) { return 0xF000F0; }

    /** move (no block collisions in the stand-in) */
    public void func_187110_a(double dx, double dy, double dz) {
        field_187126_f += dx;
        field_187127_g += dy;
        field_187128_h += dz;
    }

    /** setExpired */
    public void func_187112_i() { expired = true; }

    /** Host: false once expired. */
    public boolean isAlive() { return !expired; }
}
