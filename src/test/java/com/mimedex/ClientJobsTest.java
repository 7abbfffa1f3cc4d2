/*
 * Checks the mod's entity renderers. Each mimedex entity type, spawned into the test level, must
 * get a texture under mimedex:textures/entity/. For chosen types the texture path must follow
 * tamed state and colour. Each renderer comes from the map that Launcher.start returns, keyed by
 * entity type, and is asked for the entity's texture.
 */
package com.mimedex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;

import org.junit.jupiter.api.Test;

import com.mimedex.entities.EntityMi;
import com.mimedex.entities.ModEntities;

import host.Launcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraftforge.registries.ForgeRegistries;

/** Job 6: each entity type's renderer draws it with its model and layers, and picks its texture from allegiance and colour. */
@SuppressWarnings({"unchecked", "rawtypes"})
class ClientJobsTest extends ModTest {
    // Looks up the renderer for the entity's own type; the raw cast lets an entity of any type be
    // passed.
    private static ResourceLocation texture(Entity e) {
        return ((EntityRenderer) Launcher.start().get(e.m_6095_())).m_5478_(e);
    }

    private static String path(Entity e) {
        ResourceLocation t = texture(e);
        return t == null ? null : t.toString();
    }

    @Test
    void everyTypeIsDrawnWithATextureOfItsOwn() {
        int n = 0;
        for (EntityType<?> type : ForgeRegistries.ENTITY_TYPES.getValues()) {
            if (!ForgeRegistries.ENTITY_TYPES.getKey(type).toString().startsWith("mimedex:")) continue;
            Mob e = (Mob) type.m_20615_(level);
            // Mob n stands at x = 3n + 0.5, so the first three sit at 0.5, 3.5 and 6.5.
            e.m_6034_(3 * n++ + 0.5, 65, 10.5);
            e.m_6518_(level, level.m_6436_(e.m_20183_()), MobSpawnType.NATURAL, null, null);
            level.m_7967_(e);
            assertTrue(path(e).startsWith("mimedex:textures/entity/"), type + " " + path(e));
        }
        // n counts only mimedex types, so this also pins the mod's entity type count at 24, as
        // ModLoadingTest does.
        assertEquals(24, n);
        // Model, scale and every layer of each renderer run; nothing is drawn.
        Launcher.render(level);
    }

    @Test
    void theTextureFollowsAllegianceAndColour() {
        // Type to texture folder; Tonk shares the loon folder.
        Map<EntityType<? extends EntityMi>, String> colours = Map.of(ModEntities.MI.get(), "mi", ModEntities.LOON.get(), "loon",
                ModEntities.TONK.get(), "loon", ModEntities.CARRYMI.get(), "carrymi", ModEntities.PLANE.get(), "miko");
        colours.forEach((type, name) -> {
            EntityMi e = type.m_20615_(level);
            String at = "mimedex:textures/entity/" + name + "/";
            assertEquals(at + "alliance.png", path(e), "wild " + name);
            // Colour 3 is ignored while the Mi is wild. Once tamed, the same 3 picks
            // friendly_yellow, 0 picks plain friendly and 5 picks friendly_black.
            e.setColor(3);
            assertEquals(at + "alliance.png", path(e), "a wild Mi shows no colour");
            e.tame(player);
            assertEquals(at + "friendly_yellow.png", path(e));
            e.setColor(0);
            assertEquals(at + "friendly.png", path(e));
            e.setColor(5);
            assertEquals(at + "friendly_black.png", path(e));
        });
        // For these types only the tamed flag picks the texture; colour 2 is set to show it has no
        // effect.
        Map<EntityType<? extends EntityMi>, String> sides = Map.of(ModEntities.WARPTROOPER.get(), "warptrooper",
                ModEntities.TONK_TURRET.get(), "turret/he", ModEntities.TONK_TURRET_AP.get(), "turret/ap",
                ModEntities.COMMANDO.get(), "commando", ModEntities.BOMBIMI.get(), "bombimi");
        sides.forEach((type, name) -> {
            EntityMi e = type.m_20615_(level);
            e.setColor(2);
            assertEquals("mimedex:textures/entity/" + name + "/alliance.png", path(e));
            e.tame(player);
            assertEquals("mimedex:textures/entity/" + name + "/friendly.png", path(e), "colour plays no part");
        });
    }
}
