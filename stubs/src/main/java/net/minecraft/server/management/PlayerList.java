// Stand-in for Minecraft's net.minecraft.server.management.PlayerList: the online players and login.
package net.minecraft.server.management;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final List<EntityPlayerMP> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) { this.server = server; }

    /** getPlayers */
    public List<EntityPlayerMP> func_181057_v() { return players; }

    public EntityPlayerMP getPlayerByName(String name) {
        for (EntityPlayerMP p : players) if (p.func_70005_c_().equalsIgnoreCase(name)) return p;
        return null;
    }

    /**
     * As the game logs a player in: its saved file is read, it joins the list and its world
     * (EntityJoinWorldEvent), then PlayerLoggedInEvent. Set field_71135_a before, so the join sync reaches the client.
     */
    public void login(EntityPlayerMP player) {
        try { server.loadPlayerData(player); }
        catch (IOException e) { throw new UncheckedIOException(e); }
        players.add(player);
        player.func_71121_q().func_72838_d(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }
}
