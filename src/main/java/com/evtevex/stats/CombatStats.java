/*
 * Turns a player's base attack damage into final damage by applying crit, then the target's dodge,
 * block and counter, then armor penetration and true damage, in that fixed order; each step has
 * its own config switch. It also derives those stats from the player's level. Stats live in the
 * martial data under string keys. calculateDamage reads them through stat(), which treats a stored
 * 0 as unset, while applyLevelBonuses writes the same keys; until it has run, the defaults in
 * calculateDamage apply.
 */
package com.evtevex.stats;

import com.evtevex.capabilities.IMartialData;
import com.evtevex.capabilities.MartialCapability;
import com.evtevex.config.MartialConfig;

import java.util.Random;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.text.TextComponentString;

public class CombatStats {

    private static final Random RNG = new Random();

    /**
     * Aplica todos os efeitos de combate do estilo marcial do atacante,
     * retornando o dano final.
     */
    public static double calculateDamage(EntityPlayerMP attacker, EntityLivingBase target,
                                          IMartialData data, double baseDamage) {
        double damage = baseDamage;

        // Crítico
        double critChance = stat(data, "crit_chance", 0.05);
        double critMult   = stat(data, "crit_multiplier", 2.0);
        // Crit is rolled before the dodge check, so a crit can still be dodged, and its particle
        // still shows.
        if (MartialConfig.enableCrit && RNG.nextDouble() < critChance) {
            damage *= critMult;
            // Sent to the clients: a count of 0 gives one particle moving up at 0.5.
            attacker.func_71121_q().func_175739_a(EnumParticleTypes.CRIT,
                target.field_70165_t, target.field_70163_u + target.field_70131_O * 0.8, target.field_70161_v,
                0, 0, 0.5, 0, 1.0);
        }

        // Esquiva / Bloqueio / Contra-ataque no alvo
        IMartialData td = target.getCapability(MartialCapability.MARTIAL_DATA, null);
        if (td != null) {
            double dodge   = stat(td, "dodge_chance",  0.02);
            double block   = stat(td, "block_chance",  0.02);
            double counter = stat(td, "counter_chance", 0.0);

            if (MartialConfig.enableDodge && RNG.nextDouble() < dodge)   {
                attacker.func_145747_a(new TextComponentString(
                    "§7" + target.func_70005_c_() + " esquivou!"));
                return 0;
            }
            if (MartialConfig.enableBlock && RNG.nextDouble() < block) {
                damage *= 0.5;
            }
            // The counter hits the attacker for 30% of the damage so far, after crit and block but
            // before penetration, e.g. 10 becomes 3. Only player targets can counter.
            if (MartialConfig.enableCounter && RNG.nextDouble() < counter && target instanceof EntityPlayerMP) {
                attacker.func_70097_a(
                    DamageSource.func_76365_a((EntityPlayerMP) target),
                    (float)(damage * 0.3));
                attacker.func_145747_a(new TextComponentString(
                    "§c" + target.func_70005_c_() + " contra-atacou!"));
            }
        }

        // Penetração de armadura
        double pen = stat(data, "penetration", 0.0);
        if (MartialConfig.enablePenetration && pen > 0 && target.func_70658_aO() > 0) {
            float effectiveArmor = (float)(target.func_70658_aO() * (1.0 - pen));
            // Approximate armor reduction: damage * (1 - armor/25 * 0.8)
            // Calculate how much extra damage the reduced armor allows:
            double reductionNormal = 1.0 - (target.func_70658_aO() / 25.0 * 0.8);
            double reductionPenalty = 1.0 - (effectiveArmor / 25.0 * 0.8);
            // Example: armor 20 with penetration 0.5 gives effective armor 10, normal 1 − 0.64 =
            // 0.36, reduced 0.68, so damage × 1.89. From about 30.9 armor upward normal drops to
            // 0.01 or less, and this guard skips the scaling.
            if (reductionNormal > 0.01) {
                damage *= (reductionPenalty / reductionNormal);
            }
        }

        // Dano verdadeiro
        double trueRatio = stat(data, "true_damage_ratio", 0.0);
        if (MartialConfig.enableTrueDamage && trueRatio > 0) {
            // true damage portion is amplified by 1.5x
            damage = damage * (1.0 - trueRatio) + (damage * trueRatio * 1.5);
        }

        return Math.max(0, damage);
    }

    /**
     * Atualiza os bônus de combate baseados no nível do player.
     */
    public static void applyLevelBonuses(IMartialData data) {
        // Example at level 1000: crit 0.25, multiplier 3.0, dodge 0.15, block 0.12, penetration
        // 0.05, true damage 0.10, counter 0.25.
        double lvl = data.getLevel();
        data.setStat("crit_chance",  Math.min(0.40,  0.05 + lvl * 0.0002));
        data.setStat("crit_multiplier",    Math.min(5.0,   2.0  + lvl * 0.001));
        data.setStat("dodge_chance", Math.min(0.30,  0.02 + lvl * 0.00013));
        data.setStat("block_chance", Math.min(0.30,  0.02 + lvl * 0.0001));
        // Penetração: máximo 80%
        data.setStat("penetration",  Math.min(0.80,  lvl * 0.00005));
        // Dano verdadeiro: máximo 50%
        data.setStat("true_damage_ratio", Math.min(0.50, lvl * 0.0001));
        // Below level 300 counter_chance keeps whatever it held before and is not reset. At
        // exactly 300 it is set to 0, which stat() reads back as its default 0.
        if (lvl >= 300) {
            // Contra-ataque disponível: nível 300+, máximo 25%
            data.setStat("counter_chance", Math.min(0.25, (lvl - 300) / 700.0 * 0.25));
        }
    }

    private static double stat(IMartialData data, String key, double def) {
        double v = data.getStat(key);
        // A stat stored as exactly 0 cannot be told from a missing one, so it yields the default;
        // e.g. level 0 stores penetration 0, which reads back as 0.0.
        return v == 0 ? def : v;
    }
}
