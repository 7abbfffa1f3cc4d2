// Stand-in for Minecraft 1.20.1's EntityType: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/** A kind of entity: its factory, category and size; its id is its key in ForgeRegistries.ENTITY_TYPES. */
public class EntityType<T extends Entity> {
    /** The players' type (made by no factory). */
    public static final EntityType<Player> f_20532_ = new EntityType<>(null, MobCategory.MISC, new EntityDimensions(0.6F, 1.8F), false);
    @Nullable
    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final EntityDimensions dimensions;
    private final boolean fireImmune;

    public EntityType(@Nullable EntityFactory<T> factory, MobCategory category, EntityDimensions dimensions, boolean fireImmune) {
        this.factory = factory;
        this.category = category;
        this.dimensions = dimensions;
        this.fireImmune = fireImmune;
    }

    /** create: a new entity of this type in the level, not yet added to it; null for a type with no factory */
    @Nullable
    public T m_20615_(Level level) {
        return factory == null ? null : factory.m_20721_(this, level);
    }

    /** fireImmune */
    public boolean m_20672_() {
        return fireImmune;
    }

    /** getDescriptionId: entity.<namespace>.<path> */
    public String m_20675_() {
        ResourceLocation id = getId();
        return id == null ? "entity.unregistered" : "entity." + id.toString().replace(':', '.');
    }

    public EntityDimensions getDimensions() {
        return dimensions;
    }

    /** The registry id, or null before registration. */
    @Nullable
    public ResourceLocation getId() {
        return ForgeRegistries.ENTITY_TYPES.getKey(this);
    }

    @Override
    public String toString() {
        ResourceLocation id = getId();
        return id == null ? "EntityType(unregistered)" : id.toString();
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        /** create */
        T m_20721_(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private EntityDimensions dimensions = new EntityDimensions(0.6F, 1.8F);
        private boolean fireImmune;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        /** of */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        /** sized */
        public Builder<T> m_20699_(float width, float height) {
            dimensions = new EntityDimensions(width, height);
            return this;
        }

        /** fireImmune */
        public Builder<T> m_20719_() {
            fireImmune = true;
            return this;
        }

        /** build: the id passed is the registry name; the type learns its id from the registry */
        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(factory, category, dimensions, fireImmune);
        }
    }
}
