// Stand-in for Minecraft 1.20.1's ServerLevel: this project's plain replacement, written from the mod's callers.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalLong;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final DimensionDataStorage dataStorage;

    /** An overworld: time runs, no ceiling. */
    public ServerLevel(DimensionDataStorage dataStorage) {
        this(OVERWORLD, new DimensionType(OptionalLong.empty(), false), dataStorage);
    }

    public ServerLevel(ResourceKey<Level> dimension, DimensionType type, DimensionDataStorage dataStorage) {
        super(dimension, type, false);
        this.dataStorage = dataStorage;
    }

    /** getDataStorage */
    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    /** Saves the level's data. */
    public void save() {
        dataStorage.save();
    }

    /** players */
    @Override
    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> list = new ArrayList<>();
        for (Entity e : getEntities()) {
            if (e instanceof ServerPlayer p) {
                list.add(p);
            }
        }
        return list;
    }

    /** addFreshEntityWithPassengers */
    public void m_47205_(Entity entity) {
        m_7967_(entity);
        for (Entity passenger : entity.m_20197_()) {
            m_47205_(passenger);
        }
    }

    /** One level tick: time advances, entities tick, block entity tickers run. */
    public void tick() {
        advanceTime();
        tickEntities();
        tickBlockEntities();
    }
}
