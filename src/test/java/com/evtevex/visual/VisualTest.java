/*
 * Checks what a player sees through a full Start session. start() builds the game, renders one
 * frame, unlocks every art at mastery 100 and then runs the test's own lines. frame() inputs
 * "frame" and keeps only the lines that this render added to Show.LINES. From those lines, line()
 * picks the "particles:" summary or the "pose Player:" line, and phase() reads the client player's
 * animation state.
 */
package com.evtevex.visual;

import static org.junit.jupiter.api.Assertions.*;

import com.evtevex.animation.AnimPhase;
import com.evtevex.animation.MartialAnimationHandler;
import com.evtevex.config.MartialConfig;
import com.evtevex.particles.StyleParticleHandler;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.util.ResourceLocation;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Show;
import standin.Start;

/** Particles, animations and the combo notice through the start, as a player sees them. */
class VisualTest {
    @TempDir Path dir;

    private Start start(String... lines) {
        Start g = new Start(dir.toFile());
        MartialConfig.enableCrit = false; // a crit adds a random CRIT particle to the frame
        g.mc.renderFrame();
        // Every art is unlocked at mastery 100 so any style can be activated and its technique
        // used.
        run(g, "/martial art unlockall", "/martial mastery all 100");
        run(g, lines);
        return g;
    }

    private static void run(Start g, String... lines) {
        for (String l : lines) g.input(l);
    }

    /** The lines one frame shows. */
    private static List<String> frame(Start g) {
        int from = Show.LINES.size();
        g.input("frame");
        // Copied because subList is a view on the static list, which keeps growing.
        return List.copyOf(Show.LINES.subList(from, Show.LINES.size()));
    }

    private static String line(List<String> shown, String prefix) {
        // Gives "" when no line matches, so a test can check that a line is absent.
        return shown.stream().filter(s -> s.startsWith(prefix)).findFirst().orElse("");
    }

    private AnimPhase phase(Start g) {
        return MartialAnimationHandler.getOrCreate(g.mc.field_71439_g.func_110124_au()).phase;
    }

    @Test
    void techniqueKeysDrawEachStyleEffectAndPoseThenModelIsRestored() {
        // Three ticks in, the technique pose is still playing when the frame is drawn.
        Start g = start("/martial activate lamina_do_norte", "hold sword", "key Z", "tick 3");
        List<String> shown = frame(g);
        assertEquals("particles: END_ROD x15, SPELL_INSTANT x30", line(shown, "particles:"));
        assertTrue(line(shown, "pose Player:").contains("rightArm x=-0.60"), shown::toString);
        // After the frame, every model part is back at 0 on all three axes, so the pose was taken
        // off after rendering.
        for (ModelRenderer part : g.mc.renderPlayer.func_177087_b().parts())
            assertEquals(0f, Math.abs(part.field_78795_f) + Math.abs(part.field_78796_g) + Math.abs(part.field_78808_h), part.name);

        run(g, "/martial activate punho_do_tigre", "hold empty", "key Z", "tick 3");
        shown = frame(g);
        assertEquals("particles: CRIT x60, SMOKE_NORMAL x30", line(shown, "particles:"));
        assertNotEquals("", line(shown, "pose Player:"));

        // frozen_soul_art plays its own trail, not the freeze indicator
        run(g, "/martial activate frozen_soul_art", "hold sword", "key Z");
        assertTrue(line(frame(g), "particles:").contains("SNOW_SHOVEL x37"));
    }

    @Test
    void moonlightParticleUsesItsRegisteredSprite() throws Exception {
        Start g = start("/martial activate moonlight_sword_dance", "hold sword", "key Z");
        assertTrue(line(frame(g), "particles:").contains("ParticleMoonlight x10"));
        // The sprite must be registered in the texture map and its PNG must be on the classpath.
        assertTrue(g.mc.textureMap.sprites.containsKey(new ResourceLocation("evtevex", "particle/moonlight")));
        assertNotNull(getClass().getResource("/assets/evtevex/textures/particle/moonlight.png"));
    }

    @Test
    void rankAuraMeditationAuraTypeAndAwakeningShowOnThePlayer() {
        Start g = start("/martial rank set REI_MARCIAL", "tick 6");
        assertTrue(line(frame(g), "particles:").contains("PORTAL"));

        run(g, "key M", "tick 20");
        List<String> shown = frame(g);
        assertTrue(line(shown, "particles:").contains("SPELL_WITCH"));
        assertTrue(line(shown, "pose Player:").contains("leftLeg x=-1.3"), shown::toString);
        run(g, "key M", "tick 40", "/martial awakening set DESPERTAR_I", "tick 2");
        assertEquals(AnimPhase.AWAKENING, phase(g));
        assertNotEquals("", line(frame(g), "pose Player:"));

        run(g, "/martial aura give ofensiva", "/martial qi set 138", "key N", "tick 1");
        assertEquals(AnimPhase.AURA_ACTIVATE, phase(g));
        assertTrue(line(frame(g), "particles:").contains("CRIT_MAGIC"));
    }

    @Test
    void fourClicksPlayComboPoseAndFinisherParticles() {
        Start g = start("/martial activate basic_combat", "click", "tick 2");
        assertEquals(AnimPhase.M1_COMBO, phase(g));
        assertNotEquals("", line(frame(g), "pose Player:"));
        run(g, "click", "click", "click");
        List<String> shown = frame(g);
        assertEquals("particles: CRIT_MAGIC x16", line(shown, "particles:"));
        // §e and §6 are Minecraft colour codes in the notice text, and the fourth click adds the
        // finisher mark.
        assertTrue(shown.contains("text: §eCombo 4/4 §6[FINISHER]"), shown::toString);
    }

    @Test
    void clickShowsComboNoticeOnlyWithTheWeaponTheStyleNeeds() {
        StyleParticleHandler.comboExpireMs = 0;
        Start g = start("/martial activate lamina_do_norte", "hold empty", "click");
        // lamina_do_norte needs a sword: a click with an empty hand shows no combo notice, and a
        // click with a sword shows step 1 of 4.
        assertFalse(frame(g).stream().anyMatch(s -> s.contains("Combo")));
        run(g, "hold sword", "click");
        assertTrue(frame(g).contains("text: §eCombo 1/4"));
    }

    @Test
    void techParticlesSwitchedOffByReload() throws Exception {
        Start g = start("/martial activate punho_do_tigre");
        // The reload changes static config, so finally turns tech particles back on for later
        // tests whatever happens.
        try {
            techParticles(g, false);
            run(g, "key Z");
            // With tech particles off, the technique draws no particles line at all.
            assertEquals("", line(frame(g), "particles:"));
        } finally {
            techParticles(g, true);
        }
    }

    /** Sets "Ativar tecnicas", with crits off, in the config file (the first test's folder may be gone) and reloads. */
    private static void techParticles(Start g, boolean on) throws Exception {
        Files.createDirectories(Start.configFile.toPath().getParent());
        // The whole file is written, so it keeps crits off too, because the reload reads every
        // setting from this file.
        Files.writeString(Start.configFile.toPath(),
                "combat {\n    B:enableCrit=false\n}\nparticles {\n    B:enableTechParticles=" + on + "\n}\n");
        g.input("/martial reload");
    }
}
