// Stand-in for Minecraft's net.minecraft.client.gui.FontRenderer: records the strings drawn, 6 px per character.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FontRenderer {
    /** Host: every string drawn since the host last cleared it, as given (colour codes kept). */
    public final List<String> drawn = new ArrayList<>();
    /** Host: the x at which each string was last drawn. */
    public final Map<String, Integer> lastX = new HashMap<>();

    /** drawStringWithShadow; returns the x after the text. */
    public int func_175063_a(String text, float x, float y, int color) {
        drawn.add(text);
        lastX.put(text, (int) x);
        return (int) x + func_78256_a(text);
    }

    /** getStringWidth: 6 px per character, § colour codes take no space. */
    public int func_78256_a(String text) {
        if (text == null) return 0;
        int chars = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\u00a7' && i + 1 < text.length()) i++;
            else chars++;
        }
        return chars * 6;
    }
}
