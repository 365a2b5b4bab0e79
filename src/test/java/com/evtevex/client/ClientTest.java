/*
 * Checks the client side after the start has loaded the mod: key bindings and their lang names,
 * the main screen opened with H, the HUD, NBT sync on join and the Clone copy, and the meditation
 * flag and technique cooldowns on the client. Screens and HUD are read through frame, which
 * renders one frame and returns only the lines it added to Show.LINES.
 */
package com.evtevex.client;

import static org.junit.jupiter.api.Assertions.*;

import com.evtevex.capabilities.IMartialData;
import com.evtevex.capabilities.MartialCapability;
import com.evtevex.capabilities.MartialData;
import com.evtevex.config.MartialConfig;
import com.evtevex.gui.GuiMartialMain;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.input.Keyboard;
import standin.Start;

/** Key bindings, the main screen, the HUD, the join sync, and meditation and cooldowns on the client, through the start. */
class ClientTest {

    @TempDir
    Path dir;

    private Start start() {
        Start game = new Start(dir.toFile());
        game.input(""); // the client runs its queued packet work
        return game;
    }

    private static IMartialData data(EntityPlayer p) {
        return p.getCapability(MartialCapability.MARTIAL_DATA, null);
    }

    private static List<String> frame(Start game) {
        // Show.LINES only grows, so the size taken before the frame marks where this frame's lines
        // begin.
        int from = standin.Show.LINES.size();
        game.input("frame");
        // Copied because subList is only a view of the shared list, which later frames keep
        // appending to.
        return new ArrayList<>(standin.Show.LINES.subList(from, standin.Show.LINES.size()));
    }

    @Test
    void keyBindingsHaveTheirDefaultKeysCategoryAndLangNames() throws Exception {
        start();
        Properties lang = new Properties();
        lang.load(new InputStreamReader(getClass().getResourceAsStream("/assets/evtevex/lang/en_us.lang"), StandardCharsets.UTF_8));
        // Name=key pairs in registration order; an empty key means the binding has no default and
        // must read KEY_NONE.
        String[] expected = {"main=H", "meditate=M", "deactivate=", "aura_toggle=N", "aura_sense=J",
            "technique1_Z=Z", "technique2_X=X", "technique3_C=C", "technique4_V=V", "technique5_B=B", "technique6_G=G",
            "hunter1_F=F", "hunter2_R=R", "hunter3_T=T", "hunter4_Y=Y", "hunter5_U=U"};
        List<String> want = new ArrayList<>(), got = new ArrayList<>();
        for (String e : expected) {
            String key = e.substring(e.indexOf('=') + 1);
            // For example "meditate=M" becomes key.evtevex.meditate with M's LWJGL key index.
            want.add("key.evtevex." + e.substring(0, e.indexOf('=')) + "=" + (key.isEmpty() ? Keyboard.KEY_NONE : Keyboard.getKeyIndex(key)));
        }
        for (KeyBinding kb : ClientRegistry.KEY_BINDINGS) {
            got.add(kb.getKeyDescription() + "=" + kb.getKeyCode());
            assertEquals("Martial Legend", kb.getKeyCategory());
            // Every binding needs a non-blank name in en_us.lang; a missing entry falls back to ""
            // and fails.
            assertFalse(lang.getProperty(kb.getKeyDescription(), "").isBlank(), kb.getKeyDescription() + " unnamed");
        }
        // Whole lists are compared, so order, count and each default key must all match.
        assertEquals(want, got);
    }

    @Test
    void keyHOpensTheMainScreenAndEscapeClosesIt() {
        Start game = start();
        game.input("key H");
        assertInstanceOf(GuiMartialMain.class, game.mc.field_71462_r);
        IMartialData d = data(game.mc.field_71439_g);
        // The Qi line is built from the client copy cast to int, so it matches whatever Qi the
        // client holds.
        assertTrue(frame(game).containsAll(List.of("text: §7Level:", "text: §f1", "text: §fMortal Comum",
                "text: §f§7Combate Marcial", "text: §f" + (int) d.getQi() + " / " + (int) d.getMaxQi())));
        game.input("key ESCAPE");
        assertNull(game.mc.field_71462_r);
        // After ESCAPE the screen is null and the next frame no longer draws its level label.
        assertFalse(frame(game).contains("text: §7Level:"));
    }

