// Stand-in for Forge 1.20.1's event bus implementation: this project's plain replacement, written from the mod's callers.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class EventBus implements IEventBus {
    private final List<Listener> listeners = new ArrayList<>();

    private record Listener(Class<?> type, Consumer<Event> handler) {
    }

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> owner = isClass ? (Class<?>) target : target.getClass();
        for (Method method : owner.getMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(method.getModifiers()) != isClass) {
                continue;
            }
            Class<?>[] params = method.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                throw new IllegalArgumentException("@SubscribeEvent method " + method + " must take one Event");
            }
            Object receiver = isClass ? null : target;
            listeners.add(new Listener(params[0], event -> invoke(method, receiver, event)));
        }
    }

    private static void invoke(Method method, Object receiver, Event event) {
        try {
            method.invoke(receiver, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException runtime) {
                throw runtime;
            }
            throw new IllegalStateException(e.getCause());
        }
    }

    /**
     * A lambda keeps no trace of its event type at run time, so such a listener learns it from the first event
     * it takes: an event it cannot take fails the lambda's own cast before any handler code runs.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        listeners.add(new Listener(null, (Consumer<Event>) consumer));
    }

    @Override
    public boolean post(Event event) {
        // Listeners run in the order they were added, with no priorities such as Forge's bus uses
        // to order them.
        for (Listener listener : List.copyOf(listeners)) {
            if (listener.type() == null) {
                try {
                    listener.handler().accept(event);
                } catch (ClassCastException e) {
                    StackTraceElement top = e.getStackTrace().length > 0 ? e.getStackTrace()[0] : null;
                    if (top != null && !top.getClassName().equals(EventBus.class.getName())
                            && !top.getClassName().startsWith(listener.handler().getClass().getName())) {
                        throw e;
                    }
                }
            } else if (listener.type().isInstance(event)) {
                listener.handler().accept(event);
            }
        }
        // Always false, since this stub has no cancellation; Forge's bus returns true when a
        // cancelable event was cancelled.
        return false;
    }
}
