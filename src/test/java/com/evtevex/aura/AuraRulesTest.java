/*
 * Pins the numeric rules behind the aura: drain by type and mastery and the Qi needed to activate,
 * the damage let through under each aura, the Qi aura's boost to technique damage, Demoniaca's
 * corruption stages and Dominio's slowdown on nearby players. Games come from MeditationAuraTest's
 * game helper, so each scenario is a script of chat commands, key presses and ticks applied in
 * order.
 */
package com.evtevex.aura;

import static com.evtevex.aura.MeditationAuraTest.auraModifier;
import static com.evtevex.aura.MeditationAuraTest.data;
import static com.evtevex.aura.MeditationAuraTest.game;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.UUID;

import com.evtevex.capabilities.IMartialData;
import com.evtevex.config.MartialConfig;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.MobEffects;
import net.minecraft.util.DamageSource;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Start;

/** The rules the aura toggle rests on: drain and the Qi floor, damage reduction, Demoniaca stages, Dominio suppression. */
class AuraRulesTest {

    /**
     * Id of the modifier Dominio puts on a nearby player; looking it up on both players shows who
     * is dominated.
     */
    static final UUID AURA_SUP = UUID.fromString("b2c3d4e5-a000-0002-0000-000000000002");

    @TempDir File dir;

    @Test
    void drainAndQiFloor() {
        // In these three cases the base drain is scaled by 1 at mastery 0, 0.85 at 50 and 0.7 at
        // 100.
        assertEquals(2.0, AuraHandler.getEffectiveDrain(AuraType.OFENSIVA, 0), 1e-9);
        assertEquals(2.5 * 0.85, AuraHandler.getEffectiveDrain(AuraType.DOMINIO, 50), 1e-9);
        assertEquals(3.0 * 0.7, AuraHandler.getEffectiveDrain(AuraType.DEMONIACA, 100), 1e-9);

        // activation needs Qi for 60 ticks of drain: 120 for Ofensiva at mastery 0
        Start game = game(dir, "/martial aura give ofensiva", "/martial qi set 119", "key N");
        EntityPlayerMP p = game.player;
        assertFalse(data(p).isAuraActive());
        assertTrue(p.chat.contains("Qi insuficiente para manifestar a Aura."));
        // 119 was one short of 2.0 × 60 = 120, so the first key N failed with the message above;
        // exactly 120 is enough.
        game.input("/martial qi set 120");
        game.input("key N");
        assertTrue(data(p).isAuraActive());
        assertEquals(0.4, auraModifier(p).getAmount(), 1e-9);

        // With 1 Qi left against a drain of 2.0 the next tick cannot pay, so the aura drops, its
        // modifier is removed and the client copy turns off in the same tick.
        game.input("/martial qi set 1");
        game.input("tick 1");
        assertFalse(data(p).isAuraActive());
        assertTrue(p.chat.contains("Aura dissipada -- Qi esgotado."));
        assertNull(auraModifier(p));
        assertFalse(data(game.mc.field_71439_g).isAuraActive());
    }

    @Test
    void damageTakenByTypeAndMastery() {
        EntityPlayerMP p = new Start(dir).player;
        IMartialData d = data(p);
        // Rows are type, mastery and damage let through from a 10-point hit, null meaning no aura:
        // Qi changes nothing, Ofensiva lets 9 through, Defensiva at 100 only 5.5, and Dominio at
        // 50 and Demoniaca at 100 both 7.5.
        Object[][] cases = {{null, 0, 10f}, {AuraType.OFENSIVA, 0, 9f}, {AuraType.DEFENSIVA, 100, 5.5f},
                {AuraType.DOMINIO, 50, 7.5f}, {AuraType.QI, 0, 10f}, {AuraType.DEMONIACA, 100, 7.5f}};
        for (Object[] c : cases) {
            AuraType t = (AuraType) c[0];
            // Flag and type id are set straight on the data, skipping activation and its Qi check;
            // the empty id means no aura.
            d.setAuraActive(t != null);
            d.setActiveAuraType(t == null ? "" : t.id);
            if (t != null) d.setAuraMastery(t.id, (Integer) c[1]);
            p.setHealth(20f);
            p.field_70172_ad = 0; // each case is a fresh hit, not one inside the last one's immunity
            p.func_70097_a(DamageSource.field_76377_j, 10f);
            // The drop from the 20 set before the hit is the damage that got through.
            assertEquals((Float) c[2], 20f - p.func_110143_aJ(), 1e-4, String.valueOf(t));
        }
    }

