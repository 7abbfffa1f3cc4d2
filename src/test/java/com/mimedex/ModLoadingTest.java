/*
 * Checks what loading the mod puts into the game's registries. It counts the mimedex blocks,
 * items, block entity types, sounds and entity types. It checks that named lookups return the
 * mod's own objects and that every entity type has a renderer. It also checks that each creative
 * tab lists each item once.
 */
package com.mimedex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.mimedex.entities.ModEntities;

import host.Launcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;

class ModLoadingTest {
    /**
     * Counts values whose registry key starts with mimedex:, leaving the game's own entries out;
     * the raw cast lets getKey take a value of any type.
     */
    private static long ours(IForgeRegistry<?> registry) {
        return registry.getValues().stream()
                .filter(v -> ((IForgeRegistry) registry).getKey(v).toString().startsWith("mimedex:")).count();
    }

    @Test
    void fillsEveryRegistryAndBuildsEveryRenderer() {
        Map<EntityType<?>, EntityRenderer<?>> renderers = Launcher.start();

        assertEquals(117, ours(ForgeRegistries.BLOCKS));
        assertEquals(296, ours(ForgeRegistries.ITEMS));
        assertEquals(18, ours(ForgeRegistries.BLOCK_ENTITY_TYPES));
        assertEquals(94, ours(ForgeRegistries.SOUND_EVENTS));
        assertSame(ModSounds.MI_AMBIENT.get(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mimedex", "item.mi_ambient")));
        assertEquals(24, ours(ForgeRegistries.ENTITY_TYPES));
        // Loops over all entity types, the game's own included, so every registered type needs a
        // renderer in the launcher's map.
        for (EntityType<?> type : ForgeRegistries.ENTITY_TYPES.getValues()) {
            assertNotNull(renderers.get(type), type + " has no renderer");
        }
        assertSame(ModEntities.MI.get(), ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("mimedex", "mi")));
    }

    @Test
    void creativeTabsListEachItemOnce() {
        Launcher.start();
        for (CreativeModeTab tab : ForgeRegistry.of(Registries.f_279569_).getValues()) {
            List<ItemStack> items = tab.buildContents(new CreativeModeTab.ItemDisplayParameters(true));
            // Each stack's item goes into a set; a repeated item makes the set smaller than the
            // list and fails the check.
            assertEquals(items.size(), new HashSet<>(items.stream().map(ItemStack::m_41720_).toList()).size());
        }
        // The tab registry holds two tabs in all.
        assertEquals(2, ForgeRegistry.of(Registries.f_279569_).getValues().size());
    }
}
