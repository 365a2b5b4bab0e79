// Stand-in for Minecraft's net.minecraft.client.Minecraft: only what the mod calls, plus plain-named hooks the start drives (ticks, input, frames).
package net.minecraft.client;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.TreeMap;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.model.ModelPlayer;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.particle.ParticleManager;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class Minecraft {
    private static Minecraft instance;

    /** player, world */
    public EntityPlayer field_71439_g;
    public World field_71441_e;
    /** fontRenderer, gameSettings, effectRenderer */
    public final FontRenderer field_71466_p = new FontRenderer();
    public final GameSettings field_71474_y = new GameSettings();
    public final ParticleManager field_71452_i = new ParticleManager();
    /** currentScreen */
    public GuiScreen field_71462_r;

    /** Host: the window size in pixels, the block texture atlas, the player renderer all players are drawn with (its model is shared). */
    public int displayWidth = 854, displayHeight = 480;
    public final TextureMap textureMap = new TextureMap();
    private final RenderManager renderManager = new RenderManager();
    public final RenderPlayer renderPlayer = renderManager.func_178636_a().get("default");
    private final Queue<Runnable> scheduled = new ArrayDeque<>();

    /** getRenderManager */
    public RenderManager func_175598_ae() { return renderManager; }

    /** getMinecraft */
    public static Minecraft func_71410_x() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    /** displayGuiScreen: null closes the open screen. */
    public void func_147108_a(GuiScreen screen) {
        field_71462_r = screen;
        if (screen != null) {
            ScaledResolution sr = new ScaledResolution(this);
            screen.func_146280_a(this, sr.func_78326_a(), sr.func_78328_b());
        }
    }

    /** isGamePaused: a screen that pauses the game is open (single player). */
    public boolean func_147113_T() {
        return field_71462_r != null && field_71462_r.func_73868_f();
    }

    /** addScheduledTask: runs on the next client tick. */
    public void func_152344_a(Runnable task) {
        synchronized (scheduled) { scheduled.add(task); }
    }

    /** Host: the game loop runs the queued tasks once per frame, between the player's inputs too. */
    public void runScheduledTasks() {
        while (true) {
            Runnable task;
            synchronized (scheduled) { task = scheduled.poll(); }
            if (task == null) break;
            task.run();
        }
    }

    /** Host: one client tick - scheduled tasks, ClientTickEvent START, particles, ClientTickEvent END. */
    public void runTick() {
        runScheduledTasks();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        field_71452_i.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** Host: a key goes down. An open screen gets it (ESC closes); otherwise the matching key bindings get a press and KeyInputEvent fires. */
    public void pressKey(int keyCode) {
        if (field_71462_r != null) {
            String name = Keyboard.getKeyName(keyCode);
            char c = name == null ? 0 : name.length() == 1 ? Character.toLowerCase(name.charAt(0)) : 0;
            field_71462_r.func_73869_a(c, keyCode);
            return;
        }
        for (KeyBinding kb : KeyBinding.ALL) if (kb.getKeyCode() == keyCode && keyCode != Keyboard.KEY_NONE) kb.press();
        MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent());
    }

    /** Host: left button pressed. Returns false when a screen is open (the click stays in the screen, nothing fires). */
    public boolean clickMouse() {
        Mouse.setEvent(0, true);
        if (field_71462_r != null) return false;
        field_71474_y.field_74312_F.press();
        MinecraftForge.EVENT_BUS.post(new InputEvent.MouseInputEvent());
        return true;
    }

    /** Host: builds the block atlas, letting mods add sprites (TextureStitchEvent.Pre). */
    public void stitchTextures() {
        MinecraftForge.EVENT_BUS.post(new TextureStitchEvent.Pre(textureMap));
    }

    /** Host: renders one frame (players, HUD, open screen) and returns what it showed: text, particles since the last frame, poses. */
    public List<String> renderFrame() {
        List<String> out = new ArrayList<>();
        List<String> poses = new ArrayList<>();
        field_71466_p.drawn.clear();
        if (field_71441_e != null) {
            for (EntityPlayer p : new ArrayList<>(field_71441_e.field_73010_i)) {
                if (MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(p, renderPlayer))) continue;
                // the renderer sets this frame's angles on its model after Pre, then draws it
                ModelPlayer model = renderPlayer.func_177087_b();
                model.func_78087_a(0, 0, p.field_70173_aa, 0, p.rotationPitch, 0.0625F, p);
                StringBuilder sb = new StringBuilder();
                for (ModelRenderer part : model.parts()) {
                    String angles = angle("x", part.field_78795_f) + angle("y", part.field_78796_g) + angle("z", part.field_78808_h);
                    if (!angles.isEmpty()) sb.append(sb.length() == 0 ? "" : ";").append(' ').append(part.name).append(angles);
                }
                if (sb.length() > 0) poses.add("pose " + p.func_70005_c_() + ":" + sb);
                MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Post(p, renderPlayer));
            }
        }
        for (RenderGameOverlayEvent.ElementType t : RenderGameOverlayEvent.ElementType.values())
            if (t != RenderGameOverlayEvent.ElementType.ALL)
                MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(t));
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(RenderGameOverlayEvent.ElementType.ALL));
        if (field_71462_r != null) field_71462_r.func_73863_a(0, 0, 0f);
        for (String s : field_71466_p.drawn) out.add("text: " + s);
        field_71466_p.drawn.clear();

        Map<String, Integer> counts = new TreeMap<>();
        if (field_71441_e != null) {
            for (String s : field_71441_e.particles) counts.merge(s, 1, Integer::sum);
            field_71441_e.particles.clear();
        }
        for (String s : field_71452_i.spawned) counts.merge(s, 1, Integer::sum);
        field_71452_i.spawned.clear();
        if (!counts.isEmpty()) {
            StringBuilder sb = new StringBuilder("particles:");
            counts.forEach((k, v) -> sb.append(sb.length() > 10 ? ", " : " ").append(k).append(" x").append(v));
            out.add(sb.toString());
        }
        out.addAll(poses);
        return out;
    }

    private static String angle(String axis, float v) {
        String s = String.format(java.util.Locale.ROOT, "%.2f", v);
        return s.equals("0.00") || s.equals("-0.00") ? "" : " " + axis + "=" + s;
    }
}
