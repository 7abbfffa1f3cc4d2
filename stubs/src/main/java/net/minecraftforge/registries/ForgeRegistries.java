// Stand-in for Forge 1.20.1's ForgeRegistries: this project's plain replacement, written from the mod's callers.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class ForgeRegistries {
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = ForgeRegistry.of(Keys.SOUND_EVENTS);

    public static class Keys {
        public static final ResourceKey<Registry<SoundEvent>> SOUND_EVENTS = ResourceKey.ofRegistry(new ResourceLocation("sound_event"));
    }
}
