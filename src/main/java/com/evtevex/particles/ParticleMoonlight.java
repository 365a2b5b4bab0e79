/*
 * Defines a client-side particle that moves by its starting velocity, keeps 96% of that velocity
 * each tick and fades from opaque to transparent over maxAge ticks. Its sprite is a static field
 * that ParticleMoonlightTextureHandler fills in during texture stitching. spawn refuses to create
 * particles before that has happened or outside a client world, and it hands new instances to the
 * client's ParticleManager.
 */
package com.evtevex.particles;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleManager;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Moonlight particle — a full-bright sprite that drifts, slows down and fades out
 * over its lifetime.
 */
@SideOnly(Side.CLIENT)
public class ParticleMoonlight extends Particle {

    public static final ResourceLocation TEXTURE = new ResourceLocation("evtevex", "particle/moonlight");
    /**
     * Shared by every instance. It stays null until ParticleMoonlightTextureHandler assigns it
     * during texture stitching, and the constructor applies it only when it is set.
     */
    static TextureAtlasSprite sprite;

    protected ParticleMoonlight(World world, double x, double y, double z,
                                double vx, double vy, double vz, float scale, int maxAge) {
        super(world, x, y, z, vx, vy, vz);
        this.field_187129_i = vx;
        this.field_187130_j = vy;
        this.field_187131_k = vz;
        this.field_70544_f  = scale;
        this.field_70547_e  = maxAge;
        this.field_70545_g  = 0.0F; // no gravity
        this.func_82338_g(1.0F);
        if (sprite != null) this.func_187117_a(sprite);
    }

    @Override
    public void func_189213_a() {
        this.field_187123_c = this.field_187126_f;
        this.field_187124_d = this.field_187127_g;
        this.field_187125_e = this.field_187128_h;
        // The old age is compared before it is incremented. Once the old age reaches maxAge,
        // func_187112_i is called, yet the movement and fade below still run during that tick.
        if (this.field_70546_d++ >= this.field_70547_e) func_187112_i();
        func_187110_a(field_187129_i, field_187130_j, field_187131_k);
        // Each tick keeps 96% of the velocity, so after 10 ticks about 0.665 of the starting speed
        // remains (0.96^10).
        field_187129_i *= 0.96;
        field_187130_j *= 0.96;
        field_187131_k *= 0.96;
        // Fade out linearly over the whole lifetime
        float lifeRatio = (float) field_70546_d / (float) field_70547_e;
        // Alpha uses the age already incremented above. With maxAge 40, after the tenth tick the
        // ratio is 0.25 and alpha is 0.75.
        func_82338_g(1.0F - lifeRatio);
    }

    @Override
    public int func_189214_a(float partialTicks) { return 240; } // full bright

    @Override
    public int func_70537_b() { return 1; } // the sprite comes from the block atlas

    // ── Static spawner ────────────────────────────────────────────────────────

    public static void spawn(World world, double x, double y, double z,
                             double vx, double vy, double vz, float scale, int maxAge) {
        // spawn does nothing until the texture handler has set sprite. It also returns when the
        // world is null or its field_72995_K flag is false.
        if (sprite == null || world == null || !world.field_72995_K) return;
        Minecraft mc = Minecraft.func_71410_x();
        ParticleManager pm = mc.field_71452_i;
        if (pm == null) return;
        pm.func_78873_a(new ParticleMoonlight(world, x, y, z, vx, vy, vz, scale, maxAge));
    }

    /**
     * Reports whether sprite has been set, so callers can check this before calling spawn.
     */
    public static boolean isReady() { return sprite != null; }
}
