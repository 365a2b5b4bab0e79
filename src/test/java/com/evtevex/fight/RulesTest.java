/*
 * Checks the exact rules behind fighting by calling StyleExecutor.execute,
 * CombatStats.calculateDamage and FrozenHandler directly on a Start session. Player data is set
 * through the capability d instead of chat commands. start() turns crits off so every amount is
 * fixed, and each test traces a formula or a chain of checks with known numbers. zombie1, the
 * first mob, is the usual target and starts at 20 health.
 */
package com.evtevex.fight;

import static org.junit.jupiter.api.Assertions.*;

import com.evtevex.awakening.AwakeningLevel;
import com.evtevex.capabilities.IMartialData;
import com.evtevex.capabilities.MartialCapability;
import com.evtevex.config.MartialConfig;
import com.evtevex.frozen.FrozenHandler;
import com.evtevex.martialarts.MartialStyle;
import com.evtevex.martialarts.StyleExecutor;
import com.evtevex.ranks.MartialRank;
import com.evtevex.stats.CombatStats;
import java.nio.file.Path;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.MobEffects;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Show;
import standin.Start;

/** The rules the fighting jobs rest on: technique checks, formulas, combo steps, freeze, combat switches. */
class RulesTest {
    @TempDir Path dir;
    Start game;
    IMartialData d;
    EntityMob zombie1;

    @BeforeEach void start() {
        MartialConfig.enableCrit = false;
        Show.LINES.clear();
        game = new Start(dir.toFile());
        d = data(game.player);
        zombie1 = game.mobs.get(0);
    }

    private IMartialData data(EntityPlayer p) { return p.getCapability(MartialCapability.MARTIAL_DATA, null); }
    private void in(String... lines) { for (String l : lines) game.input(l); }
    private String lastChat() { return game.player.chat.get(game.player.chat.size() - 1); }

    /**
     * A refused technique must name the reason in chat, spend no Qi and leave zombie1 at its full
     * 20 health.
     */
    private void refused(MartialStyle style, int idx, String message) {
        double qi = d.getQi();
        StyleExecutor.execute(game.player, style, idx);
        assertTrue(lastChat().contains(message), lastChat());
        assertEquals(qi, d.getQi());
        assertEquals(20f, zombie1.func_110143_aJ());
    }

    /**
     * The states are undone one at a time, so each message also shows which check comes first. For
     * example, with mastery still 0, the unequipped style is refused for equipment and not for
     * mastery.
     */
    @Test void executeChecks() {
        MartialStyle basic = MartialStyle.BASIC_COMBAT;
        d.setMeditating(true);
        refused(basic, 0, "Não pode usar técnicas meditando.");
        d.setMeditating(false);
        refused(MartialStyle.IRON_MOUNTAIN_FIST, 0, "Equipe Iron Mountain Fist primeiro.");
        refused(basic, 0, "Técnica bloqueada. Maestria necessária: 1");
        d.setStyleMastery(basic, 10);
        // Technique 3 asks for 999, above any mastery set here, so it stays locked.
        refused(basic, 3, "Maestria necessária: 999");
        // A cooldown holds an end time in milliseconds: one a minute ahead is active, and 0 clears
        // it.
        d.setStyleCooldown("basic_combat_t0", System.currentTimeMillis() + 60_000);
        refused(basic, 0, "Impacto Marcial em cooldown.");
        d.setStyleCooldown("basic_combat_t0", 0);
        in("hold sword");
        refused(basic, 0, "Esta Arte requer mãos vazias.");
        in("hold empty");
        // 31 is one short of technique 0's cost of 32 (8 x 4.0, as traced in
        // qiCostAndDamageFormulas).
        d.setQi(31);
        refused(basic, 0, "Qi insuficiente.");
        in("/martial art give nine_heavenly_swords", "/martial activate nine_heavenly_swords");
        d.setStyleMastery(MartialStyle.NINE_HEAVENLY_SWORDS, 10);
        refused(MartialStyle.NINE_HEAVENLY_SWORDS, 0, "precisa estar segurando uma espada");
        // A refusal must not start the cooldown.
        assertFalse(d.isOnStyleCooldown("nine_heavenly_swords_t0"));
    }

