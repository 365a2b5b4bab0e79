// Stand-in host: plays Forge's and the game's part (not a Minecraft class). It loads the mod as FML
// does, opens a single-player world and reads the player's input lines (README, "Start").
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.Entity;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartedEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.config.Configurator;
import org.lwjgl.input.Keyboard;

public final class Start {

    private static final String MOD_CLASS = "com.evtevex.EvteVexMod";
    private static Object mod;
    /** The mod's config file, as FML suggested it in preInit. */
    public static File configFile;

    public final MinecraftServer server;
    public final WorldServer world;
    public final EntityPlayerMP player;
    public final Minecraft mc = Minecraft.func_71410_x();
    public final List<EntityMob> mobs = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        Start game = new Start(new File(args.length > 0 ? args[0] : "run"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            // A tab line keeps its trailing space: "tab /martial aura " completes the next, empty word.
            String t = line.strip();
            if (!game.input(t.startsWith("tab ") ? line.stripLeading() : t)) return;
        }
        game.input("quit");
    }

    /** Loads the mod (once per process, as FML does), starts a server and joins its world as "Player". */
    public Start(File runDir) {
        loadMod(runDir);
        server = new MinecraftServer(new File(runDir, "world"));
        world = new WorldServer(server, 0);
        call(new FMLServerStartingEvent(server));
        call(new FMLServerStartedEvent());

        world.setBlockState(new BlockPos(0, 65, 2), Block.DIRT.defaultState());
        world.setBlockState(new BlockPos(0, 65, 3), Block.STONE.defaultState());
        world.setBlockState(new BlockPos(0, 65, 4), Block.OBSIDIAN.defaultState());
        for (int i = 0; i < 3; i++) {
            EntityMob mob = new EntityMob(world, "Zombie" + (i + 1));
            mob.setPosition(0.5 + i - 1, 64, 3.5 + i);
            world.func_72838_d(mob);
            mobs.add(mob);
        }

        NetHandlerPlayServer.OPEN.clear();
        mc.func_147108_a(null);
        mc.field_71441_e = new World(true);
        player = join("Player");
        player.permissionLevel = 4;
        mc.runScheduledTasks();
    }

