// Stand-in for Minecraft's net.minecraft.client.settings.KeyBinding: only what the mod calls, plus the host's press() and setKeyCode().
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;
import org.lwjgl.input.Keyboard;

public class KeyBinding {
    /** Every key binding made, in creation order (the game keeps them all, registered or not). */
    public static final List<KeyBinding> ALL = new ArrayList<>();

    private final String description;
    private int keyCode;
    private final String category;
    private int pressTime;

    public KeyBinding(String description, int keyCode, String category) {
        this.description = description;
        this.keyCode = keyCode;
        this.category = category;
        ALL.add(this);
    }

    public String getKeyDescription() { return description; }

    public int getKeyCode() { return keyCode; }

    /** The player binds another key (Controls screen). */
    public void setKeyCode(int keyCode) { this.keyCode = keyCode; }

    public String getKeyCategory() { return category; }

    /** isPressed: true once per press, each call consumes one. */
    public boolean func_151468_f() {
        if (pressTime == 0) return false;
        pressTime--;
        return true;
    }

    /** The key's name; mouse buttons (negative codes, -100 = left) read "Button N". */
    public String getDisplayName() {
        if (keyCode < 0) return "Button " + (keyCode + 101);
        String name = Keyboard.getKeyName(keyCode);
        return name != null ? name : "Unknown key " + keyCode;
    }

    /** Host: the key went down once. */
    public void press() { pressTime++; }
}
