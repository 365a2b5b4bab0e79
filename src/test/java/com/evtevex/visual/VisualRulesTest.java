/*
 * Checks the client visuals without a game session, in three parts. ParticleRegistry.spawnEffect
 * is run into a fresh client world and its particles are counted by type. MartialAnimState phases
 * and durations are driven by the MartialAnimationHandler triggers and tick().
 * PlayerModelAnimator's Pre and Post render handlers are checked to apply a pose and then take it
 * back. All three share the one Minecraft instance from func_71410_x.
 */
package com.evtevex.visual;

import static org.junit.jupiter.api.Assertions.*;

import com.evtevex.animation.AnimPhase;
import com.evtevex.animation.MartialAnimState;
import com.evtevex.animation.MartialAnimationHandler;
import com.evtevex.animation.PlayerModelAnimator;
import com.evtevex.particles.ParticleRegistry;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import net.minecraftforge.client.event.RenderPlayerEvent;
import org.junit.jupiter.api.Test;

/** The rules particles and animations rest on: effect keys, animation phases and lengths, pose restore. */
class VisualRulesTest {
    private final Minecraft mc = Minecraft.func_71410_x();

    /** Particles drawn in the client world by one effect key, by type. */
    private Map<String, Integer> effect(String key, int count) {
        // A new client world per call, so the counts hold only this effect's particles.
        mc.field_71441_e = new World(true);
        ParticleRegistry.spawnEffect(key, 0, 64, 0, count);
        Map<String, Integer> n = new TreeMap<>();
        // Counts each type name. Map equality ignores order, so the TreeMap compares directly with
        // Map.of.
        mc.field_71441_e.particles.forEach(p -> n.merge(p, 1, Integer::sum));
        return n;
    }

    @Test
    void effectKeyGivesStyleTierFrozenStacksOrGenericBurst() {
        // Keys of the form style_tN pick a style and a tier, and frozen_N picks a freeze level. An
        // unknown tier falls back to tier 0, and an unknown style or a plain key gives count CRIT
        // particles.
        assertEquals(Map.of("END_ROD", 2, "SPELL_INSTANT", 4), effect("lamina_do_norte_t0", 4));
        assertEquals(Map.of("CLOUD", 12, "END_ROD", 4), effect("lamina_do_norte_t4", 4));
        assertEquals(effect("lamina_do_norte_t0", 4), effect("lamina_do_norte_tx", 4));
        assertEquals(Map.of("CLOUD", 11, "SNOW_SHOVEL", 11), effect("frozen_soul_art_t0", 4));
        assertEquals(Map.of("SNOWBALL", 5), effect("frozen_3", 3));
        assertEquals(Map.of("CLOUD", 7, "SNOWBALL", 7), effect("frozen_5", 5));
        assertEquals(Map.of("CLOUD", 10, "CRIT_MAGIC", 10, "SNOWBALL", 10), effect("frozen_8", 8));
        // A frozen key whose level is not a number still draws snowballs: 3 for a count of 1.
        assertEquals(Map.of("SNOWBALL", 3), effect("frozen_x", 1));
        assertEquals(Map.of("CRIT", 4), effect("no_such_style_t2", 4));
        assertEquals(Map.of("CRIT", 4), effect("sparkle", 4));
    }

