package com.evtevex.util;

import com.evtevex.aura.PacketAuraAction;
import com.evtevex.capabilities.IMartialData;
import com.evtevex.capabilities.MartialCapability;
import com.evtevex.config.MartialConfig;
import com.evtevex.gui.GuiMartialMain;
import com.evtevex.hunter.HunterTechnique;
import com.evtevex.martialarts.MartialStyle;
import com.evtevex.martialarts.StyleType;
import com.evtevex.network.NetworkHandler;
import com.evtevex.network.PacketActivateStyle;
import com.evtevex.network.PacketMeditate;
import com.evtevex.network.PacketUseHunterTechnique;
import com.evtevex.network.PacketUseTechnique;
import com.evtevex.particles.StyleParticleHandler;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.item.ItemSword;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * Client-only class; referencing it from server-side code would fail to load there.
 */
@SideOnly(Side.CLIENT)
public class KeyBindings {

    private static final String CAT = "Martial Legend";

    public static KeyBinding KEY_OPEN_MAIN;
    // Tecnicas de estilo (6 teclas)
    public static KeyBinding[] KEY_TECHNIQUE = new KeyBinding[6];
    // Tecnicas de Hunter (5 teclas rapidas: F/R/T/Y/U como default)
    public static KeyBinding[] KEY_HUNTER    = new KeyBinding[5];
    public static KeyBinding KEY_MEDITATE;
    public static KeyBinding KEY_DEACTIVATE;
    public static KeyBinding KEY_AURA_TOGGLE;
    public static KeyBinding KEY_AURA_SENSE;

    /**
     * Must run before either event handler fires. Until then every binding field, and every slot
     * in both arrays, is null.
     */
    public static void register() {
        KEY_OPEN_MAIN  = new KeyBinding("key.evtevex.main",     Keyboard.KEY_H,       CAT);
        KEY_MEDITATE   = new KeyBinding("key.evtevex.meditate",  Keyboard.KEY_M,       CAT);
        // No default key, so it does nothing until the user binds it.
        KEY_DEACTIVATE = new KeyBinding("key.evtevex.deactivate",Keyboard.KEY_NONE,    CAT);
        ClientRegistry.registerKeyBinding(KEY_OPEN_MAIN);
        ClientRegistry.registerKeyBinding(KEY_MEDITATE);
        ClientRegistry.registerKeyBinding(KEY_DEACTIVATE);

        // Aura keys — separadas (nao compartilham a mesma tecla)
        KEY_AURA_TOGGLE = new KeyBinding("key.evtevex.aura_toggle", Keyboard.KEY_N,      CAT);
        KEY_AURA_SENSE   = new KeyBinding("key.evtevex.aura_sense",  Keyboard.KEY_J,      CAT);  // SENSE da aura
        ClientRegistry.registerKeyBinding(KEY_AURA_TOGGLE);
        ClientRegistry.registerKeyBinding(KEY_AURA_SENSE);

        // defaults and names must stay in step with each other and with the loop count 6. The
        // translation key embeds the default letter, e.g. "key.evtevex.technique1_Z", so
        // renaming it changes the key name used for the saved binding.
        int[] defaults = {Keyboard.KEY_Z, Keyboard.KEY_X, Keyboard.KEY_C,
                          Keyboard.KEY_V, Keyboard.KEY_B, Keyboard.KEY_G};
        String[] names  = {"Z","X","C","V","B","G"};
        for (int i = 0; i < 6; i++) {
            KEY_TECHNIQUE[i] = new KeyBinding(
                "key.evtevex.technique" + (i+1) + "_" + names[i],
                defaults[i], CAT);
            ClientRegistry.registerKeyBinding(KEY_TECHNIQUE[i]);
        }

        // Teclas Hunter: F=H1, R=H2, T=H3, Y=H4, U=H5
        int[] hunterDefaults = {Keyboard.KEY_F, Keyboard.KEY_R,
                                Keyboard.KEY_T, Keyboard.KEY_Y, Keyboard.KEY_U};
        String[]  hunterNames = {"F","R","T","Y","U"};
        for (int i = 0; i < 5; i++) {
            KEY_HUNTER[i] = new KeyBinding(
                "key.evtevex.hunter" + (i+1) + "_" + hunterNames[i],
                hunterDefaults[i], CAT);
            ClientRegistry.registerKeyBinding(KEY_HUNTER[i]);
        }
    }