    @Test
    void hudShowsBarsStylePanelAndWatermarkUnlessSwitchedOff() {
        Start game = start();
        List<String> shown = frame(game);
        assertTrue(shown.containsAll(List.of("text: §6⚔ §eMortal Comum §7| §bNv.1", "text: §b❀",
                "text: §a[§fZ§a] §7Impacto Marcial", "text: §6EvteVex")), shown.toString());
        // the basic style's three labels sit side by side, none over the next
        String[] labels = {"§a[§fZ§a] §7Impacto Marcial", "§a[§fX§a] §7Rajada Marcial", "§a[§fC§a] §7Golpe Ascendente"};
        // For each adjacent pair, a label's left edge plus its rendered width must lie left of the
        // next label's left edge.
        for (int i = 0; i < 2; i++)
            assertTrue(game.mc.field_71466_p.lastX.get(labels[i]) + game.mc.field_71466_p.func_78256_a(labels[i])
                    < game.mc.field_71466_p.lastX.get(labels[i + 1]), labels[i]);
        // showWatermark is static and shared, so finally sets it back to true even when an assert
        // fails.
        MartialConfig.showWatermark = false;
        try {
            shown = frame(game);
            assertFalse(shown.contains("text: §6EvteVex"));
            assertTrue(shown.contains("text: §b❀"));
        } finally {
            MartialConfig.showWatermark = true;
        }
    }

    @Test
    void clientDataEqualsServerDataAfterJoinAndCloneCopiesIt() {
        Start game = start();
        // Comparing the NBT strings covers the whole state, so any field left out of the join sync
        // shows here.
        assertEquals(data(game.player).writeNBT().toString(), data(game.mc.field_71439_g).writeNBT().toString());

        game.input("/martial level set 42");
        EntityPlayerMP respawned = new EntityPlayerMP(game.world, "Player");
        // Clone is posted directly with the old player as source; the level set above must reach
        // the new player.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, game.player));
        assertEquals(42, data(respawned).getLevel());
    }

    @Test
    void meditationReachesTheClientButIsNotRestoredOnLoad() {
        Start game = start();
        game.input("key M");
        IMartialData server = data(game.player);
        assertTrue(server.isMeditating());
        assertTrue(data(game.mc.field_71439_g).isMeditating());

        MartialData loaded = new MartialData();
        loaded.readNBT(server.writeNBT());
        // Meditation reaches the client by packet, but readNBT does not restore it, so loaded data
        // starts not meditating.
        assertFalse(loaded.isMeditating());
    }

    @Test
    void techniqueCooldownReachesTheClientAndMarksTheStylePanel() {
        Start game = start();
        game.input("/martial art give punho_do_tigre");
        game.input("/martial activate punho_do_tigre");
        game.input("/martial mastery set punho_do_tigre 15");
        game.input("key X"); // technique 2: Qi cost, cooldown about 3.3 s
        IMartialData server = data(game.player), client = data(game.mc.field_71439_g);
        // The cooldown end sits in the NBT "cooldowns" compound under the style id plus _t1, the
        // entry key X sets; Z's technique stays ready.
        long end = server.writeNBT().func_74775_l("cooldowns").func_74763_f("punho_do_tigre_t1");
        assertTrue(end > 0);
        assertEquals(end, client.writeNBT().func_74775_l("cooldowns").func_74763_f("punho_do_tigre_t1"));
        assertTrue(client.isOnStyleCooldown("punho_do_tigre_t1"));
        // Qi below 100 shows the cost was paid, and server and client hold the same value.
        assertTrue(client.getQi() < 100);
        assertEquals(server.getQi(), client.getQi());

        List<String> shown = frame(game);
        // The style panel marks X's technique as cooling down and Z's as ready.
        assertTrue(shown.contains("text: §6[§eX§6] §fSalto Felino §c⏳"), shown.toString());
        assertTrue(shown.contains("text: §6[§eZ§6] §fGarra do Tigre §a✓"), shown.toString());
    }
}
