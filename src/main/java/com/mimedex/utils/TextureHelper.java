/*
 * Builds maps from COLORS ordinals to mimedex texture locations under textures/entity/<lowercased
 * name>/, then picks one for an EntityMi by its tame state and color. Maps from getColorTextures
 * go to checkColorTexture, and those from getAllegianceTextures go to checkAllegianceTexture,
 * because both check methods read fixed integer keys.
 */
package com.mimedex.utils;

import com.mimedex.entities.EntityMi;

import java.util.Arrays;
import java.util.HashMap;

import net.minecraft.resources.ResourceLocation;

public class TextureHelper {

    /**
     * Ordinals are the map keys, and the check methods hard-code ALLIANCE as 0 and FRIENDLY as 1,
     * so reordering changes every lookup.
     */
    public enum COLORS {
        ALLIANCE,
        FRIENDLY,
        FRIENDLY_BLUE,
        FRIENDLY_GREEN,
        FRIENDLY_YELLOW,
        FRIENDLY_RED,
        FRIENDLY_BLACK
    }

    public static HashMap<Integer, ResourceLocation> getColorTextures(String entityName) {
        HashMap<Integer, ResourceLocation> locations = new HashMap<>();

        Arrays.stream(COLORS.values()).toList().forEach(color -> {
            // For entityName "Mi", FRIENDLY_BLUE maps key 2 to
            // mimedex:textures/entity/mi/friendly_blue.png.
            locations.put(color.ordinal(), new ResourceLocation("mimedex", "textures/entity/" + entityName.toLowerCase() + "/" + color.name().toLowerCase() + ".png"));
        });

        return locations;
    }

    public static HashMap<Integer, ResourceLocation> getAllegianceTextures(String entityName) {
        HashMap<Integer, ResourceLocation> locations = new HashMap<>();

        locations.put(COLORS.ALLIANCE.ordinal(), new ResourceLocation("mimedex", "textures/entity/" + entityName.toLowerCase() + "/alliance.png"));
        locations.put(COLORS.FRIENDLY.ordinal(), new ResourceLocation("mimedex", "textures/entity/" + entityName.toLowerCase() + "/friendly.png"));

        return locations;
    }

    public static ResourceLocation checkColorTexture(EntityMi ent, HashMap<Integer, ResourceLocation> map) {
        if (ent.isTame()) {
            // Color 0 uses the plain friendly texture; other colors are offset past ALLIANCE
            if (ent.getColor() != 0)
                return map.get(ent.getColor() + 1);
            return map.get(1);
        }
        return map.get(0);
    }

    public static ResourceLocation checkAllegianceTexture(EntityMi ent, HashMap<Integer, ResourceLocation> map) {
        return map.get(ent.isTame() ? 1 : 0);
    }
}
