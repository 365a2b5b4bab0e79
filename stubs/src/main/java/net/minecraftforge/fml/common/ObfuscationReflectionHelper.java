// Stand-in for Forge's ObfuscationReflectionHelper: sets a field that is not public, found by its name.
package net.minecraftforge.fml.common;

import java.lang.reflect.Field;

public class ObfuscationReflectionHelper {

    public static <T, E> void setPrivateValue(Class<? super T> classToAccess, T instance, E value, String... fieldNames) {
        for (String name : fieldNames) {
            try {
                Field f = classToAccess.getDeclaredField(name);
                f.setAccessible(true);
                f.set(instance, value);
                return;
            } catch (NoSuchFieldException e) {
                // try the next name
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalStateException("No field " + String.join("/", fieldNames) + " in " + classToAccess.getName());
    }
}
