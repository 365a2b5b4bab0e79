// Stand-in for LWJGL 2's org.lwjgl.input.Keyboard: the letter keys' codes (LWJGL 2 values), ESCAPE and NONE, by name.
package org.lwjgl.input;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class Keyboard {
    public static final int KEY_NONE = 0, KEY_ESCAPE = 1;
    public static final int KEY_Q = 16, KEY_W = 17, KEY_E = 18, KEY_R = 19, KEY_T = 20, KEY_Y = 21, KEY_U = 22, KEY_I = 23, KEY_O = 24, KEY_P = 25;
    public static final int KEY_A = 30, KEY_S = 31, KEY_D = 32, KEY_F = 33, KEY_G = 34, KEY_H = 35, KEY_J = 36, KEY_K = 37, KEY_L = 38;
    public static final int KEY_Z = 44, KEY_X = 45, KEY_C = 46, KEY_V = 47, KEY_B = 48, KEY_N = 49, KEY_M = 50;

    private static final Map<Integer, String> NAMES = new HashMap<>();
    private static final Map<String, Integer> CODES = new HashMap<>();
    static {
        for (Field f : Keyboard.class.getFields()) {
            if (f.getType() == int.class && Modifier.isStatic(f.getModifiers()) && f.getName().startsWith("KEY_")) {
                try {
                    String name = f.getName().substring(4);
                    NAMES.put(f.getInt(null), name);
                    CODES.put(name, f.getInt(null));
                } catch (IllegalAccessException e) { throw new IllegalStateException(e); }
            }
        }
    }

    /** The key's name without "KEY_", e.g. "H"; null for an unknown code. */
    public static String getKeyName(int key) { return NAMES.get(key); }

    /** The code for a key name ("H", "ESCAPE"); KEY_NONE when unknown. */
    public static int getKeyIndex(String name) { return CODES.getOrDefault(name.toUpperCase(), KEY_NONE); }
}
