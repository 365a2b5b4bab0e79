// Stand-in for Forge's CapabilityManager: register builds the Capability and fills the
// @CapabilityInject fields that the loader found in the mod's classes.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class CapabilityManager {

    public static final CapabilityManager INSTANCE = new CapabilityManager();

    private final Map<String, Capability<?>> registered = new HashMap<>();
    private final List<Field> injections = new ArrayList<>();

    public <T> void register(Class<T> type, Capability.IStorage<T> storage, Callable<? extends T> factory) {
        String name = type.getName().intern();
        if (registered.containsKey(name)) {
            throw new IllegalArgumentException("Cannot register a capability implementation multiple times : " + name);
        }
        Capability<T> cap = new Capability<>(name, storage, factory);
        registered.put(name, cap);
        for (Field f : injections) {
            if (f.getAnnotation(CapabilityInject.class).value() == type) inject(f, cap);
        }
    }

    /** The loader hands over the classes it scanned; their static @CapabilityInject fields are filled on register. */
    public void collectInjections(Iterable<Class<?>> classes) {
        for (Class<?> c : classes) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(CapabilityInject.class) && Modifier.isStatic(f.getModifiers())) {
                    injections.add(f);
                    Capability<?> cap = registered.get(f.getAnnotation(CapabilityInject.class).value().getName());
                    if (cap != null) inject(f, cap);
                }
            }
        }
    }

    /** The stand-in host starts each game anew. */
    public void clear() {
        registered.clear();
        injections.clear();
    }

    private static void inject(Field f, Capability<?> cap) {
        try {
            f.setAccessible(true);
            f.set(null, cap);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
