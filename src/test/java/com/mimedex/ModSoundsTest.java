package com.mimedex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

class ModSoundsTest {
    @Test
    void registersEverySoundUnderItsItemId() {
        EventBus modBus = new EventBus();
        ModSounds.register(modBus);
        modBus.post(new RegisterEvent(ForgeRegistries.Keys.SOUND_EVENTS));

        long ours = ForgeRegistries.SOUND_EVENTS.getValues().stream()
                .map(ForgeRegistries.SOUND_EVENTS::getKey)
                .filter(key -> key.toString().startsWith("mimedex:item."))
                .count();
        assertEquals(94, ours);
        SoundEvent ambient = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mimedex", "item.mi_ambient"));
        assertTrue(ambient == ModSounds.MI_AMBIENT.get());
        assertEquals("mimedex:item.mi_ambient", ambient.toString());
    }
}
