// Stand-in for Forge's net.minecraftforge.fml.common.event.FMLServerStartingEvent: registers server commands.
package net.minecraftforge.fml.common.event;

import net.minecraft.command.ICommand;
import net.minecraft.server.MinecraftServer;

public class FMLServerStartingEvent {
    private final MinecraftServer server;

    /**
     * Forge's event also offers getServer, but this stub keeps the server private.
     */
    public FMLServerStartingEvent(MinecraftServer server) { this.server = server; }

    public void registerServerCommand(ICommand command) { server.registerCommand(command); }
}
