// Stand-in for Minecraft's net.minecraft.server.MinecraftServer: worlds, players, commands, ticks and player files.
package net.minecraft.server;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.advancements.AdvancementManager;
import net.minecraft.command.CommandHandler;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.management.PlayerList;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class MinecraftServer {
    public final File runDir;
    /** Player files: <name>.dat, each the player's writeToNBT compound. */
    public File playerDataDir;
    /** Filled by the WorldServer constructor. */
    public final List<WorldServer> worlds = new ArrayList<>();
    private final PlayerList playerList = new PlayerList(this);
    private final AdvancementManager advancementManager = new AdvancementManager();
    private final CommandHandler commandHandler = new CommandHandler(this);

    public MinecraftServer(File runDir) {
        this.runDir = runDir;
        this.playerDataDir = new File(runDir, "playerdata");
    }

    public WorldServer getWorld(int dimension) {
        for (WorldServer w : worlds) if (w.dimension == dimension) return w;
        return null;
    }

    /** getPlayerList */
    public PlayerList func_184103_al() { return playerList; }

    /** getOnlinePlayerNames */
    public String[] func_71213_z() {
        List<EntityPlayerMP> ps = playerList.func_181057_v();
        String[] names = new String[ps.size()];
        for (int i = 0; i < names.length; i++) names[i] = ps.get(i).func_70005_c_();
        return names;
    }

    public EntityPlayerMP getPlayerByName(String name) { return playerList.getPlayerByName(name); }

    public AdvancementManager getAdvancementManager() { return advancementManager; }

    // ---- commands

    public void registerCommand(ICommand command) { commandHandler.register(command); }

    /** Runs a chat command (without or with the leading '/'); errors reach the sender as the game shows them. */
    public int executeCommand(ICommandSender sender, String line) { return commandHandler.execute(sender, line); }

    public List<String> tabComplete(ICommandSender sender, String line) { return commandHandler.tabComplete(sender, line); }

    // ---- ticks

    /** One server tick: ServerTickEvent START, every world's entities (players fire PlayerTickEvent), ServerTickEvent END. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        for (WorldServer w : new ArrayList<>(worlds)) w.updateEntities();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }

    // ---- player files

    public File playerFile(EntityPlayerMP player) { return new File(playerDataDir, player.func_70005_c_() + ".dat"); }

    public void savePlayerData(EntityPlayerMP player) throws IOException {
        playerDataDir.mkdirs();
        NBTTagCompound tag = player.writeToNBT(new NBTTagCompound());
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(playerFile(player)))) {
            tag.write(out);
        }
    }

    /** Reads the player's file into it; false when there is none. */
    public boolean loadPlayerData(EntityPlayerMP player) throws IOException {
        File f = playerFile(player);
        if (!f.isFile()) return false;
        try (DataInputStream in = new DataInputStream(new FileInputStream(f))) {
            player.readFromNBT(NBTTagCompound.read(in));
        }
        return true;
    }

    /** Saves every online player's file. */
    public void saveAllPlayers() throws IOException {
        for (EntityPlayerMP p : playerList.func_181057_v()) savePlayerData(p);
    }
}