    @Test
    void qiAuraAmplifiesTechniqueDamage() {
        // Crits off, so a crit in one run cannot skew the comparison of the two runs.
        MartialConfig.enableCrit = false;
        float[] dealt = new float[2];
        for (int on = 0; on < 2; on++) {
            // Run 0 types an empty line where run 1 presses N, so only the aura differs; each run
            // has its own folder.
            Start game = game(new File(dir, "run" + on), "/martial level set 100", "tick 1",
                    "/martial art give punho_do_tigre", "/martial activate punho_do_tigre",
                    "/martial mastery set punho_do_tigre 50", "/martial aura give qi", "/martial qi set 9999",
                    on == 1 ? "key N" : "", "key Z");
            dealt[on] = 20f - game.mobs.get(0).func_110143_aJ();
        }
        assertTrue(dealt[0] > 0);
        // The Qi aura multiplies technique damage by 1.2.
        assertEquals(dealt[0] * 1.2f, dealt[1], 1e-3);
    }

    @Test
    void demoniacaStages() {
        // Pairs of mastery and stage: the stage steps up at 10, 40, 75 and 100, and the value just
        // below each step stays on the lower stage.
        int[][] stages = {{0, 0}, {9, 0}, {10, 1}, {39, 1}, {40, 2}, {74, 2}, {75, 3}, {99, 3}, {100, 4}};
        for (int[] s : stages) assertEquals(s[1], AuraHandler.getDemonicCorruptionStage(s[0]), "mastery " + s[0]);

        Start game = game(dir, "/martial level set 80", "/martial rank set imperador_marcial", "/martial aura give demoniaca",
                "/martial aura mastery set 100", "/martial qi set 99999", "key N");
        EntityPlayerMP p = game.player;
        assertTrue(data(p).isAuraActive());
        p.func_70015_d(5);
        // After 60 ticks at mastery 100 the effects of stages 2 to 4 are all present, and the
        // stage message was sent once, not once per tick.
        game.input("tick 60");
        assertFalse(p.isBurning(), "stage 2 puts the fire out");
        assertNotNull(p.func_70660_b(MobEffects.field_76426_n));
        assertNotNull(p.func_70660_b(MobEffects.field_76420_g), "stage 3 strength");
        assertNotNull(p.func_70660_b(MobEffects.field_76428_l), "stage 4 regeneration");
        assertEquals(1, p.chat.stream().filter(l -> l.contains("Novo estágio: Demônio Celestial")).count());
    }

    @Test
    void dominioSlowsNearbyPlayers() {
        Start game = game(dir, "/martial level set 80", "/martial rank set imperador_marcial", "/martial aura give dominio",
                "/martial qi set 99999", "key N");
        EntityPlayerMP other = game.join("Other");
        game.input("tick 20");
        AttributeModifier sup = other.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111127_a(AURA_SUP);
        // Dominio applies -0.25 to the other player and nothing to its own caster.
        assertEquals(-0.25, sup.getAmount(), 1e-9);
        assertNull(game.player.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111127_a(AURA_SUP));
        // Turning the aura off lifts the slowdown at once; the second N below turns it back on for
        // the range check.
        game.input("key N");
        assertNull(other.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111127_a(AURA_SUP), "lifted with the aura");
        game.input("key N");

        other.setPosition(100, 64, 0.5);
        game.input("tick 20");
        assertNull(other.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111127_a(AURA_SUP), "lifted out of range");

        // a higher rank with an active aura is not dominated
        other.setPosition(2.5, 64, 0.5);
        game.input("/martial rank set santo_marcial Other");
        game.input("/martial aura give defensiva Other");
        data(other).setQi(99999);
        // The other player's aura is switched on by calling the handler directly instead of a key
        // press.
        AuraHandler.activateAura(other, data(other), AuraType.DEFENSIVA);
        game.input("tick 20");
        assertTrue(data(other).isAuraActive());
        assertNull(other.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111127_a(AURA_SUP));
    }
}
