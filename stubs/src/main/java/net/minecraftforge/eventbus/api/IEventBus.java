// Stand-in for Forge 1.20.1's IEventBus: this project's plain replacement, written from the mod's callers.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** An object's non-static @SubscribeEvent methods; a Class's static ones. No handlers is accepted. */
    void register(Object target);

    <T extends Event> void addListener(Consumer<T> consumer);

    /** Hands the event to every listener whose event type it is; true when the event was cancelled. */
    boolean post(Event event);
}
