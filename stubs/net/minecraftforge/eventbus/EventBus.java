// Stand-in for Forge's event bus: calls each listener for the events of its type, in the order added.
package net.minecraftforge.eventbus;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class EventBus implements IEventBus {
    private final List<Consumer<Event>> listeners = new ArrayList<>();

    /**
     * A lambda's event type cannot be read at run time, so each event class is offered to it once;
     * the cast in the lambda's own (hidden) frame refuses an event of another type, and that class
     * is not offered again.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        Consumer<Event> raw = (Consumer<Event>) listener;
        Map<Class<?>, Boolean> accepts = new HashMap<>();
        listeners.add(event -> {
            Boolean accepted = accepts.get(event.getClass());
            if (Boolean.FALSE.equals(accepted)) {
                return;
            }
            try {
                raw.accept(event);
                accepts.put(event.getClass(), true);
            } catch (ClassCastException e) {
                StackTraceElement[] trace = e.getStackTrace();
                if (accepted != null || trace.length > 0 && !trace[0].getClassName().equals(raw.getClass().getName())
                        && !trace[0].getClassName().equals(EventBus.class.getName())) {
                    throw e;
                }
                accepts.put(event.getClass(), false);
            }
        });
    }

    /**
     * Adds the target's @SubscribeEvent methods: a class's static ones, an object's instance ones;
     * a target with none is refused.
     */
    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> type = statics ? (Class<?>) target : target.getClass();
        int found = 0;
        for (Method method : type.getDeclaredMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(method.getModifiers()) != statics) {
                continue;
            }
            found++;
            Class<?> eventType = method.getParameterTypes()[0];
            method.setAccessible(true);
            Object receiver = statics ? null : target;
            listeners.add(event -> {
                if (eventType.isInstance(event)) {
                    try {
                        method.invoke(receiver, event);
                    } catch (InvocationTargetException e) {
                        throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            });
        }
        if (found == 0) {
            throw new IllegalArgumentException(type.getName() + " has no @SubscribeEvent methods, but register was called");
        }
    }

    @Override
    public void post(Event event) {
        // Listeners run in the order added, with no priority or cancelling, unlike Forge.
        for (Consumer<Event> listener : new ArrayList<>(listeners)) {
            listener.accept(event);
        }
    }
}