    /** A player logs in: its client copy joins the client's world, the server side logs in as the game does. */
    public EntityPlayerMP join(String name) {
        EntityPlayerMP p = new EntityPlayerMP(world, name);
        p.setUniqueId(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
        p.setPosition(0.5 + world.field_73010_i.size() * 2, 64, 0.5);
        EntityPlayer client = new EntityPlayer(mc.field_71441_e, name);
        client.setUniqueId(p.func_110124_au());
        client.setPosition(p.field_70165_t, p.field_70163_u, p.field_70161_v);
        mc.field_71441_e.func_72838_d(client);
        if (mc.field_71439_g == null || mc.field_71439_g.field_70170_p != mc.field_71441_e) {
            mc.field_71439_g = client;
            new NetHandlerPlayServer(p);
        }
        server.func_184103_al().login(p);
        return p;
    }

    /** One input line (README, "Start"); false after quit. */
    public boolean input(String line) {
        String[] w = line.split("\\s+", 2);
        String arg = w.length > 1 ? w[1] : "";
        switch (w[0]) {
            case "" -> { }
            case "tab" -> Show.line(String.join(", ", server.tabComplete(player, arg)));
            case "key" -> mc.pressKey(Keyboard.getKeyIndex(arg));
            case "bind" -> {
                String[] b = arg.split("\\s+", 2);
                for (KeyBinding kb : KeyBinding.ALL) {
                    if (kb.getKeyDescription().equals(b[0])) kb.setKeyCode(Keyboard.getKeyIndex(b.length > 1 ? b[1] : ""));
                }
            }
            case "click" -> {
                EntityMob target = mobInFront();
                if (mc.clickMouse() && target != null) player.func_71059_n(target);
            }
            case "hold" -> {
                ItemStack stack = arg.equals("sword") ? new ItemStack(ItemSword.IRON_SWORD) : ItemStack.EMPTY;
                player.setHeldItemMainhand(stack);
                mc.field_71439_g.setHeldItemMainhand(stack);
            }
            case "tick" -> {
                for (int i = Integer.parseInt(arg.isEmpty() ? "1" : arg); i > 0; i--) tick();
            }
            case "frame" -> mc.renderFrame().forEach(Show::line);
            case "quit" -> {
                try {
                    server.saveAllPlayers();
                } catch (IOException e) {
                    Show.line("Could not save: " + e.getMessage());
                }
                return false;
            }
            default -> {
                if (line.startsWith("/")) server.executeCommand(player, line);
                else Show.line("Unknown input: " + line);
            }
        }
        mc.runScheduledTasks();
        return true;
    }

    /** One game tick: the server's, then the client's (its players follow their server side). */
    public void tick() {
        server.tick();
        for (EntityPlayer c : mc.field_71441_e.field_73010_i) {
            for (EntityPlayer s : world.field_73010_i) {
                // The client copies take their positions straight from the server players here,
                // while the game sends those positions in packets.
                if (s.func_110124_au().equals(c.func_110124_au())) c.setPosition(s.field_70165_t, s.field_70163_u, s.field_70161_v);
            }
        }
        mc.runTick();
        mc.field_71441_e.updateEntities();
    }

    /** The nearest living mob within reach (5 blocks) of the player. */
    private EntityMob mobInFront() {
        EntityMob best = null;
        for (EntityMob m : mobs) {
            double d = m.func_70068_e(player);
            // The target is the nearest living mob within 5 blocks, whatever the player faces; d
            // is a squared distance, so a mob 4 blocks away gives 16, which is below 25 and
            // counts. The game attacks the entity under the crosshair instead.
            if (m.func_70089_S() && d < 25 && (best == null || d < best.func_70068_e(player))) best = m;
        }
        return best;
    }

    // ---- loading, as FML does

    private static void loadMod(File runDir) {
        if (mod != null) return;
        try {
            Configurator.setRootLevel(Level.INFO);
            Class<?> modClass = Class.forName(MOD_CLASS);
            CapabilityManager.INSTANCE.collectInjections(scan(modClass));
            mod = modClass.getDeclaredConstructor().newInstance();
            for (Field f : modClass.getDeclaredFields()) {
                if (f.isAnnotationPresent(Mod.Instance.class)) f.set(null, mod);
                SidedProxy sided = f.getAnnotation(SidedProxy.class);
                // This stub always loads the clientSide proxy, while FML loads the serverSide one
                // on a dedicated server.
                if (sided != null) f.set(null, Class.forName(sided.clientSide()).getDeclaredConstructor().newInstance());
            }
            String modid = modClass.getAnnotation(Mod.class).modid();
            configFile = new File(runDir, "config/" + modid + ".cfg");
            call(new FMLPreInitializationEvent(LogManager.getLogger(modid), configFile));
            call(new FMLInitializationEvent());
            Minecraft.func_71410_x().stitchTextures();
        } catch (ReflectiveOperationException | IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot load " + MOD_CLASS, e);
        }
    }

    /** Every class in the mod's package on the class path, as FML's scan of the mod file finds them. */
    private static List<Class<?>> scan(Class<?> modClass) throws IOException, URISyntaxException, ClassNotFoundException {
        Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        String pkg = modClass.getPackageName().replace('.', '/');
        List<Class<?>> classes = new ArrayList<>();
        // Only the mod class's package and its subfolders are walked, while FML scans every class
        // in the mod file.
        try (Stream<Path> files = Files.walk(root.resolve(pkg))) {
            for (Path p : (Iterable<Path>) files::iterator) {
                String rel = root.relativize(p).toString().replace(File.separatorChar, '/');
                if (rel.endsWith(".class")) {
                    classes.add(Class.forName(rel.substring(0, rel.length() - 6).replace('/', '.'), false, modClass.getClassLoader()));
                }
            }
        }
        return classes;
    }

    /** Calls the mod's @Mod.EventHandler method for this lifecycle event. */
    private static void call(Object event) {
        try {
            for (Method m : mod.getClass().getMethods()) {
                if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterTypes()[0] == event.getClass()) {
                    m.invoke(mod, event);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The client's copy of a server entity, found by its id. */
    public Entity clientCopy(Entity serverEntity) {
        for (EntityPlayer c : mc.field_71441_e.field_73010_i) {
            if (c.func_110124_au().equals(serverEntity.func_110124_au())) return c;
        }
        return null;
    }
}