    @SubscribeEvent
    @SideOnly(Side.CLIENT)
    public void onKeyInput(InputEvent.KeyInputEvent event) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null || mc.field_71462_r != null) return;

        IMartialData data = mc.field_71439_g.getCapability(MartialCapability.MARTIAL_DATA, null);
        // Without the capability no key is read, so presses in this event are left for later.
        if (data == null) return;

        if (KEY_OPEN_MAIN.func_151468_f()) {
            mc.func_147108_a(new GuiMartialMain(mc.field_71439_g));
        }
        if (KEY_MEDITATE.func_151468_f()) {
            NetworkHandler.CHANNEL.sendToServer(new PacketMeditate());
        }
        if (KEY_DEACTIVATE.func_151468_f()) {
            // An empty style id is the deactivate request.
            NetworkHandler.CHANNEL.sendToServer(new PacketActivateStyle(""));
        }

        // AURA - Toggle ativo (padrao ofensiva se nenhuma setada)
        if (KEY_AURA_TOGGLE.func_151468_f()) {
            String activeAura = data.getActiveAuraType();
            // Action 0 is the toggle. When no aura type is stored it falls back to "ofensiva".
            if (activeAura == null || activeAura.isEmpty()) activeAura = "ofensiva";
            NetworkHandler.CHANNEL.sendToServer(new PacketAuraAction(0, activeAura));
        }
        // AURA - Sense
        if (KEY_AURA_SENSE.func_151468_f()) {
            // Action 1 is sense, and it carries no aura type.
            NetworkHandler.CHANNEL.sendToServer(new PacketAuraAction(1, ""));
        }

        // Tecnicas de estilo martial (Z/X/C/V/B/G). Every key is read, so a press that is not
        // allowed now is used up instead of firing later.
        String styleId = data.getActiveStyleId();
        for (int i = 0; i < 6; i++) {
            if (KEY_TECHNIQUE[i].func_151468_f() && data.hasActiveStyle() && !data.isMeditating()) {
                NetworkHandler.CHANNEL.sendToServer(new PacketUseTechnique(styleId, i));
            }
        }

        // Tecnicas Hunter (F/R/T/Y/U por padrão)
        // Mapeia as 5 teclas para as primeiras 5 habilidades caçador do jogador
        List<String> learned = new ArrayList<>();
        // Slot order follows HunterTechnique.values(), not learning order. Learning a
        // technique that comes earlier in that order shifts which key fires the others.
        for (HunterTechnique ht : HunterTechnique.values()) {
            if (data.hasHunterTechnique(ht.id)) learned.add(ht.id);
        }
        // All 5 keys are read; a key past the learned ones sends nothing.
        for (int i = 0; i < KEY_HUNTER.length; i++) {
            if (KEY_HUNTER[i].func_151468_f() && !data.isMeditating() && i < learned.size()) {
                NetworkHandler.CHANNEL.sendToServer(new PacketUseHunterTechnique(learned.get(i)));
            }
        }
    }

    private static long lastM1Time = 0;
    private static final long M1_COOLDOWN_MS = 350L; // 0.35s debounce

    /**
     * Ativa particulas de ataque. So spawnata se o jogador esta empunhando arma
     * compativel com o estilo (espada pra StyleType.SWORD).
     */
    @SubscribeEvent
    @SideOnly(Side.CLIENT)
    public void onMouseInput(InputEvent.MouseInputEvent event) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null || mc.field_71462_r != null) return;
        if (!MartialConfig.enableAttackParticles) return;
        // Only a button-0 press passes. Releases and other buttons return here.
        if (Mouse.getEventButton() != 0 || !Mouse.getEventButtonState()) return;

        // Debounce — evita spam de particulas em autoclick
        long now = System.currentTimeMillis();
        if (now - lastM1Time < M1_COOLDOWN_MS) return;
        // The timestamp is updated before the style and weapon checks, so a rejected click still
        // starts the cooldown. Clicks 100 ms apart produce one effect per 350 ms.
        lastM1Time = now;

        IMartialData data = mc.field_71439_g.getCapability(MartialCapability.MARTIAL_DATA, null);
        if (data == null || !data.hasActiveStyle()) return;
        // Se meditando, sem particulas de ataque (voce nao ataca)
        if (data.isMeditating()) return;

        // Valida estilo existe
        MartialStyle style = MartialStyle.fromId(data.getActiveStyleId());
        if (style == null) return;

        // Estilos de espada exigem ItemSword
        if (style.type == StyleType.SWORD && !(mc.field_71439_g.func_184614_ca().func_77973_b() instanceof ItemSword)) {
            return;
        }

        int mastery = data.getStyleMastery(style);
        StyleParticleHandler.spawnM1Effect(mc.field_71441_e, mc.field_71439_g, style, mastery);
    }
}
