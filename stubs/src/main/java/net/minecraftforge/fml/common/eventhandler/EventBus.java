// Stand-in for Forge's EventBus: register scans @SubscribeEvent methods, post dispatches by event type
// in priority order and honours setCanceled.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class EventBus {

    private record Listener(Object target, Method method, Class<?> type, SubscribeEvent info) {
    }

    private final List<Listener> listeners = new ArrayList<>();

    public void register(Object target) {
        for (Method m : target.getClass().getMethods()) {
            SubscribeEvent info = m.getAnnotation(SubscribeEvent.class);
            if (info != null && m.getParameterCount() == 1 && Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                listeners.add(new Listener(target, m, m.getParameterTypes()[0], info));
            }
        }
        listeners.sort(Comparator.comparing(l -> l.info().priority()));
    }

    /** Returns true when a handler canceled the event. */
    public boolean post(Event event) {
        for (Listener l : new ArrayList<>(listeners)) {
            if (!l.type().isInstance(event) || (event.isCanceled() && !l.info().receiveCanceled())) continue;
            try {
                l.method().invoke(l.target(), event);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof RuntimeException r) throw r;
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return event.isCanceled();
    }

    /** The stand-in host starts each game anew: forgets every listener. */
    public void clear() {
        listeners.clear();
    }
}
