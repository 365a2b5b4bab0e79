package com.evtevex.combo;

import java.util.List;

import com.evtevex.capabilities.IMartialData;
import com.evtevex.capabilities.MartialCapability;
import com.evtevex.config.MartialConfig;
import com.evtevex.frozen.FrozenHandler;
import com.evtevex.martialarts.ComboData;
import com.evtevex.martialarts.MartialStyle;
import com.evtevex.martialarts.StyleExecutor;
import com.evtevex.martialarts.StyleType;
import com.evtevex.network.NetworkHandler;
import com.evtevex.stats.CombatStats;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.MobEffects;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Sistema de Combo M1 (clique simples) — 4 hits por estilo.
 *
 * Regras:
 *  - Combo avança com cada hit bem-sucedido.
 *  - Resets se o jogador parar de atacar por mais de 60 ticks.
 *  - O finalizador causa efeito extra (AoE, knockback amplo).
 *  - Cada hit do combo dá XP de Maestria (estilo) e, com aura ativa, XP de Aura.
 *  - Sprint cancela o combo.
 *  - O combo é armazenado como stat no MartialCapability.
 *
 * Chaves de stat usadas:
 *   "m1_combo_step"    → 0..4 (último hit executado; 0 = sem combo)
 *   "m1_combo_tick"    → último tick do hit
 *   "m1_was_sprinting" → 1 se o jogador estava correndo no tick anterior
 */
public class M1ComboHandler {

    /**
     * These keys are stored as doubles in the capability. Step and tick are cast back on read, so
     * only whole values matter.
     */
    private static final String STAT_STEP  = "m1_combo_step";
    private static final String STAT_TICK  = "m1_combo_tick";
    private static final String STAT_SPRINT = "m1_was_sprinting";

    /** Cancela o combo M1 atual (ex: usar tecnica). */
    public static void cancelCombo(IMartialData data) {
        // Only the step is cleared. With step 0, the next hit always restarts at 1, whatever tick
        // is stored.
        data.setStat(STAT_STEP, 0.0);
    }

    // Distancia extra do impacto AoE no finisher (hit 4)
    private static final double FINISHER_EXTRA_RANGE = 2.5;
    // Pushs frontais por hit (0-3). O hit 4 recebe um dash frontal maior.
    private static final double[] FORWARD_PUSH = {0.10, 0.14, 0.18, 0.32};
    // Hit Stop (impacto visual), simulado no servidor com um freio curto.
    private static final int[] HIT_STOP_TICKS = {0, 0, 1, 3};
    // ── AttackEntityEvent → bate M1 ──────────────────────────────────────────

