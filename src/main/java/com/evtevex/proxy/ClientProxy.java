/*
 * Client-side proxy that registers the key bindings and all client event handlers, and turns
 * incoming sync, particle and combo packets into local state, particle effects and player
 * animations. Each packet handler wraps its work in a lambda handed to the Minecraft client
 * instance, so the player and capability lookups happen inside that task. Particle and combo
 * packets first spawn effects. Then, only when a player UUID is given, they start an animation for
 * that player, and any parse or UUID error there is swallowed so the effects still show.
 */
package com.evtevex.proxy;

import com.evtevex.animation.MartialAnimationHandler;
import com.evtevex.animation.PlayerModelAnimator;
import com.evtevex.aura.AuraParticleHandler;
import com.evtevex.capabilities.IMartialData;
import com.evtevex.capabilities.MartialCapability;
import com.evtevex.gui.GuiMartialMain;
import com.evtevex.gui.GuiStyleHUD;
import com.evtevex.gui.GuiWatermark;
import com.evtevex.particles.ParticleMoonlightTextureHandler;
import com.evtevex.particles.ParticleRegistry;
import com.evtevex.particles.StyleParticleHandler;
import com.evtevex.util.KeyBindings;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class ClientProxy extends CommonProxy {

    @Override
    public void preInit() {
    }

    @Override
    public void registerKeyBindings() {

        // Register key bindings static instances
        KeyBindings.register();

        // The static register call sets up the bindings, but only a registered instance receives
        // events on the Forge bus, so both steps are needed.
        MinecraftForge.EVENT_BUS.register(new KeyBindings());

        // Register HUD overlay
        MinecraftForge.EVENT_BUS.register(new GuiMartialMain.HudOverlay());

        // Style transformation GUI HUD
        MinecraftForge.EVENT_BUS.register(new GuiStyleHUD());

        // Watermark
        MinecraftForge.EVENT_BUS.register(new GuiWatermark());

        // Style particles (render events client-side)
        MinecraftForge.EVENT_BUS.register(new StyleParticleHandler());

        // Aura particles
        MinecraftForge.EVENT_BUS.register(new AuraParticleHandler());

        // Moonlight particle texture handler
        MinecraftForge.EVENT_BUS.register(new ParticleMoonlightTextureHandler());

        // Combat animation system
        MinecraftForge.EVENT_BUS.register(new MartialAnimationHandler());

        // Player model animation
        MinecraftForge.EVENT_BUS.register(new PlayerModelAnimator());
    }

    @Override
    public void handleSyncPacket(NBTTagCompound data) {
        Minecraft mc = Minecraft.func_71410_x();
        mc.func_152344_a(() -> {
            // The task can run when there is no client player; with no player or no data it does
            // nothing.
            if (mc.field_71439_g == null || data == null) return;
            IMartialData md = mc.field_71439_g.getCapability(MartialCapability.MARTIAL_DATA, null);
            if (md != null) {
                md.readNBT(data);
                // readNBT never restores meditation on load; the sync carries the live state.
                md.setMeditating(data.func_74767_n("meditating"));
            }
        });
    }

    @Override
    public void handleParticlePacket(String effectKey, double x, double y, double z, int count, String playerUuid) {
        Minecraft mc = Minecraft.func_71410_x();
        mc.func_152344_a(() -> {
            com.evtevex.particles.ParticleRegistry.spawnEffect(effectKey, x, y, z, count);
            // Animação 3D de navegação: effectKey no formato '<styleId>_t<index>'
            int tIdx = effectKey.lastIndexOf("_t");
            // Example: "tiger_t2" gives tIdx 5, style "tiger" and technique 2. tIdx > 0 skips keys
            // with no "_t" or with it at the very start, and lastIndexOf splits only at the last
            // "_t".
            if (tIdx > 0 && playerUuid != null && !playerUuid.isEmpty()) {
                // A non-numeric suffix or a malformed UUID throws inside this block and is
                // ignored, leaving only the particles.
                try {
                    String styleId      = effectKey.substring(0, tIdx);
                    int    techniqueIdx = Integer.parseInt(effectKey.substring(tIdx + 2));
                    MartialAnimationHandler.triggerTechnique(UUID.fromString(playerUuid), styleId, techniqueIdx);
                } catch (Exception ignored) {}
            }
        });
    }

    @Override
    public void handleComboPacket(String styleId, int comboStep, boolean finisher,
                                  int particleCount, double x, double y, double z, String playerUuid) {
        Minecraft mc = Minecraft.func_71410_x();
        mc.func_152344_a(() -> {
            com.evtevex.particles.StyleParticleHandler.spawnComboEffect(
                    styleId, comboStep, finisher, particleCount, x, y, z);
            // Animação 3D de combo: selecionada por step e finalizador
            if (playerUuid != null && !playerUuid.isEmpty()) {
                // As in handleParticlePacket, a malformed UUID only skips the animation; the combo
                // particles have already been spawned above.
                try {
                    MartialAnimationHandler.triggerCombo(UUID.fromString(playerUuid), styleId, comboStep, finisher);
                } catch (Exception ignored) {}
            }
        });
    }
}
