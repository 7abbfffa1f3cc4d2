// Stand-in for Minecraft 1.20.1's DamageSource: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

/** A damage type and the entities behind a hit: the one that struck and the one that caused it. */
public class DamageSource {
    private final ResourceKey<DamageType> type;
    @Nullable
    private final Entity directEntity;
    @Nullable
    private final Entity causingEntity;

    public DamageSource(ResourceKey<DamageType> type, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    /** getEntity: the causing entity */
    @Nullable
    public Entity m_7639_() {
        return causingEntity;
    }

    /** is: of this damage type */
    public boolean m_276093_(ResourceKey<DamageType> key) {
        return type.equals(key);
    }

    @Override
    public String toString() {
        return "DamageSource(" + type.m_135782_() + ")";
    }
}
