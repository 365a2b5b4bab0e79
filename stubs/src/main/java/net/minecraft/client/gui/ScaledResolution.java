// Stand-in for Minecraft's net.minecraft.client.gui.ScaledResolution: the GUI size for the display (auto GUI scale).
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ScaledResolution {
    private final int width, height;

    public ScaledResolution(Minecraft mc) {
        int s = 1;
        // grow the scale while the scaled screen stays at least 320x240
        while (mc.displayWidth / (s + 1) >= 320 && mc.displayHeight / (s + 1) >= 240) s++;
        width = (mc.displayWidth + s - 1) / s;
        height = (mc.displayHeight + s - 1) / s;
    }

    /** getScaledWidth */
    public int func_78326_a() { return width; }

    /** getScaledHeight */
    public int func_78328_b() { return height; }
}