    @SubscribeEvent
    public void onAttack(AttackEntityEvent event) {
        // Runs only for server-side players hitting living targets. Any other attack keeps its
        // normal behaviour.
        if(!(event.getEntityPlayer() instanceof EntityPlayerMP)) return;
        if(!(event.getTarget() instanceof EntityLivingBase)) return;

        EntityPlayerMP player = (EntityPlayerMP) event.getEntityPlayer();
        EntityLivingBase target = (EntityLivingBase) event.getTarget();

        IMartialData data = player.getCapability(MartialCapability.MARTIAL_DATA, null);
        // Every early return here comes before the vanilla attack is cancelled, so a player
        // without an active style, or while meditating, hits normally.
        if(data == null || data.isMeditating() || !data.hasActiveStyle()) return;

        MartialStyle style = MartialStyle.fromId(data.getActiveStyleId());
        if(style == null) return;
        // A non-null result means the equipment check failed, and the vanilla attack goes through
        // untouched.
        if(StyleType.checkEquipment(style.type, player) != null) return;

        // Avança o combo
        long tick = player.field_70173_aa;
        long lastTick = (long) data.getStat(STAT_TICK);
        int step = (int) data.getStat(STAT_STEP);

        // Sprinting only counts inside the 60-tick window. Outside it, the gap alone already
        // restarts the combo.
        boolean sprintCancel = player.func_70051_ag() && (tick - lastTick <= ComboData.RESET_TICKS);
        // A gap of exactly 60 ticks keeps the chain and 61 breaks it. A negative gap also keeps
        // it. A stored step outside 1..4 restarts it.
        if(step < 1 || step > 4
                || (tick - lastTick) > ComboData.RESET_TICKS
                || sprintCancel) {
            step = 0;
        }

        // Avança
        step = (step % 4) + 1;
        // Steps cycle 0→1, 1→2, 2→3, 3→4, 4→1, so a hit right after the finisher opens a new
        // chain. Step and tick are saved before the Shadow Qi payment; a failed payment resets
        // only the step.
        data.setStat(STAT_STEP, step);
        data.setStat(STAT_TICK, tick);

        // Cancela o ataque vanilla
        event.setCanceled(true);

        // ── Aplica dano M1 ────────────────────────────────────────────────────
        boolean finisher = ComboData.isFinisher(step);
        // Sombras Mil Mil consome Shadow Qi a cada M1.
        // Cada M1 custa pouco; o finisher custa mais. Se acabar, o combo aborta.
        if("gathering_ten_thousand_shadows".equals(style.id)) {
            double shadowCost = finisher ? 8.0 : 3.0;
            // The vanilla attack is already cancelled at this point, so a failed payment lands no
            // damage at all.
            if(!data.consumeShadowQi(shadowCost)) {
                player.func_145747_a(new TextComponentString("\u00a75Shadow Qi insuficiente."));
                data.setStat(STAT_STEP, 0.0);
                return;
            }
        }
        // Only the x and z parts of this vector are used, for the knockback and the forward push.
        Vec3d look = player.func_70040_Z();

        double baseDmg = player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
        // The attribute value is multiplied per style and step, and CombatStats then turns it into
        // the final amount.
        double dmg = baseDmg * ComboData.getDamageMult(style, step);

        // CombatStats calcula o dano final
        double finalDmg = CombatStats.calculateDamage(player, target, data, dmg);
        target.func_70097_a(DamageSource.func_76365_a(player), (float) finalDmg);

        // ── Efeito de estilo por hit ──────────────────────────────────────────
        applyStyleHitEffect(player, target, style, step, finisher);

        // ── Knockback ────────────────────────────────────────────────────────
        double kb = ComboData.getKnockbackMult(style, step);
        // Knockback is added after applyStyleHitEffect, so the step-4 brake of frozen_soul_art
        // does not reduce it. Vertical lift is 0.12 + 0.12 × kb, e.g. kb 1.0 gives 0.24.
        target.field_70159_w += look.field_72450_a * kb;
        target.field_70181_x += 0.12 + kb * 0.12;
        target.field_70179_y += look.field_72449_c * kb;

        // ── Commitment / Hit Stop Server-Side ─────────────────────────────────
        // Cada golpe do combo empurra um pouco o jogador para frente (dash curto).
        // O finisher (4º golpe) dá um push maior. Isso simula a sensacao de
        // compromisso / peso / impacto.
        target.field_70133_I = true;

        // Indexed by step - 1. Step is always 1..4 here, so both per-step arrays must hold exactly
        // four entries.
        double push = FORWARD_PUSH[step - 1];
        player.field_70159_w += look.field_72450_a * push;
        player.field_70179_y += look.field_72449_c * push;
        player.field_70133_I = true;

        // Se HIT_STOP_TICKS > 0, aplicamos um micro freio (server-side).
        int stopTicks = HIT_STOP_TICKS[step - 1];
        // The brake runs after the push in the same call, so on step 4 the 0.32 push is also
        // scaled by 0.4. Steps 3 and 4 use the same factor.
        if(stopTicks > 0) {
            // Reduz drasticamente a velocidade do jogador no proximo tick
            // para simular o congelamento de um quadro de impacto.
            player.field_70159_w *= 0.4;
            player.field_70179_y *= 0.4;
        }

        // ── Finalizador: AoE ──────────────────────────────────────────────────
        if(finisher) {
            // The box is the target's bounding box grown by 2.5 blocks on each side. Others inside
            // take 60% of the pre-stat damage, each through its own CombatStats call, and are
            // pushed away from the target with the main hit's kb.
            List<EntityLivingBase> nearby = player.field_70170_p.func_72872_a(
                    EntityLivingBase.class,
                    target.func_174813_aQ().func_186662_g(FINISHER_EXTRA_RANGE));
            for(EntityLivingBase e : nearby) {
                if(e == player || e == target) continue;
                double aoeDmg = CombatStats.calculateDamage(player, e, data, dmg * 0.6);
                e.func_70097_a(DamageSource.func_76365_a(player), (float) aoeDmg);
                Vec3d dir = new Vec3d(e.field_70165_t - target.field_70165_t, 0,
                                      e.field_70161_v - target.field_70161_v).func_72432_b();
                e.field_70159_w += dir.field_72450_a * kb;
                e.field_70181_x += 0.12 + kb * 0.12;
                e.field_70179_y += dir.field_72449_c * kb;
                e.field_70133_I = true;
            }
        }

        // ── Particulas via rede ───────────────────────────────────────────────
        int particleCount = finisher ? MartialConfig.scaleAttack(16) : 0;
        // Non-finisher hits send 0 particles. The finisher count goes through scaleAttack, which
        // never returns less than 1.
        NetworkHandler.sendCombo(player, style.id, step, finisher,
                particleCount, target.field_70165_t,
                target.field_70163_u + target.field_70131_O * 0.5, target.field_70161_v);

        // ── XP de hit ─────────────────────────────────────────────────────────
        // Maestria do estilo: finisher vale mais
        double m1Xp = finisher ? 0.6 : 0.2;
        // Fractional XP carries over in the pending pool. With difficulty 10 a normal hit adds
        // 0.02 and a finisher 0.06, so about 50 normal hits make one mastery point.
        m1Xp /= MartialConfig.masteryDifficulty;
        double m1Pending = data.getPendingMasteryXp(style) + m1Xp;
        int m1Add = (int) m1Pending;
        data.setPendingMasteryXp(style, m1Pending - m1Add);

        if(m1Add > 0) {
            // Unlocks are checked only when at least one whole point was added, comparing mastery
            // before and after.
            int oldM = data.getStyleMastery(style);
            data.addStyleMastery(style, m1Add);
            StyleExecutor.checkTechniqueUnlock(player, style, oldM, data.getStyleMastery(style));
        }
        // XP de Aura
        if(data.isAuraActive()) data.addAuraMasteryXp(data.getActiveAuraType(), finisher ? 1.5 : 0.5);

        // Experiencia do jogador (progressao do personagem, nao da arte)
        // Finisher rende mais. Rank aumenta o ganho.
        long hitXp = finisher ? 3L : 1L;
        // Each rank id adds 5% and the result is truncated. Rank id 4 gives 1 × 1.2 = 1.2 → 1 and
        // 3 × 1.2 = 3.6 → 3. A low xpMultiplier can make a hit worth 0.
        hitXp = (long)(hitXp * (1.0 + data.getRank().id * 0.05) * MartialConfig.xpMultiplier);
        data.addExperience(hitXp);
        // Sincroniza com o cliente
        NetworkHandler.syncToPlayer(player, data);
    }

