/*
 * Runs a hunter technique on the server for one player. execute checks the sword requirement and
 * the cooldown, spends scaled Qi, computes mastery-boosted damage and dispatches to one effect
 * method, then records the cooldown and mastery XP, cancels the M1 combo and syncs data to the
 * client. Effect methods pick their targets through three area helpers (a forward line, a
 * horizontal cone and a distance sphere), then apply damage, potion effects and knockback through
 * a player damage source.
 */
package com.evtevex.hunter;

import com.evtevex.aura.AuraType;
import com.evtevex.capabilities.IMartialData;
import com.evtevex.combo.M1ComboHandler;
import com.evtevex.config.MartialConfig;
import com.evtevex.network.NetworkHandler;
import com.evtevex.util.BlockBreaker;

import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemSword;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.WorldServer;

public class HunterExecutor {

    private static final String CD_PREFIX = "hunter_";

    public static void execute(EntityPlayerMP player, IMartialData data, HunterTechnique tech) {
        // Both checks run before Qi is spent, so a missing sword or an active cooldown costs
        // nothing.
        if (tech.requiresSword) {
            if (!(player.func_184614_ca().func_77973_b() instanceof ItemSword)) {
                player.func_145747_a(new TextComponentString(
                    "§e" + tech.displayName + " §7requer uma espada."));
                return;
            }
        }

        String cdKey = CD_PREFIX + tech.id;
        if (data.isOnStyleCooldown(cdKey)) {
            player.func_145747_a(new TextComponentString(
                "§e" + tech.displayName + " §7em cooldown."));
            return;
        }
        double scaledHunterCost = tech.qiCost * MartialConfig.qiCostScale;
        // An active aura adds its damage boost above 1.0 as a surcharge, capped at 100%, or 30%
        // when the aura id is not recognised. For example, qiCost 20 at scale 1.0 with boost 1.25
        // costs 25, and a boost of 2.5 still only doubles the cost to 40.
        if (data.isAuraActive()) {
            AuraType aura = AuraType.fromId(data.getActiveAuraType());
            double surcharge = aura != null ? aura.damageBoost - 1.0 : 0.3;
            scaledHunterCost *= 1.0 + Math.min(1.0, surcharge);
        }
        if (!data.consumeQi(scaledHunterCost)) {
            player.func_145747_a(new TextComponentString(
                "§cQi insuficiente para " + tech.displayName + "."));
            return;
        }

        int mastery = data.getHunterMastery(tech.id);
        // For example, Holy Flame at mastery 50 deals 20 × 1.4 = 28 before any per-target bonus.
        double dmg = tech.damage * tech.masteryDamageBonus(mastery);

        switch (tech) {
            case HOLY_FLAME:          holyFlame(player, data, dmg);       break;
            case HOLY_BURST:          holyBurst(player, data, dmg);       break;
            case SACRED_BARRIER:      sacredBarrier(player);              break;
            case CONSECRATED_BLADE:   consecratedBlade(player, dmg);      break;
            case PURIFICATION_WAVE:   purificationWave(player, data, dmg);break;
            case HOLY_JUDGMENT:       holyJudgment(player, data, dmg);    break;
        }

        // Cooldown, XP, combo cancel and sync happen only after the effect runs, so any early
        // return above leaves all of them untouched. The cooldown is stored as an absolute
        // epoch-millisecond deadline.
        data.setStyleCooldown(cdKey, System.currentTimeMillis() + tech.cooldownSec * 1000L);
        // Each cast grants a flat 1.5 XP divided by the configured difficulty, so difficulty 2
        // gives 0.75.
        data.addHunterMasteryXp(tech.id, 1.5 / MartialConfig.masteryDifficulty);
        M1ComboHandler.cancelCombo(data);
        NetworkHandler.syncToPlayer(player, data);
    }

    // ── implementações ────────────────────────────────────────────────────

