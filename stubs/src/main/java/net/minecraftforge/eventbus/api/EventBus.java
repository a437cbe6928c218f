// Stand-in for Forge 47, not the real loader: an event bus of static listener methods.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
    private final List<Method> listeners = new ArrayList<>();

    /** Adds every static @SubscribeEvent method of the class. */
    public void register(Class<?> type) {
        for (Method m : type.getMethods()) {
            if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers())) listeners.add(m);
        }
    }

    /** Calls each listener whose parameter takes the event; true when the event ends cancelled. */
    public boolean post(Event event) {
        for (Method m : listeners) {
            if (!m.getParameterTypes()[0].isInstance(event)) continue;
            try {
                m.invoke(null, event);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(m + " failed", e.getCause());
            }
        }
        return event.isCanceled();
    }
}
