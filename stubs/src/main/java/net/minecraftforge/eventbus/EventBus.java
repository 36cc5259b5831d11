// Stand-in for Forge's event bus: calls @SubscribeEvent methods and listeners by event type.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private final List<Map.Entry<Class<?>, Consumer<Event>>> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class;
        Class<?> type = statics ? (Class<?>) target : target.getClass();
        for (Method m : type.getMethods()) {
            // Takes the first parameter as the event type without Forge's check for exactly one
            // Event parameter.
            if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != statics) continue;
            listeners.add(Map.entry(m.getParameterTypes()[0], e -> {
                try {
                    m.invoke(statics ? null : target, e);
                } catch (InvocationTargetException ex) {
                    throw ex.getCause() instanceof RuntimeException r ? r : new RuntimeException(ex.getCause());
                } catch (IllegalAccessException ex) {
                    throw new IllegalStateException(ex);
                }
            }));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Class<T> type, Consumer<T> listener) {
        listeners.add(Map.entry(type, e -> listener.accept((T) e)));
    }

    @Override
    public void post(Event event) {
        // Runs listeners in adding order; Forge sorts them by priority.
        for (Map.Entry<Class<?>, Consumer<Event>> l : List.copyOf(listeners)) {
            if (l.getKey().isInstance(event)) l.getValue().accept(event);
        }
    }
}
