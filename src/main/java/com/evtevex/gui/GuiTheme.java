/*
 * Draws the shared panel look from flat filled rectangles: a gold-framed dark panel with an
 * optional title band, a clamped progress bar, a one-pixel divider, and a grow-in scale that wraps
 * other drawing. Colours are ARGB ints with alpha in the top byte. beginOpenScale pushes a matrix
 * that only endScale pops, so each call must be paired within the same frame.
 */
package com.evtevex.gui;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.renderer.GlStateManager;

/**
 * Tema visual único para todos os painéis (GOLD/DARK): borda, títulos, separadores e barras.
 */
public class GuiTheme {

    public static final int BG          = 0xEE0C0A06; // fundo principal
    public static final int BG_SOFT     = 0xCC15120A; // fundo secundário
    public static final int GOLD        = 0xFFE8C25A; // acentos
    public static final int GOLD_DIM    = 0xFF6B5419; // bordas / divisórias
    public static final int RED         = 0xFFB23A2A;
    public static final int TEXT        = 0xFFEFE6CF;
    public static final int TEXT_DIM    = 0xFFA89C7E;
    public static final int GREEN       = 0xFF6FD66F;
    public static final int LOCKED      = 0xFF7A6A55;

    /** Desenha moldura com cantos e, se houver título, a faixa do título com linha divisória. */
    public static void panel(int x, int y, int w, int h, String title) {
        // Order matters, because each fill paints over the one before it. The dim outline sits one
        // pixel outside the box, the dark fill covers its inside, and the gold edges and corners
        // go on last.
        Gui.func_73734_a(x - 1, y - 1, x + w + 1, y + h + 1, GOLD_DIM);
        Gui.func_73734_a(x, y, x + w, y + h, BG);
        Gui.func_73734_a(x, y, x + w, y + 1, GOLD);
        Gui.func_73734_a(x, y + h - 1, x + w, y + h, GOLD);
        Gui.func_73734_a(x, y, x + 1, y + h, GOLD);
        Gui.func_73734_a(x + w - 1, y, x + w, y + h, GOLD);
        // cantos
        corner(x, y);
        corner(x + w - 3, y);
        corner(x, y + h - 3);
        corner(x + w - 3, y + h - 3);
        // A null title skips the band, but an empty string still draws it. The band covers rows
        // y+2 to y+16 with the divider on row y+16.
        if (title != null) {
            Gui.func_73734_a(x + 2, y + 2, x + w - 2, y + 16, BG_SOFT);
            Gui.func_73734_a(x + 2, y + 16, x + w - 2, y + 17, GOLD_DIM);
        }
    }

    private static void corner(int x, int y) {
        Gui.func_73734_a(x, y, x + 3, y + 3, GOLD);
    }

    public static void bar(int x, int y, int w, int h, double cur, double max, int fillColor) {
        Gui.func_73734_a(x, y, x + w, y + h, 0xFF1A1610);
        if (max > 0) {
            // Fill width is proportional to cur/max; for example w=100, cur=30, max=60 gives 50.
            // The clamp keeps values above max or below zero inside the track, and a max of zero
            // or less leaves the track empty.
            int filled = (int) (w * (cur / max));
            filled = Math.max(0, Math.min(filled, w));
            if (filled > 0) {
                Gui.func_73734_a(x, y, x + filled, y + h, fillColor);
                Gui.func_73734_a(x, y, x + filled, y + 1, 0x55FFFFFF); // highlight
            }
        }
        Gui.func_73734_a(x, y, x + w, y + 1, GOLD_DIM);
        Gui.func_73734_a(x, y + h - 1, x + w, y + h, GOLD_DIM);
    }

    public static void divider(int x, int y, int w) {
        Gui.func_73734_a(x, y, x + w, y + 1, GOLD_DIM);
    }

    /** Aplica escala 0.85→1.0 no centro (cx, cy). Chamar endScale(). */
    public static void beginOpenScale(int cx, int cy, float progress) {
        // Progress 0 gives 0.85 and 1 gives 1.0. Translating to the centre, scaling, then
        // translating back makes the content grow around (cx, cy) instead of the screen origin.
        float s = 0.85f + 0.15f * progress;
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(cx, cy, 0);
        GlStateManager.func_179152_a(s, s, 1.0f);
        GlStateManager.func_179109_b(-cx, -cy, 0);
    }

    public static void endScale() { GlStateManager.func_179121_F(); }

    public static String stripColor(String s) {
        // Removes each section sign together with the single character that follows it.
        return s.replaceAll("\u00A7.", "");
    }
}
