/*
 * Draws three lines of shadowed text over a translucent box in the bottom-right corner of the HUD,
 * after the hotbar is rendered, but only when the config flag is on and a client player exists.
 */
package com.evtevex.gui;

import com.evtevex.config.MartialConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Renderiza uma watermark discreta no canto inferior direito da tela.
 */
@SideOnly(Side.CLIENT)
public class GuiWatermark {

    private static final String L1 = "§6EvteVex";
    private static final String L2 = "§7Criado por: §fexample_dev";
    private static final String L3 = "§9invite.example";

    @SubscribeEvent
    @SideOnly(Side.CLIENT)
    public void onRenderOverlay(RenderGameOverlayEvent.Post event) {
        // Post fires once for each overlay element, so filtering on HOTBAR draws the block once
        // per frame instead of once per element.
        if (event.getType() != RenderGameOverlayEvent.ElementType.HOTBAR) return;
        if (!MartialConfig.showWatermark) return;
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null) return;

        ScaledResolution sr = new ScaledResolution(mc);
        int sw = sr.func_78326_a(), sh = sr.func_78328_b();

        int w1 = mc.field_71466_p.func_78256_a(strip(L1));
        int w2 = mc.field_71466_p.func_78256_a(strip(L2));
        int w3 = mc.field_71466_p.func_78256_a(strip(L3));
        int maxW = Math.max(w1, Math.max(w2, w3));

        int bx = sw - maxW - 5;
        int by = sh - 36; // um pouco acima da hotbar

        // Fundo escuro semitransparennte
        Gui.func_73734_a(bx - 2, by - 2, sw - 3, by + 28, 0x55000000);

        mc.field_71466_p.func_175063_a(L1, bx, by,      0xFFFFFFFF);
        mc.field_71466_p.func_175063_a(L2, bx, by + 9,  0xFFFFFFFF);
        mc.field_71466_p.func_175063_a(L3, bx, by + 18, 0xFFFFFFFF);
    }

    private String strip(String s) { return s.replaceAll("\\?.", ""); }
}