    private static void holyFlame(EntityPlayerMP p, IMartialData d, double dmg) {
        Vec3d look = p.func_70040_Z();
        for (EntityLivingBase t : line(p, look, 8)) {
            if (t == p) continue;
            double bonus = t instanceof EntityMob ? 1.5 : 1.0;
            t.func_70097_a(holy(p), (float)(dmg * bonus));
            t.func_70015_d(40);
            t.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 60, 0, false, true)); // weakness
        }
    }

    private static void holyBurst(EntityPlayerMP p, IMartialData d, double dmg) {
        Vec3d look = p.func_70040_Z();
        for (EntityLivingBase t : arc(p, 6, 100)) {
            if (t == p) continue;
            t.func_70097_a(holy(p), (float) dmg);
            // Knockback adds twice the look vector's horizontal components plus a fixed lift to
            // the target's motion. Setting velocityChanged makes the server send the new motion to
            // the client.
            t.field_70159_w += look.field_72450_a * 2;
            t.field_70181_x += 0.6;
            t.field_70179_y += look.field_72449_c * 2;
            t.field_70133_I = true;
            t.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 40, 1, false, true)); // slowness
        }
        // buff no jogador
        p.func_70690_d(new PotionEffect(MobEffects.field_76420_g, 60, 0, false, false)); // strength
    }

    private static void sacredBarrier(EntityPlayerMP p) {
        p.func_70690_d(new PotionEffect(MobEffects.field_76429_m, 100, 1, false, false)); // resistance
        p.func_70690_d(new PotionEffect(MobEffects.field_76444_x, 80, 0, false, false));  // absorption
        p.func_70690_d(new PotionEffect(MobEffects.field_76428_l, 40, 0, false, false));  // regeneration
        p.func_145747_a(new TextComponentString("§6Sacred Barrier §fativada."));
    }

    private static void consecratedBlade(EntityPlayerMP p, double dmg) {
        // Apenas aplica buffs no jogador; dmg não é usado aqui
        p.func_70690_d(new PotionEffect(MobEffects.field_76420_g, 200, 1, false, false)); // 10s strength
        p.func_70690_d(new PotionEffect(MobEffects.field_76422_e, 200, 0, false, false)); // 10s haste
        p.func_145747_a(new TextComponentString("§6Consecrated Blade §fativada — espada abençoada."));
    }

    private static void purificationWave(EntityPlayerMP p, IMartialData d, double dmg) {
        // Remove debuffs
        for (Potion bad : new Potion[]{
                MobEffects.field_76421_d, MobEffects.field_76437_t,
                MobEffects.field_76436_u, MobEffects.field_82731_v,
                MobEffects.field_76440_q, MobEffects.field_76419_f}) {
            // Strips slowness, weakness, poison, wither, blindness and mining fatigue from the
            // caster only; any other effect stays.
            p.func_184589_d(bad);
        }
        // Dano + knockback em hostis
        for (EntityLivingBase t : sphere(p, 7)) {
            if (t == p) continue;
            // Only EntityMob targets are hit. The direction keeps a 0.2 vertical part before
            // normalising, but only x and z are applied, so a target directly above or below the
            // caster gets no push.
            if (t instanceof EntityMob) {
                t.func_70097_a(holy(p), (float)(dmg * 0.8));
                Vec3d dir = new Vec3d(t.field_70165_t - p.field_70165_t, 0.2,
                        t.field_70161_v - p.field_70161_v).func_72432_b();
                t.field_70159_w += dir.field_72450_a * 1.5;
                t.field_70179_y += dir.field_72449_c * 1.5;
                t.field_70133_I = true;
            }
        }
        p.func_145747_a(new TextComponentString("§6Purification Wave §f— debuffs removidos."));
    }

    private static void holyJudgment(EntityPlayerMP p, IMartialData d, double dmg) {
        // Grande explosão sagrada em área
        for (EntityLivingBase t : sphere(p, 12)) {
            // Unlike the purification wave, this hits every living entity within 12 blocks, with
            // the 1.4× bonus only for mobs. Targets then get Weakness III, Slowness III and
            // Blindness, plus a push of 2.5 outward and 0.8 upward.
            if (t == p) continue;
            double bonus = t instanceof EntityMob ? 1.4 : 1.0;
            t.func_70097_a(holy(p), (float)(dmg * bonus));
            t.func_70015_d(80);
            t.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 160, 2, false, true)); // weakness
            t.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 120, 2, false, true)); // slowness
            t.func_70690_d(new PotionEffect(MobEffects.field_76440_q, 60, 0, false, true));  // blindness
            // knockback forte
            Vec3d dir = new Vec3d(t.field_70165_t - p.field_70165_t, 0.3,
                    t.field_70161_v - p.field_70161_v).func_72432_b();
            t.field_70159_w += dir.field_72450_a * 2.5;
            t.field_70181_x += 0.8;
            t.field_70179_y += dir.field_72449_c * 2.5;
            t.field_70133_I = true;
        }
        // The caster gets Resistance II for 4 s and Regeneration II for 3 s.
        p.func_70690_d(new PotionEffect(MobEffects.field_76429_m, 80, 1, false, false)); // resistance
        p.func_70690_d(new PotionEffect(MobEffects.field_76428_l, 60, 1, false, false)); // regeneration
    }

    // ── helpers ───────────────────────────────────────────────────────────

    private static DamageSource holy(EntityPlayerMP p) {
        // Uses the same source as a vanilla player attack, so kills and hurt reactions are
        // credited to the caster.
        return DamageSource.func_76365_a(p);
    }

    private static List<EntityLivingBase> line(EntityPlayerMP p, Vec3d look, double range) {
        // The box is grown by range on every side and then stretched along the horizontal look, so
        // it encloses the whole line before the exact predicate filters the entities.
        AxisAlignedBB box = p.func_174813_aQ().func_186662_g(range)
                .func_72321_a(look.field_72450_a * range, 0, look.field_72449_c * range);
        // Only entities along the look line count: ahead of the player and within 1.5 blocks of
        // the line, measured in the horizontal plane.
        List<EntityLivingBase> result = p.field_70170_p.func_175647_a(
                EntityLivingBase.class, box, t -> {
                    if (t == p || t.func_70011_f(p.field_70165_t, p.field_70163_u, p.field_70161_v) > range) return false;
                    double dx = t.field_70165_t - p.field_70165_t, dz = t.field_70161_v - p.field_70161_v;
                    // A positive dot product keeps only targets ahead of the caster. The cross
                    // product of the horizontal offset with the look gives the sideways offset,
                    // which is checked against 1.5.
                    return dx * look.field_72450_a + dz * look.field_72449_c > 0
                            && Math.abs(dx * look.field_72449_c - dz * look.field_72450_a) <= 1.5;
                });
        // quebra blocos no caminho da linha sagrada
        if (p.field_70170_p instanceof WorldServer) {
            WorldServer ws = (WorldServer) p.field_70170_p;
            // Samples every 0.6 blocks from 1 to range, one block above the feet; range 8 gives 12
            // positions. Targets are gathered before any block breaks.
            for (double d = 1; d <= range; d += 0.6) {
                BlockPos bp = new BlockPos(
                    p.field_70165_t + look.field_72450_a * d,
                    p.field_70163_u + 1,
                    p.field_70161_v + look.field_72449_c * d);
                BlockBreaker.tryBreak(ws, p, bp, 0);
            }
        }
        return result;
    }

    private static List<EntityLivingBase> arc(EntityPlayerMP p, double range, double angleDeg) {
        Vec3d look  = p.func_70040_Z();
        double half = Math.toRadians(angleDeg / 2.0);
        return p.field_70170_p.func_175647_a(
                EntityLivingBase.class, p.func_174813_aQ().func_186662_g(range), t -> {
                    if (t == p) return false;
                    if (t.func_70011_f(p.field_70165_t, p.field_70163_u, p.field_70161_v) > range) return false;
                    Vec3d dir = new Vec3d(t.field_70165_t - p.field_70165_t, 0,
                            t.field_70161_v - p.field_70161_v).func_72432_b();
                    // The dot product is clamped to [-1, 1] so rounding cannot push acos to NaN.
                    // Only horizontal components count, so height never excludes a target that is
                    // within range.
                    return Math.acos(Math.max(-1, Math.min(1, look.field_72450_a*dir.field_72450_a +
                            look.field_72449_c*dir.field_72449_c))) <= half;
                });
    }

    private static List<EntityLivingBase> sphere(EntityPlayerMP p, double range) {
        return p.field_70170_p.func_175647_a(
                EntityLivingBase.class, p.func_174813_aQ().func_186662_g(range),
                t -> t != p && t.func_70011_f(p.field_70165_t, p.field_70163_u, p.field_70161_v) <= range);
    }
}
