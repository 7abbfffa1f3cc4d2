// Stand-in for Minecraft 1.20.1's SynchedEntityData: this project's plain replacement, written from the mod's callers.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;

/** An entity's synced values: a map filled in its defineSynchedData (m_8097_). Nothing is sent anywhere. */
public class SynchedEntityData {
    private static final Map<Class<?>, Integer> LAST_IDS = new HashMap<>();
    private final Entity entity;
    private final Map<EntityDataAccessor<?>, Object> values = new HashMap<>();

    public SynchedEntityData(Entity entity) {
        this.entity = entity;
    }

    /** defineId: the next id of the owner class, counting on from its superclasses' ids. */
    public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        int id = lastId(owner) + 1;
        LAST_IDS.put(owner, id);
        return new EntityDataAccessor<>(id, serializer);
    }

    private static int lastId(Class<?> type) {
        if (LAST_IDS.containsKey(type)) {
            return LAST_IDS.get(type);
        }
        return type == Entity.class || type.getSuperclass() == null ? -1 : lastId(type.getSuperclass());
    }

    /** define: an entry and its first value; each entry once */
    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (values.containsKey(key)) {
            throw new IllegalArgumentException("Duplicate entity data " + key + " on " + entity);
        }
        values.put(key, value);
    }

    /** get */
    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        return (T) values.get(defined(key));
    }

    /** set: a changed value is reported to the entity's onSyncedDataUpdated (m_7350_) */
    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        if (!java.util.Objects.equals(values.put(defined(key), value), value)) {
            entity.m_7350_(key);
        }
    }

    private EntityDataAccessor<?> defined(EntityDataAccessor<?> key) {
        if (!values.containsKey(key)) {
            throw new IllegalArgumentException("Entity data " + key + " was never defined on " + entity);
        }
        return key;
    }
}
