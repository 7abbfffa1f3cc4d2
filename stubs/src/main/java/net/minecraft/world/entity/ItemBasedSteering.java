// Stand-in for Minecraft 1.20.1's ItemBasedSteering: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.entity;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.RandomSource;

/** The boost state of a steerable mount, kept in the mount's synced data under the accessors it is given. */
public class ItemBasedSteering {
    private final SynchedEntityData entityData;
    private final EntityDataAccessor<Integer> boostTimeAccessor;
    private final EntityDataAccessor<Boolean> hasSaddleAccessor;
    private boolean boosting;

    public ItemBasedSteering(SynchedEntityData entityData, EntityDataAccessor<Integer> boostTimeAccessor,
            EntityDataAccessor<Boolean> hasSaddleAccessor) {
        this.entityData = entityData;
        this.boostTimeAccessor = boostTimeAccessor;
        this.hasSaddleAccessor = hasSaddleAccessor;
    }

    /** boost: starts a boost of random length unless one runs; writes its length to the boost-time entry */
    public boolean m_217032_(RandomSource random) {
        if (boosting) {
            return false;
        }
        boosting = true;
        entityData.m_135381_(boostTimeAccessor, random.m_188503_(841) + 140);
        return true;
    }
}
