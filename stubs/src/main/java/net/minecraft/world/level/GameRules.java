// Stand-in for Minecraft 1.20.1's GameRules: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

public class GameRules {
    private static final Map<Key<?>, Type<?>> TYPES = new LinkedHashMap<>();
    private final Map<Key<?>, Value<?>> rules = new LinkedHashMap<>();
    /** The vanilla rule a hurt mob reads before turning on a player who hit it; off by default. */
    public static final Key<BooleanValue> f_46127_ = m_46189_("f_46127_", Category.MOBS, BooleanValue.m_46250_(false));

    /** A level's rules: every registered rule at its default. */
    public GameRules() {
        synchronized (TYPES) {
            TYPES.forEach((key, type) -> rules.put(key, type.factory.get()));
        }
    }

    /** register */
    public static <T extends Value<T>> Key<T> m_46189_(String name, Category category, Type<T> type) {
        Key<T> key = new Key<>(name, category);
        synchronized (TYPES) {
            if (TYPES.putIfAbsent(key, type) != null) {
                throw new IllegalStateException("Duplicate game rule registration for " + name);
            }
        }
        return key;
    }

    /** getRule */
    @SuppressWarnings("unchecked")
    public <T extends Value<T>> T m_46170_(Key<T> key) {
        return (T) rules.get(key);
    }

    /** getBoolean */
    public boolean m_46207_(Key<BooleanValue> key) {
        return m_46170_(key).m_46223_();
    }

    public static final class Key<T extends Value<T>> {
        private final String id;
        private final Category category;

        Key(String id, Category category) {
            this.id = id;
            this.category = category;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Key<?> key && id.equals(key.id);
        }

        @Override
        public int hashCode() {
            return id.hashCode();
        }

        @Override
        public String toString() {
            return id;
        }
    }

    public enum Category {
        MOBS, SPAWNING
    }

    public static class Type<T extends Value<T>> {
        private final Supplier<T> factory;

        Type(Supplier<T> factory) {
            this.factory = factory;
        }
    }

    public abstract static class Value<T extends Value<T>> {
    }

    public static class BooleanValue extends Value<BooleanValue> {
        private boolean value;

        BooleanValue(boolean value) {
            this.value = value;
        }

        /** create: package-private, as the mod reaches it by reflection. */
        static Type<BooleanValue> m_46250_(boolean defaultValue) {
            return new Type<>(() -> new BooleanValue(defaultValue));
        }

        /** get */
        public boolean m_46223_() {
            return value;
        }

        /** set: what /gamerule does (no server to notify here) */
        public void m_46246_(boolean value) {
            this.value = value;
        }
    }

    /** The mobGriefing rule, on by default (stand-in: read by ForgeEventFactory.getMobGriefingEvent). */
    public static final Key<BooleanValue> MOB_GRIEFING = m_46189_("mobGriefing", Category.SPAWNING, BooleanValue.m_46250_(true));
}
