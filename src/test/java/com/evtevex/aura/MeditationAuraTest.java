/*
 * Drives meditation, the aura unlock, the aura toggle and aura sense as a player would, through
 * chat commands, key presses and ticks on the start. Each test checks both the server player's
 * data and the client's copy of it. The static helpers data, game and auraModifier are also
 * imported by AuraRulesTest, so changing them affects both classes.
 */
package com.evtevex.aura;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.UUID;

import com.evtevex.capabilities.IMartialData;
import com.evtevex.capabilities.MartialCapability;
import net.minecraft.entity.Entity;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.MobEffects;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Start;

/** Meditation (key M), the aura unlock, the aura toggle (key N) and aura sense (key J) through the start. */
class MeditationAuraTest {

    /**
     * Id of the modifier the aura adds; auraModifier looks it up, and null means no aura bonus is
     * in place.
     */
    static final UUID AURA_DMG = UUID.fromString("b2c3d4e5-a000-0001-0000-000000000001");

    @TempDir File dir;

    static IMartialData data(Entity p) {
        return p.getCapability(MartialCapability.MARTIAL_DATA, null);
    }

    /**
     * Builds a fresh game in dir and feeds each line to input in order; an empty line is accepted,
     * which AuraRulesTest uses to skip a key press.
     */
    static Start game(File dir, String... lines) {
        Start game = new Start(dir);
        for (String l : lines) game.input(l);
        return game;
    }

    static AttributeModifier auraModifier(EntityPlayerMP p) {
        return p.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111127_a(AURA_DMG);
    }

    @Test
    void keyMTogglesMeditation() {
        Start game = game(dir, "/martial qi set 0", "tick 40");
        EntityPlayerMP p = game.player;
        // Qi gained in 40 ticks from zero without meditating, the baseline the meditating run must
        // more than double.
        double idleGain = data(p).getQi();

        game.input("/martial qi set 0");
        game.input("key M");
        assertTrue(data(p).isMeditating());
        assertTrue(p.chat.contains("[Meditação] Mente em paz... Qi e Stamina se recuperam rapidamente."));
        assertNotNull(p.func_70660_b(MobEffects.field_76440_q));
        // The second effect reads 254 while meditating and is removed when meditation ends.
        assertEquals(254, p.func_70660_b(MobEffects.field_76421_d).func_76458_c());
        assertTrue(data(game.mc.field_71439_g).isMeditating(), "client sees meditating");

        game.input("tick 40");
        // idleGain > 0 keeps the check meaningful: with no idle gain any positive Qi would pass
        // the doubling test.
        assertTrue(data(p).getQi() > 2 * idleGain && idleGain > 0, "Qi rises faster: " + data(p).getQi() + " vs " + idleGain);

        // Both fields set to 1 are reset to 0 by the next tick while meditating.
        p.field_70159_w = 1; p.field_70179_y = 1;
        game.input("tick 1");
        assertEquals(0, p.field_70159_w);
        assertEquals(0, p.field_70179_y);

        game.input("click");
        // The first mob still has its starting 20 after the click.
        assertEquals(20f, game.mobs.get(0).func_110143_aJ(), "a meditating player does no damage");

        game.input("key M");
        assertFalse(data(p).isMeditating());
        assertTrue(p.chat.contains("[Meditação encerrada]"));
        assertNull(p.func_70660_b(MobEffects.field_76421_d));
        assertFalse(data(game.mc.field_71439_g).isMeditating());
    }

