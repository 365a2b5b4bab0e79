/*
 * Boots the mod through the start and checks what its load phases leave behind: the config read
 * and written back, the player capability, the channel's message count, event handlers, the
 * /martial command, key bindings and the GUI handler. Both tests share one static temp folder.
 * Whichever test runs first seeds the config file that the mod keeps for the rest of the JVM, so
 * both rely on the seeded maxLevel of 77 in either order.
 */
package com.evtevex;

import static org.junit.jupiter.api.Assertions.*;

import com.evtevex.capabilities.IMartialData;
import com.evtevex.capabilities.MartialCapability;
import com.evtevex.config.MartialConfig;
import com.evtevex.gui.GuiHandler;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.network.IGuiHandler;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Start;

/** The mod loaded as FML loads it, through the start. */
class LoadingTest {

    /** Outlives each method: the mod loads once per JVM and keeps its config file here. */
    @TempDir
    static Path home;

    /** A fresh game; before the mod's first load its config file holds one player-set value. */
    private static Start start(String run) throws Exception {
        // Each run name gets its own game folder under the shared home, so the two tests' worlds
        // do not mix.
        File dir = home.resolve(run).toFile();
        // configFile is still null only before the first start in this JVM; later starts keep the
        // first one's file, so a file written now would not be read.
        if (Start.configFile == null) {
            Path cfg = dir.toPath().resolve("config/evtevex.cfg");
            Files.createDirectories(cfg.getParent());
            Files.writeString(cfg, "general {\n    I:maxLevel=77\n}\n");
        }
        return new Start(dir);
    }

    private static IMartialData data(EntityPlayer p) {
        return p.getCapability(MartialCapability.MARTIAL_DATA, null);
    }

    @Test
    void preInitReadsAndWritesConfigRegistersCapabilityAndMessages() throws Exception {
        Start game = start("preInit");
        String cfg = Files.readString(Start.configFile.toPath());
        assertEquals(77, MartialConfig.maxLevel, "the value in the file is read");
        assertTrue(cfg.contains("I:maxLevel=77"), cfg);
        assertTrue(cfg.contains("break-block") && cfg.contains("qiCostScale") && cfg.contains("showWatermark"),
                "missing keys are written with their defaults: " + cfg);
        assertNotNull(data(game.player));
        // Nine message types are registered on the "evtevex" channel; adding or removing a packet
        // changes this count.
        assertEquals(9, NetworkRegistry.INSTANCE.channels.get("evtevex").registeredCount());
    }

    @Test
    void initPutsHandlersOnTheBusAndServerStartRegistersTheCommand() throws Exception {
        Start game = start("init");
        IMartialData d = data(game.player);
        assertEquals("basic_combat", d.getActiveStyleId(), "login handler");
        assertTrue(game.player.chat.stream().anyMatch(l -> l.contains("Combate Marcial")), game.player.chat.toString());

        d.setQi(0);
        game.input("tick 20");
        assertTrue(d.getQi() > 0, "tick handler regenerates Qi");

        game.input("/martial info");
        assertTrue(game.player.chat.stream().anyMatch(l -> l.contains("Nível: 1 | XP: 0/80")), game.player.chat.toString());

        // Sixteen bindings, the same set ClientTest checks key by key.
        assertEquals(16, ClientRegistry.KEY_BINDINGS.size());
        IGuiHandler gui = NetworkRegistry.INSTANCE.guiHandlers.get(EvteVexMod.instance);
        assertInstanceOf(GuiHandler.class, gui);
        // Ids 0 to 2 are probed on both sides, the client call using the start's client player and
        // world; the handler returns null for every id.
        for (int id = 0; id < 3; id++) {
            assertNull(gui.getServerGuiElement(id, game.player, game.world, 0, 0, 0));
            assertNull(gui.getClientGuiElement(id, game.mc.field_71439_g, game.mc.field_71441_e, 0, 0, 0));
        }
    }
}
