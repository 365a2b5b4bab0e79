// Stand-in for Minecraft's net.minecraft.client.gui.Gui: drawing helpers; rectangles draw nothing, text goes to the FontRenderer.
package net.minecraft.client.gui;

public class Gui {
    /** drawRect(left, top, right, bottom, argb): nothing is drawn in the stand-in. */
    public static void func_73734_a(int left, int top, int right, int bottom, int color) {
    }

    /** drawCenteredString */
    public void func_73732_a(FontRenderer font, String text, int x, int y, int color) {
        font.func_175063_a(text, x - font.func_78256_a(text) / 2, y, color);
    }

    /** drawString */
    public void func_73731_b(FontRenderer font, String text, int x, int y, int color) {
        font.func_175063_a(text, x, y, color);
    }

    /** drawHorizontalLine(startX, endX, y, color) */
    protected void func_73730_a(int startX, int endX, int y, int color) {
        func_73734_a(Math.min(startX, endX), y, Math.max(startX, endX) + 1, y + 1, color);
    }
}
