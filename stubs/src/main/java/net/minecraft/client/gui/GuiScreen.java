// Stand-in for Minecraft's net.minecraft.client.gui.GuiScreen: only what the mod calls, plus what Minecraft calls on it.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import org.lwjgl.input.Keyboard;

public class GuiScreen extends Gui {
    /** mc */
    public Minecraft field_146297_k;
    /** width, height (scaled) */
    public int field_146294_l, field_146295_m;
    /** fontRenderer */
    public FontRenderer field_146289_q;

    /** drawScreen: the base screen has no buttons or labels to draw. */
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
    }

    /** drawDefaultBackground: nothing is drawn in the stand-in. */
    public void func_146276_q_() {
    }

    /** doesGuiPauseGame */
    public boolean func_73868_f() { return true; }

    /** keyTyped: ESC closes the screen. */
    public void func_73869_a(char typedChar, int keyCode) {
        if (keyCode == Keyboard.KEY_ESCAPE) field_146297_k.func_147108_a(null);
    }

    /** setWorldAndResolution */
    public void func_146280_a(Minecraft mc, int width, int height) {
        field_146297_k = mc;
        field_146289_q = mc.field_71466_p;
        field_146294_l = width;
        field_146295_m = height;
    }
}
