/*
 * Forge entry point for the mod, run by Forge in lifecycle order. preInit gets the logger, loads
 * the config, registers the capability and network messages, then calls the sided proxy, so these
 * exist before init registers the event listeners, GUI handler and key bindings. serverStarting
 * registers the chat command each time a server starts. serverStarted logs the version.
 */
package com.evtevex;

import com.evtevex.aura.AuraHandler;
import com.evtevex.capabilities.CapabilityHandler;
import com.evtevex.capabilities.MartialCapability;
import com.evtevex.combo.M1ComboHandler;
import com.evtevex.commands.CommandMartial;
import com.evtevex.config.MartialConfig;
import com.evtevex.frozen.FrozenHandler;
import com.evtevex.gui.GuiHandler;
import com.evtevex.network.NetworkHandler;
import com.evtevex.proxy.CommonProxy;
import com.evtevex.stats.PlayerStatsHandler;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartedEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;

import org.apache.logging.log4j.Logger;

/**
 * Ponto de entrada principal do mod EvteVex.
 * Versão: 1.0.0 | Minecraft 1.12.2
 */
@Mod(
        modid = EvteVexMod.MODID,
        name = EvteVexMod.NAME,
        version = EvteVexMod.VERSION,
        acceptedMinecraftVersions = "[1.12.2]"
)
public class EvteVexMod {

    public static final String MODID   = "evtevex";
    public static final String NAME    = "EvteVex";
    public static final String VERSION = "1.0.0";

    /**
     * Written to the log line by line at the end of preInit.
     */
    private static final String[] CONSOLE_MSG = {
        "========================================",
        "EvteVex carregado com sucesso",
        "Criador: autor_exemplo",
        "Discord: https://comunidade.example/convite",
        "========================================"
    };

    /**
     * Each § followed by a character is a Minecraft chat formatting code that sets the colour or
     * style of the text after it.
     */
    private static final String[] STARTUP_CHAT = {
        "§6§l========================================",
        "§e§lVocê iniciou o mod EvteVex",
        "§bCriado por: §fautor_exemplo",
        "§dDiscord Oficial:",
        "§9https://comunidade.example/convite",
        "§6§l========================================"
    };

    /**
     * Forge sets this to the loaded mod object, and init passes it to registerGuiHandler.
     */
    @Mod.Instance
    public static EvteVexMod instance;

    public static Logger logger;

    /**
     * Before preInit, Forge fills this with an instance of the client class on the client or the
     * server class on a dedicated server. The class names are given as strings, so the other
     * side's class is not loaded.
     */
    @SidedProxy(
            clientSide = "com.evtevex.proxy.ClientProxy",
            serverSide = "com.evtevex.proxy.ServerProxy"
    )
    public static CommonProxy proxy;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // Assigned first because the console lines below and the later lifecycle handlers log
        // through it; it is null before preInit runs.
        logger = event.getModLog();

        // Carrega configurações
        MartialConfig.init(event.getSuggestedConfigurationFile());

        // Registra capability
        MartialCapability.register();

        // Registra mensagens de rede
        NetworkHandler.registerMessages();

        // Proxy (client/server)
        proxy.preInit();

        // Mensagem no console
        for (String line : CONSOLE_MSG) {
            logger.info(line);
        }
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        // Eventos comuns
        MinecraftForge.EVENT_BUS.register(new CapabilityHandler());
        MinecraftForge.EVENT_BUS.register(new PlayerStatsHandler());
        MinecraftForge.EVENT_BUS.register(new AuraHandler());
        MinecraftForge.EVENT_BUS.register(new M1ComboHandler());
        MinecraftForge.EVENT_BUS.register(new FrozenHandler());

        // GUI
        NetworkRegistry.INSTANCE.registerGuiHandler(instance, new GuiHandler());

        // Goes through the proxy so the side-specific implementation decides what gets registered.
        proxy.registerKeyBindings();

        logger.info("[EvteVex] Inicialização completa.");
    }

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        // Runs on every server start, including each integrated server the client opens, so the
        // command is registered anew on each one.
        event.registerServerCommand(new CommandMartial());
    }

    @Mod.EventHandler
    public void serverStarted(FMLServerStartedEvent event) {
        logger.info("[EvteVex] Servidor pronto. Versao " + VERSION);
    }
}
