// Stand-in for Minecraft 1.20.1's DamageTypes: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** Keys of the damage types: the two the mod tests for, and those DamageSources hands out. */
public interface DamageTypes {
    ResourceKey<Registry<DamageType>> REGISTRY = ResourceKey.ofRegistry(new ResourceLocation("damage_type"));
    ResourceKey<DamageType> f_268468_ = key("f_268468_");
    ResourceKey<DamageType> f_268515_ = key("f_268515_");

    static ResourceKey<DamageType> key(String name) {
        return ResourceKey.m_135785_(REGISTRY, new ResourceLocation(name));
    }
}
