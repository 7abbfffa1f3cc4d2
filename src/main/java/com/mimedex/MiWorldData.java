package com.mimedex;

import com.mojang.logging.LogUtils;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

import org.slf4j.Logger;

/**
 * Per-level data stored in the level's saved data under DATA_KEY.
 */
public class MiWorldData extends SavedData {
    /**
     * Changing this key leaves saved data under the old key unread, and a fresh instance takes its
     * place.
     */
    private static final String DATA_KEY = "mi_world_data";
    private static final Logger LOGGER = LogUtils.getLogger();

    // Current power level of the Mi in this world
    public int MiPowerLevel = 1;

    // Static method to load the SavedData from NBT
    public static MiWorldData load(CompoundTag tag) {
        // A fresh instance starts at power level 1 before the stored value replaces it.
        MiWorldData data = new MiWorldData();
        // Must use the same key string as the save method, or stored levels are not read back.
        data.MiPowerLevel = tag.m_128451_("MiPowerLevel");
        return data;
    }

    // Save the data to NBT when the world is saved
    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        // Writes into the tag it was given and returns that same tag.
        tag.m_128405_("MiPowerLevel", MiPowerLevel);
        return tag;
    }

    // Static getter to fetch or create the MiWorldData for a given ServerLevel
    public static MiWorldData get(Level world) {
        // The cast throws ClassCastException if given any Level that is not a ServerLevel, so this
        // only works on the server side.
        ServerLevel serverLevel = (ServerLevel) world;

        // Retrieve the saved data or create a new one if it doesn't exist
        return serverLevel.m_8895_().m_164861_(
                MiWorldData::load,  // The static load method to create an instance
                MiWorldData::new,   // The constructor for creating a new instance if none exists
                DATA_KEY            // The key for this data
        );
    }
}