    /** Cancela combo M1 quando usar tecnica. */
    public static void onTechniqueUsed(IMartialData data) {
        cancelCombo(data);
    }

    // ── PlayerTickEvent: cancela combo por sprint ─────────────────────────────

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Server side only, once per tick, in the END phase.
        if(event.phase != TickEvent.Phase.END) return;
        if(!(event.player instanceof EntityPlayerMP)) return;
        EntityPlayerMP player = (EntityPlayerMP) event.player;
        IMartialData data = player.getCapability(MartialCapability.MARTIAL_DATA, null);
        if(data == null) return;

        int step = (int) data.getStat(STAT_STEP);
        // With no live combo the sprint flag is not refreshed, so it may still hold its value from
        // the last combo.
        if(step <= 0) return;

        boolean wasSprinting = data.getStat(STAT_SPRINT) >= 1.0;
        // Cancels on the change from the stored not-sprinting flag to sprinting. Holding a sprint
        // does not cancel again on later ticks.
        if(player.func_70051_ag() && !wasSprinting) {
            // Sprint iniciado → cancela combo
            cancelCombo(data);
        }
        // Stored after the check, so the next tick compares against this tick's state.
        data.setStat(STAT_SPRINT, player.func_70051_ag() ? 1.0 : 0.0);
    }

    // ── Efeitos especificos por estilo por hit ────────────────────────────────

    private static void applyStyleHitEffect(EntityPlayerMP player, EntityLivingBase target,
                                            MartialStyle style, int step, boolean finisher) {
        // Neve Flora — congela levemente em todos os hits, mais forte a partir do hit 4
        if("snow_flower_techniques".equals(style.id)) {
            // Step 4 adds 3 frozen, other steps add 1.
            FrozenHandler.addFrozen(target, step >= 4 ? 3 : 1);
        }
        // Jalma Roubada — efeitos diferentes por hit:
        // Hit 1: congelamento leve
        // Hit 2: congelamento leve + lentidao no alvo
        // Hit 3: pulso de gelo AoE curto
        // Hit 4: congelamento pesado + lentidao forte + freio no alvo
        if("frozen_soul_art".equals(style.id)) {
            // Steps outside 1..4 match no case.
            switch(step) {
                case 1: FrozenHandler.addFrozen(target, 1); break;
                case 2:
                    FrozenHandler.addFrozen(target, 1);
                    target.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 30, 0, false, true));
                    break;
                case 3:
                    // Pulso de gelo AoE curto
                    FrozenHandler.addFrozen(target, 2);
                    // Reaches 2.0 blocks around the target's box. The player and the target are
                    // skipped, so the target gets only the 2 above.
                    for(EntityLivingBase e : player.field_70170_p.func_72872_a(
                            EntityLivingBase.class, target.func_174813_aQ().func_186662_g(2.0))) {
                        if(e == player || e == target) continue;
                        FrozenHandler.addFrozen(e, 1);
                    }
                    break;
                case 4:
                    // Congelamento pesado
                    FrozenHandler.addFrozen(target, 3);
                    // 80 ticks at amplifier 2.
                    target.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 80, 2, false, true));
                    // This runs before onAttack adds knockback, so the knockback lands on top of
                    // the reduced speed.
                    target.field_70159_w *= 0.2;
                    target.field_70179_y *= 0.2;
                    target.field_70133_I = true;
                    break;
            }
        }
        // Sombras Mil Mil — cegueira no finisher
        if("gathering_ten_thousand_shadows".equals(style.id) && finisher) {
            // Finisher only, 40 ticks.
            target.func_70690_d(new PotionEffect(MobEffects.field_76440_q, 40, 0, false, true));
        }
        // Demonio Celestial — fraqueza no finisher
        if("heavenly_demon_divine_art".equals(style.id) && finisher) {
            target.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 50, 0, false, true));
        }
    }
}