    @Test
    void auraUnlocksWithAdvancement() {
        // Every other unlock requirement is set to its top value, so Qi alone decides; the assert
        // message puts the threshold at 95% of Qi.
        Start game = game(dir, "/martial level set 80", "/martial rank set imperador_marcial",
                "/martial stats set meditationTicks 1800000", "/martial art unlockall", "/martial mastery all 100",
                "/martial qi set 0", "tick 1");
        EntityPlayerMP p = game.player;
        assertFalse(data(p).hasAuraUnlocked(), "Qi below 95% blocks the unlock");

        game.input("/martial qi set 99999");
        game.input("tick 1");
        assertTrue(data(p).hasAuraUnlocked());
        assertTrue(p.chat.contains("[CONQUISTA] Você despertou a Aura! Use [N] para ativá-la."));
        assertTrue(data(game.mc.field_71439_g).hasAuraUnlocked());
        // Besides the data flag, the server grants the advancement evtevex:aura.
        assertTrue(p.func_192039_O().func_192747_a(
                p.func_71121_q().func_191952_z().func_192778_a(new ResourceLocation("evtevex", "aura"))).func_192105_a());
    }

    @Test
    void keyNTogglesAura() {
        Start game = game(dir, "/martial aura give defensiva", "/martial aura mastery set 50", "/martial qi set 999", "key N");
        EntityPlayerMP p = game.player;
        assertTrue(data(p).isAuraActive());
        assertTrue(p.chat.contains("Aura Defensiva manifestada."));
        // Defensiva at mastery 50 gives 0.05 with operation 1, the same 0.05 taken off the 0.65
        // damage factor below.
        assertEquals(0.05, auraModifier(p).getAmount(), 1e-9);
        assertEquals(1, auraModifier(p).getOperation());
        assertTrue(data(game.mc.field_71439_g).isAuraActive(), "client's copy shows the aura");

        // drain 1.5 * 0.85, Defensiva regen 0.3 + 0.2: 0.775 net per tick, at most one passive regen of 0.55
        double qi = data(p).getQi();
        game.input("tick 10");
        double lost = qi - data(p).getQi();
        // 10 × 0.775 = 7.75 with no passive regen, 7.75 − 0.55 = 7.2 with one, hence the bounds.
        assertTrue(lost > 7.1 && lost < 7.8, "lost " + lost);

        p.func_70097_a(DamageSource.field_76377_j, 10f);
        assertEquals(14f, p.func_110143_aJ(), 1e-4, "10 damage * (0.65 - 0.05)");

        game.input("key N");
        assertFalse(data(p).isAuraActive());
        assertNull(auraModifier(p));
        assertFalse(data(game.mc.field_71439_g).isAuraActive());

        // The stored defensiva type manifests again without another give.
        game.input("key N");
        assertTrue(data(p).isAuraActive(), "the given aura manifests again");
        assertEquals("defensiva", data(p).getActiveAuraType());
    }

    @Test
    void keyJSensesNearbyAuras() {
        Start game = game(dir, "key J");
        EntityPlayerMP p = game.player;
        // Without an aura unlock, key J only reports the missing awakening.
        assertTrue(p.chat.contains("Você não possui o despertar da Aura."));

        game.input("/martial aura give defensiva");
        game.input("key J");
        assertTrue(p.chat.contains("[Sentido de Aura] Nenhuma aura detectada em 64 blocos."));

        EntityPlayerMP other = game.join("Other");
        game.input("/martial aura give defensiva Other");
        // Qi is set on the data so the direct activateAura call below can pay its Qi cost.
        data(other).setQi(999);
        AuraHandler.activateAura(other, data(other), AuraType.DEFENSIVA);
        // One tick carries the other player's aura state to the client, which clientCopy reads.
        game.input("tick 1");
        IMartialData seen = data(game.clientCopy(other));
        assertTrue(seen.isAuraActive(), "PacketAuraBroadcast reached the client");
        assertEquals("defensiva", seen.getActiveAuraType());

        game.input("key J");
        String last = p.chat.get(p.chat.size() - 1);
        // Only the last chat line is checked: the other player with its aura name at 2.0 blocks.
        assertTrue(last.startsWith("[Sentido de Aura] Detectado:") && last.contains("Other -- Aura Defensiva (2.0 blocos)"), last);
    }
}