    @Test void qiCostAndDamageFormulas() {
        MartialStyle basic = MartialStyle.BASIC_COMBAT;
        d.setStyleMastery(basic, 10);
        d.setRank(MartialRank.DISCIPULO_MARCIAL);
        d.setAwakening(AwakeningLevel.DESPERTAR_I);
        d.setQi(1000);
        double qi = d.getQi();
        StyleExecutor.execute(game.player, basic, 0);
        // Technique 0 costs 8 x 4.0 x (1 + 0.6 x 0) = 32 Qi.
        assertEquals(qi - 8 * 4.0, d.getQi(), 1e-9); // cost x qiCostScale x (1 + 0.6 idx)
        // damage x (1 + mastery/100 x 1.5) x rank damage x awakening
        assertEquals(20 - 3.0 * 1.15 * 1.2 * 1.5, zombie1.func_110143_aJ(), 1e-4);
        assertTrue(d.isOnStyleCooldown("basic_combat_t0"));
        qi = d.getQi();
        float health = zombie1.func_110143_aJ();
        StyleExecutor.execute(game.player, basic, 1);
        // Technique 1 costs 12 x 4.0 x 1.6 = 76.8 Qi.
        assertEquals(qi - 12 * 4.0 * 1.6, d.getQi(), 1e-9);
        // all three hits of the burst land in full, none lost to the target's hurt immunity
        assertEquals(health - 3 * 0.55f * 4.0f * 1.15f * 1.2f * 1.5f, zombie1.func_110143_aJ(), 1e-4);
        in("/martial art give gathering_ten_thousand_shadows", "/martial activate gathering_ten_thousand_shadows");
        d.setStyleMastery(MartialStyle.GATHERING_TEN_THOUSAND_SHADOWS, 10);
        d.setShadowQi(50);
        qi = d.getQi();
        StyleExecutor.execute(game.player, MartialStyle.GATHERING_TEN_THOUSAND_SHADOWS, 0);
        assertEquals(30, d.getShadowQi(), 1e-9); // shadow styles pay 20 + 15 idx Shadow Qi
        assertEquals(qi, d.getQi());
    }

    @Test void comboStepsResetAndFinisher() {
        // 61 ticks pass between the two clicks, one more than the limit.
        in("hold empty", "click", "tick 61", "click");
        assertEquals(1, d.getStat("m1_combo_step")); // a gap over 60 ticks restarts the chain
        game.player.setSprinting(true);
        in("click");
        assertEquals(1, d.getStat("m1_combo_step")); // sprinting restarts it too
        game.player.setSprinting(false);
        in("click", "click");
        float h2 = game.mobs.get(1).func_110143_aJ();
        in("click");
        assertEquals(4, d.getStat("m1_combo_step"));
        // h2 was read just before the fourth click, so this 1.7 x 0.6 = 1.02 comes from the
        // finisher alone.
        assertEquals(h2 - 1.7f * 0.6f, game.mobs.get(1).func_110143_aJ(), 1e-4); // finisher area: 60%
        in("click");
        assertEquals(1, d.getStat("m1_combo_step"));
        d.setMeditating(true); // a meditating player cannot attack
        float h1 = zombie1.func_110143_aJ();
        in("click");
        assertEquals(h1, zombie1.func_110143_aJ());
    }

