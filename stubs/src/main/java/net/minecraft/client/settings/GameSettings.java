// Stand-in for Minecraft's net.minecraft.client.settings.GameSettings: only what the mod calls.
package net.minecraft.client.settings;

public class GameSettings {
    /** showDebugInfo (the F3 screen). */
    public boolean field_74330_P;
    /** keyBindAttack: the left mouse button (-100). */
    public final KeyBinding field_74312_F = new KeyBinding("key.attack", -100, "key.categories.gameplay");
}
