// Stand-in for Minecraft 1.20.1's EntityDataAccessor: this project's plain replacement, written from the mod's callers.
package net.minecraft.network.syncher;

/** The key of one synced entry: an id within its owner class's hierarchy and the kind of value. */
public class EntityDataAccessor<T> {
    private final int id;
    private final EntityDataSerializer<T> serializer;

    public EntityDataAccessor(int id, EntityDataSerializer<T> serializer) {
        this.id = id;
        this.serializer = serializer;
    }

    @Override
    public String toString() {
        return "EntityDataAccessor(" + id + ")";
    }
}