    @Test void freezeTiersAndDecay() {
        // Stack tiers: 3 stacks give the first effect at amplifier 0. 4 stacks give amplifier 1,
        // still without the second effect. 7 stacks give amplifier 2 plus a third effect. The
        // capped count gives amplifier 6 and stops sideways motion.
        FrozenHandler.addFrozen(zombie1, 3);
        assertEquals(0, zombie1.func_70660_b(MobEffects.field_76421_d).func_76458_c());
        FrozenHandler.addFrozen(zombie1, 1);
        assertEquals(1, zombie1.func_70660_b(MobEffects.field_76421_d).func_76458_c());
        assertNull(zombie1.func_70660_b(MobEffects.field_76419_f));
        FrozenHandler.addFrozen(zombie1, 3);
        assertEquals(2, zombie1.func_70660_b(MobEffects.field_76421_d).func_76458_c());
        assertNotNull(zombie1.func_70660_b(MobEffects.field_76437_t));
        // Sideways motion is set to 1 so the cap can be seen to zero it.
        zombie1.field_70159_w = 1;
        FrozenHandler.addFrozen(zombie1, 5);
        assertEquals(FrozenHandler.MAX_STACKS, FrozenHandler.getStacks(zombie1));
        assertEquals(6, zombie1.func_70660_b(MobEffects.field_76421_d).func_76458_c());
        assertEquals(0, zombie1.field_70159_w);
        in("tick 60");
        // Decay does nothing for 60 ticks after the last hit, then takes one stack per 40 ticks:
        // 10, then 9, then 8. The asserts show MAX_STACKS is 10.
        assertEquals(10, FrozenHandler.getStacks(zombie1)); // not before 60 ticks without a hit
        in("tick 40");
        assertEquals(9, FrozenHandler.getStacks(zombie1));
        in("tick 40");
        assertEquals(8, FrozenHandler.getStacks(zombie1));
    }

    @Test void eachCombatSwitchStopsItsMechanic() {
        // The joined player is the target of each calculateDamage call. Its stats decide dodge,
        // block and counter; the attacker's stats decide crit, penetration and true damage.
        other = game.join("Other");
        IMartialData od = data(other);
        // No stat set below is ever cleared, so each later check also proves that an earlier stat
        // does nothing while its switch is off.
        setAll(false);
        d.setStat("crit_chance", 1);
        d.setStat("crit_multiplier", 3);
        assertSwitch(() -> MartialConfig.enableCrit = true, 30);
        od.setStat("dodge_chance", 1);
        assertSwitch(() -> MartialConfig.enableDodge = true, 0);
        od.setStat("block_chance", 1);
        assertSwitch(() -> MartialConfig.enableBlock = true, 5);
        other.armorValue = 20;
        d.setStat("penetration", 0.5);
        // Armor 20 with penetration 0.5 turns 10 into 10 x 0.68 / 0.36, about 18.89.
        assertSwitch(() -> MartialConfig.enablePenetration = true, 10 * 0.68 / 0.36);
        d.setStat("true_damage_ratio", 0.5);
        assertSwitch(() -> MartialConfig.enableTrueDamage = true, 12.5);
        od.setStat("counter_chance", 1);
        assertSwitch(() -> MartialConfig.enableCounter = true, 10);
        assertEquals(17f, game.player.func_110143_aJ()); // one counter: 30% of 10, the switch-off call did none
        setAll(true);
        // Puts every switch back on except crits, which start() also keeps off.
        MartialConfig.enableCrit = false;
    }

    private EntityPlayerMP other;

    /** The mechanic changes 10 damage only while its switch is on. */
    private void assertSwitch(Runnable switchOn, double expected) {
        // With every switch off, 10 must stay 10, so the change after switchOn comes from that one
        // mechanic alone.
        assertEquals(10, CombatStats.calculateDamage(game.player, other, d, 10), 1e-9);
        switchOn.run();
        assertEquals(expected, CombatStats.calculateDamage(game.player, other, d, 10), 1e-9);
        // Switched off again so the next check starts with everything off.
        setAll(false);
    }

    private static void setAll(boolean on) {
        MartialConfig.enableCrit = MartialConfig.enableDodge = MartialConfig.enableBlock = on;
        MartialConfig.enableCounter = MartialConfig.enablePenetration = MartialConfig.enableTrueDamage = on;
    }
}
