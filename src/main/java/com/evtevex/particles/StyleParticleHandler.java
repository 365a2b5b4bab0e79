/*
 * Spawns decorative particles in the client world. At the end of each unpaused client tick it
 * walks every player in the world and uses a shared tick counter to add a rank-based aura every
 * sixth tick, when the config allows it, and meditation particles every fourth tick for players
 * who are meditating. Static fields hold the combo display state, which notifyCombo stamps with a
 * two-second expiry and which spawnComboEffect and spawnM1Effect update through it. The style
 * finisher helpers draw shapes along a look vector, using rotateY for sideways offsets and fan
 * directions.
 */
package com.evtevex.particles;

import com.evtevex.awakening.AwakeningLevel;
import com.evtevex.capabilities.IMartialData;
import com.evtevex.capabilities.MartialCapability;
import com.evtevex.config.MartialConfig;
import com.evtevex.martialarts.MartialStyle;
import com.evtevex.ranks.MartialRank;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class StyleParticleHandler {

    private static final Random RNG = new Random();
    /**
     * Counts the ticks that reach the player loop. It is shared by all players, so their auras and
     * meditation particles fire on the same ticks.
     */
    private static long tickCounter = 0L;

    // Combo display state, set by notifyCombo
    public static long    comboExpireMs = 0;
    /**
     * comboStep and comboFinisher keep their last values after comboExpireMs passes; only the
     * expiry timestamp shows whether they are current.
     */
    public static int     comboStep     = 0;
    public static boolean comboFinisher = false;

    // ── Client tick: rank auras + meditation ──────────────────────────────────

    @SubscribeEvent
    @SideOnly(Side.CLIENT)
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase is used, so particles are spawned once per client tick rather than
        // twice.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71441_e == null || mc.field_71439_g == null) return;
        if (mc.func_147113_T()) return; // paused

        // The counter advances once per unpaused tick. With the modulo checks below, auras fire on
        // ticks 6, 12, 18… and meditation on ticks 4, 8, 12…, so both fire together every 12
        // ticks.
        tickCounter++;
        for (EntityPlayer player : mc.field_71441_e.field_73010_i) {
            IMartialData data = player.getCapability(MartialCapability.MARTIAL_DATA, null);
            // Players without the martial capability get no particles.
            if (data == null) continue;
            double px = player.field_70165_t;
            double py = player.field_70163_u;
            double pz = player.field_70161_v;

            if (tickCounter % 6 == 0 && MartialConfig.enableAuraParticles) {
                spawnRankAura(mc.field_71441_e, data, px, py, pz);
            }
            if (tickCounter % 4 == 0 && data.isMeditating()) {
                spawnMeditationParticles(mc.field_71441_e, px, py, pz);
            }
        }
    }

    // ── Combo effects ─────────────────────────────────────────────────────────

    private static void spawnNineHeavensComboEffect(World world, int step, boolean finisher,
                                                    int particleCount,
                                                    double x, double y, double z, Vec3d look) {
        if (!finisher) return;
        Random r = world.field_73012_v;
        // Brilliant slash: three parallel lines, crit streaks, and outward rings
        for (int k = -1; k <= 1; k++) {
            // The slash is three END_ROD lines offset sideways along rotateY(look, 90) by k *
            // 0.14, which gives -0.14, 0 and +0.14 blocks.
            Vec3d offset = rotateY(look, 90).func_186678_a(k * 0.14);
            // Each line has particleCount + 14 points spaced 0.38 apart; with particleCount 10
            // that is 24 points, reaching 8.74 look-steps ahead (23 * 0.38). Only look's x and z
            // are used and y stays at y + 1.0, so the line stays level whatever the pitch.
            for (int i = 0; i < particleCount + 14; i++) {
                double t = i * 0.38;
                world.func_175688_a(EnumParticleTypes.END_ROD,
                        x + look.field_72450_a * t + offset.field_72450_a + (r.nextDouble() - 0.5) * 0.06,
                        y + 1.0,
                        z + look.field_72449_c * t + offset.field_72449_c + (r.nextDouble() - 0.5) * 0.06,
                        look.field_72450_a * 0.30, 0.0, look.field_72449_c * 0.30);
            }
        }
        // Crit streaks above and below the slash line
        for (int i = 0; i < particleCount + 8; i++) {
            double t = i * 0.40;
            // Each step adds one crit above the line that rises at 0.12 and one below it that
            // falls at 0.09.
            world.func_175688_a(EnumParticleTypes.CRIT,
                    x + look.field_72450_a * t, y + 1.5 + r.nextDouble() * 0.5,
                    z + look.field_72449_c * t, 0, 0.12, 0);
            world.func_175688_a(EnumParticleTypes.CRIT,
                    x + look.field_72450_a * t, y + 0.5 - r.nextDouble() * 0.3,
                    z + look.field_72449_c * t, 0, -0.09, 0);
        }
        // Outward rings two blocks ahead
        for (int ring = 0; ring < 2; ring++) {
            // Ring 0 has radius 0.7 and 28 points about 12.9 degrees apart; ring 1 has radius 1.3
            // and 36 points 10 degrees apart. Both are centred two look-steps ahead.
            double rad = 0.7 + ring * 0.6;
            for (int i = 0; i < 28 + ring * 8; i++) {
                double ang = Math.toRadians(i * (360.0 / (28 + ring * 8)));
                world.func_175688_a(ring == 0 ? EnumParticleTypes.END_ROD : EnumParticleTypes.SPELL_INSTANT,
                        x + look.field_72450_a * 2.0 + Math.cos(ang) * rad,
                        y + 1.0,
                        z + look.field_72449_c * 2.0 + Math.sin(ang) * rad,
                        Math.cos(ang) * 0.30, 0.04, Math.sin(ang) * 0.30);
            }
        }
        // Tail star trail
        for (int i = 0; i < particleCount / 2 + 6; i++) {
            // particleCount / 2 is integer division, so particleCount 9 gives 4 + 6 = 10 stars
            // spaced 0.55 apart.
            double t = i * 0.55;
            world.func_175688_a(EnumParticleTypes.SPELL_INSTANT,
                    x + look.field_72450_a * t, y + 1.0, z + look.field_72449_c * t,
                    0, 0.02, 0);
        }
    }

    private static void spawnThousandFlashCombo(World world, int step, boolean finisher,
                                                int particleCount,
                                                double x, double y, double z, Vec3d look) {
        if (!finisher) return;
        Random r = world.field_73012_v;
        // Outward ray ring + forward crit streak
        for (int i = 0; i < particleCount + 12; i++) {
            // The circle is divided by the same count the loop runs, which spaces the rays evenly:
            // particleCount 6 gives 18 rays 20 degrees apart, each moving outward at 0.35.
            double ang = Math.toRadians(i * (360.0 / (particleCount + 12)));
            world.func_175688_a(EnumParticleTypes.END_ROD,
                    x + Math.cos(ang) * 0.6, y + 1.0, z + Math.sin(ang) * 0.6,
                    Math.cos(ang) * 0.35, 0.02, Math.sin(ang) * 0.35);
        }
        for (int i = 0; i < particleCount + 6; i++) {
            double t = i * 0.35;
            world.func_175688_a(EnumParticleTypes.CRIT,
                    x + look.field_72450_a * t + (r.nextDouble() - 0.5) * 0.15,
                    y + 1.0,
                    z + look.field_72449_c * t + (r.nextDouble() - 0.5) * 0.15,
                    look.field_72450_a * 0.25, 0.01, look.field_72449_c * 0.25);
        }
    }

    private static void spawnIronMountainCombo(World world, int step, boolean finisher,
                                               int particleCount,
                                               double x, double y, double z, Vec3d look) {
        if (!finisher) return;
        Random r = world.field_73012_v;
        // Ground burst: smoke ring + flying debris
        for (int i = 0; i < 36; i++) {
            double ang = Math.toRadians(i * 10);
            // Each of the 36 smoke puffs sits on a fixed 10-degree bearing but at a random radius
            // from 0.5 to 3.0, which makes the ring ragged.
            double rad = 0.5 + r.nextDouble() * 2.5;
            world.func_175688_a(EnumParticleTypes.SMOKE_LARGE,
                    x + Math.cos(ang) * rad, y + 0.2, z + Math.sin(ang) * rad,
                    Math.cos(ang) * 0.20, 0.04, Math.sin(ang) * 0.20);
        }
        for (int i = 0; i < particleCount + 8; i++) {
            // Debris spawns in a 2 by 2 square around the point, 0.5 to 1.5 above it, and rises at
            // 0.12.
            world.func_175688_a(EnumParticleTypes.CRIT,
                    x + (r.nextDouble() - 0.5) * 2.0,
                    y + 0.5 + r.nextDouble(),
                    z + (r.nextDouble() - 0.5) * 2.0,
                    0, 0.12, 0);
        }
    }

    private static void spawnVoidCloudCombo(World world, int step, boolean finisher,
                                            int particleCount,
                                            double x, double y, double z, Vec3d look) {
        if (!finisher) return;
        Random r = world.field_73012_v;
        // Cloud fan arc in front of the player
        for (int ang = -50; ang <= 50; ang += 8) {
            Vec3d dir = rotateY(look, ang);
            // Each direction gets particleCount / 2 + 4 cloud points half a block apart, drifting
            // outward along that direction.
            for (int i = 0; i < particleCount / 2 + 4; i++) {
                double t = i * 0.5;
                world.func_175688_a(EnumParticleTypes.CLOUD,
                        x + dir.field_72450_a * t, y + 1.0 + (r.nextDouble() - 0.5) * 0.3,
                        z + dir.field_72449_c * t, dir.field_72450_a * 0.12, 0.01, dir.field_72449_c * 0.12);
            }
        }
    }

    private static void spawnGreatMasterCombo(World world, int step, boolean finisher,
                                               int particleCount,
                                               double x, double y, double z, Vec3d look) {
        if (!finisher) return;
        Random r = world.field_73012_v;
        // Rising spiral + forward magic streak
        for (int i = 0; i < 24; i++) {
            double ang = Math.toRadians(i * 15);
            // Over 24 steps of 15 degrees the spiral makes one full turn. Its radius grows by 0.04
            // per step, from 0.8 to 1.72, and its height by 0.05 per step, up to 1.15 above the
            // start.
            double rad = 0.8 + i * 0.04;
            world.func_175688_a(EnumParticleTypes.SPELL_WITCH,
                    x + Math.cos(ang) * rad, y + 0.8 + i * 0.05, z + Math.sin(ang) * rad,
                    0, 0.04, 0);
        }
        for (int i = 0; i < particleCount + 8; i++) {
            double t = i * 0.38;
            world.func_175688_a(EnumParticleTypes.CRIT_MAGIC,
                    x + look.field_72450_a * t + (r.nextDouble() - 0.5) * 0.12,
                    y + 1.0,
                    z + look.field_72449_c * t + (r.nextDouble() - 0.5) * 0.12,
                    look.field_72450_a * 0.20, 0.01, look.field_72449_c * 0.20);
        }
        // Outward ring
        for (int i = 0; i < 20; i++) {
            // Twenty points 18 degrees apart form one ring of radius 1.2 that moves outward at
            // 0.25.
            double ang = Math.toRadians(i * 18);
            world.func_175688_a(EnumParticleTypes.END_ROD,
                    x + Math.cos(ang) * 1.2, y + 1.0, z + Math.sin(ang) * 1.2,
                    Math.cos(ang) * 0.25, 0.05, Math.sin(ang) * 0.25);
        }
    }

    // ── Public API ────────────────────────────────────────────────────────────

    /** Records the combo step and spawns a small burst in the client world, if any */
    public static void spawnComboEffect(String styleId, int step, boolean finisher,
                                        int particleCount,
                                        double x, double y, double z) {
        // Store combo state for display
        notifyCombo(step, finisher);
        // Client-side particles (world is available)
        Minecraft mc = Minecraft.func_71410_x();
        // notifyCombo has already run, so the display state updates even when there is no client
        // world and the particle burst is skipped.
        World world = mc.field_71441_e;
        if (world == null) return;
        EnumParticleTypes type = finisher
                ? EnumParticleTypes.CRIT_MAGIC
                : EnumParticleTypes.CRIT;
        // The burst is capped at 16 particles for a finisher and 8 otherwise, and it never exceeds
        // particleCount; a zero or negative count spawns none.
        int n = Math.min(particleCount, finisher ? 16 : 8);
        for (int i = 0; i < n; i++) {
            // Each particle starts on a circle of radius 0.4 at a random angle and moves outward
            // along that angle at up to 0.3, while rising at 0.08 to 0.18.
            double a  = RNG.nextDouble() * Math.PI * 2;
            double sp = RNG.nextDouble() * 0.3;
            world.func_175688_a(type,
                x + Math.cos(a) * 0.4, y + 1.0, z + Math.sin(a) * 0.4,
                Math.cos(a) * sp, 0.08 + RNG.nextDouble() * 0.1, Math.sin(a) * sp);
        }
    }

    /** Records a combo step; the display state expires after two seconds */
    public static void notifyCombo(int step, boolean finisher) {
        comboStep     = step;
        comboFinisher = finisher;
        // The expiry uses wall-clock time, not ticks, so it still runs out while the game is
        // paused.
        comboExpireMs = System.currentTimeMillis() + 2000L;
    }

    /** Updates the combo display for an M1 hit */
    public static void spawnM1Effect(World world, EntityPlayer player,
                                     MartialStyle style,
                                     int mastery) {
        // Any null argument leaves the combo display unchanged; otherwise every M1 hit resets it
        // to step 1, non-finisher.
        if (world != null && player != null && style != null) {
            notifyCombo(1, false);
        }
    }

    // ── Rank aura ─────────────────────────────────────────────────────────────

    private static void spawnRankAura(World world, IMartialData data,
                                      double x, double y, double z) {
        MartialRank rank = data.getRank();
        if (rank == null) return;
        int ord = rank.ordinal();
        // Ordinals 0 to 2 get no aura. Above that, each pair of ordinals shares a particle type: 3
        // and 4 use TOWN_AURA, 5 and 6 use ENCHANTMENT_TABLE, and so on, and 13 or higher uses
        // END_ROD.
        if (ord <= 2) return;

        // Pick particle type based on rank tier
        EnumParticleTypes type;
        if      (ord <= 4)  type = EnumParticleTypes.TOWN_AURA;
        else if (ord <= 6)  type = EnumParticleTypes.ENCHANTMENT_TABLE;
        else if (ord <= 8)  type = EnumParticleTypes.PORTAL;
        else if (ord <= 10) type = EnumParticleTypes.FLAME;
        else if (ord <= 12) type = EnumParticleTypes.CRIT_MAGIC;
        else                type = EnumParticleTypes.END_ROD;

        AwakeningLevel awakening = data.getAwakening();
        // Any awakening level past the first constant triples the particles, from one to three per
        // aura tick.
        int count = awakening != null && awakening.ordinal() > 0 ? 3 : 1;
        for (int i = 0; i < count; i++) {
            double a = RNG.nextDouble() * Math.PI * 2;
            // Particles spawn on a ring 0.4 to 0.7 blocks out, at random heights up to 2.0 above
            // y, and drift upward at 0.03.
            double r = 0.4 + RNG.nextDouble() * 0.3;
            world.func_175688_a(type,
                    x + Math.cos(a) * r, y + RNG.nextDouble() * 2.0, z + Math.sin(a) * r, 0, 0.03, 0);
        }
    }

    // ── Meditation auspicious scroll ──────────────────────────────────────────

    private static void spawnMeditationParticles(World world, double x, double y, double z) {
        // The angle comes from wall-clock time, not the tick counter. It advances one radian every
        // 100 ms, so a full orbit takes about 628 ms, and every meditating player shares the same
        // phase.
        double a = (System.currentTimeMillis() / 100.0) % (Math.PI * 2);
        // Auspicious scroll: orbiting bright particles
        world.func_175688_a(EnumParticleTypes.SPELL_WITCH,
                x + Math.cos(a) * 0.5, y + 0.8 + RNG.nextDouble() * 0.4,
                z + Math.sin(a) * 0.5, 0, 0.03, 0);
        // Adding PI puts this particle on the opposite side of the orbit, on a smaller 0.3 radius
        // and higher up.
        world.func_175688_a(EnumParticleTypes.ENCHANTMENT_TABLE,
                x + Math.cos(a + Math.PI) * 0.3, y + 1.2 + RNG.nextDouble() * 0.3,
                z + Math.sin(a + Math.PI) * 0.3, 0, 0.02, 0);
    }

    // ── Utility ───────────────────────────────────────────────────────────────

    /** Rotate a Vec3d around the Y axis by angleDeg degrees */
    private static Vec3d rotateY(Vec3d v, double angleDeg) {
        double rad = Math.toRadians(angleDeg);
        double cos = Math.cos(rad), sin = Math.sin(rad);
        // Rotates about the Y axis and leaves y unchanged; for example, rotating (1, 0, 0) by 90
        // degrees gives (0, 0, -1).
        return new Vec3d(
                v.field_72450_a * cos + v.field_72449_c * sin,
                v.field_72448_b,
                -v.field_72450_a * sin + v.field_72449_c * cos);
    }
}