    @Test
    void animationPhasesAndTheirLengths() {
        UUID u = UUID.randomUUID();
        MartialAnimState s = MartialAnimationHandler.getOrCreate(u);
        // The same state object s is used throughout, so each trigger overwrites its phase and
        // duration.
        MartialAnimationHandler.triggerCombo(u, "basic_combat", 2, false);
        assertEquals(AnimPhase.M1_COMBO, s.phase);
        // A non-finisher combo step lasts 6 ticks: after 5 it still runs, and the sixth ends it
        // with progress at 1.
        for (int i = 0; i < 5; i++) s.tick(1);
        assertEquals(AnimPhase.M1_COMBO, s.phase);
        s.tick(1);
        assertEquals(AnimPhase.NONE, s.phase);
        assertEquals(1f, s.progress);

        MartialAnimationHandler.triggerCombo(u, "basic_combat", 4, true);
        assertEquals(9f, s.duration);
        MartialAnimationHandler.triggerTechnique(u, "lamina_do_norte", 0);
        assertEquals(AnimPhase.TECHNIQUE, s.phase);
        assertEquals(14f, s.duration);
        assertEquals(1, s.styleType);
        MartialAnimationHandler.triggerTechnique(u, "punho_do_tigre", 3);
        assertEquals(18f, s.duration);
        assertEquals(0, s.styleType);
        MartialAnimationHandler.triggerTechnique(u, "punho_do_tigre", 5);
        assertEquals(24f, s.duration);
        assertTrue(s.finisher);
        MartialAnimationHandler.triggerAuraActivate(u, "demoniaca");
        assertEquals(AnimPhase.AURA_ACTIVATE, s.phase);
        assertEquals(18f, s.duration);
        assertEquals(3, s.styleType);

        s.meditating = true;
        // Meditation blends in at 0.15 per tick.
        s.tick(1);
        assertEquals(0.15f, s.meditateBlend, 1e-6);
    }

    @Test
    void poseIsRestoredAfterPostAndOnlyForThePlayerItWasAppliedTo() {
        // A fresh id gives this player its own animation state.
        EntityPlayer p = new EntityPlayer(new World(true), "P");
        p.setUniqueId(UUID.randomUUID());
        PlayerModelAnimator animator = new PlayerModelAnimator();
        ModelBiped model = mc.renderPlayer.func_177087_b();
        MartialAnimState s = MartialAnimationHandler.getOrCreate(p.func_110124_au());

        // Every angle starts at 0.3, so any change from Pre shows and Post must put 0.3 back.
        setAll(model, 0.3f);
        MartialAnimationHandler.triggerTechnique(p.func_110124_au(), "lamina_do_norte", 0);
        // Three ticks in, the technique pose is under way.
        for (int i = 0; i < 3; i++) s.tick(1);
        animator.onRenderPre(new RenderPlayerEvent.Pre(p, mc.renderPlayer));
        assertNotEquals(0.3f, model.field_178723_h.field_78795_f);
        animator.onRenderPost(new RenderPlayerEvent.Post(p, mc.renderPlayer));
        assertAll(model, 0.3f);

        // meditation adds to the angles already set, and is taken off again
        s.phase = AnimPhase.NONE;
        s.meditateBlend = 1f;
        animator.onRenderPre(new RenderPlayerEvent.Pre(p, mc.renderPlayer));
        // The leg's angle is 0.3 plus -80 degrees, about 0.3 - 1.396 = -1.096.
        assertEquals(0.3f + (float) Math.toRadians(-80), model.field_178721_j.field_78795_f, 1e-5);
        animator.onRenderPost(new RenderPlayerEvent.Post(p, mc.renderPlayer));
        assertAll(model, 0.3f);

        // an idle player's Post writes back nothing saved for another
        s.meditateBlend = 0f;
        // The angles are at 0.5 and there is nothing to apply, so Post must not write back the 0.3
        // saved on an earlier Pre.
        setAll(model, 0.5f);
        animator.onRenderPre(new RenderPlayerEvent.Pre(p, mc.renderPlayer));
        animator.onRenderPost(new RenderPlayerEvent.Post(p, mc.renderPlayer));
        assertAll(model, 0.5f);
    }

    private static void setAll(ModelBiped m, float v) {
        for (ModelRenderer r : m.parts()) r.field_78795_f = r.field_78796_g = r.field_78808_h = v;
    }

    private static void assertAll(ModelBiped m, float v) {
        for (ModelRenderer r : m.parts()) {
            assertEquals(v, r.field_78795_f, r.name);
            assertEquals(v, r.field_78796_g, r.name);
            assertEquals(v, r.field_78808_h, r.name);
        }
    }
}
