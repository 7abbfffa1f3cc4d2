// Stand-in for Minecraft 1.20.1's BlockBehaviour: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    /** The block's light level in a state. */
    public int lightEmission(BlockState state) {
        return properties.lightEmission.applyAsInt(state);
    }

    /** Whether entities collide with it. */
    public boolean hasCollision() {
        return properties.hasCollision;
    }

    /** Whether it fills its cell so that nothing shows through. */
    public boolean canOcclude() {
        return properties.canOcclude;
    }

    /** A test on a block state at a position. */
    @FunctionalInterface
    public interface StatePredicate {
        boolean test(BlockState state, BlockGetter level, BlockPos pos);
    }

    /** A test on a block state at a position with one more argument (e.g. an entity type). */
    @FunctionalInterface
    public interface StateArgumentPredicate<A> {
        boolean test(BlockState state, BlockGetter level, BlockPos pos, A argument);
    }

    public static class Properties {
        MapColor mapColor;
        SoundType soundType;
        ToIntFunction<BlockState> lightEmission = state -> 0;
        float destroyTime;
        float explosionResistance;
        boolean requiresCorrectToolForDrops;
        boolean randomlyTicking;
        boolean hasCollision = true;
        boolean canOcclude = true;
        float speedFactor = 1.0F;
        float jumpFactor = 1.0F;
        StateArgumentPredicate<net.minecraft.world.entity.EntityType<?>> isValidSpawn = (s, l, p, t) -> true;
        StatePredicate suffocating = (s, l, p) -> true;
        StatePredicate viewBlocking = (s, l, p) -> true;

        /** of */
        public static Properties m_284310_() {
            return new Properties();
        }

        /** copy: a builder holding another block's properties. */
        public static Properties m_60926_(BlockBehaviour block) {
            Properties from = block.properties;
            Properties p = new Properties();
            p.mapColor = from.mapColor;
            p.soundType = from.soundType;
            p.lightEmission = from.lightEmission;
            p.destroyTime = from.destroyTime;
            p.explosionResistance = from.explosionResistance;
            p.requiresCorrectToolForDrops = from.requiresCorrectToolForDrops;
            p.randomlyTicking = from.randomlyTicking;
            p.hasCollision = from.hasCollision;
            p.canOcclude = from.canOcclude;
            p.speedFactor = from.speedFactor;
            p.jumpFactor = from.jumpFactor;
            p.isValidSpawn = from.isValidSpawn;
            p.suffocating = from.suffocating;
            p.viewBlocking = from.viewBlocking;
            return p;
        }

        /** mapColor */
        public Properties m_284180_(MapColor color) {
            mapColor = color;
            return this;
        }

        /** sound */
        public Properties m_60918_(SoundType sound) {
            soundType = sound;
            return this;
        }

        /** lightLevel */
        public Properties m_60953_(ToIntFunction<BlockState> light) {
            lightEmission = light;
            return this;
        }

        /** strength: destroy time and explosion resistance */
        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = Math.max(0.0F, explosionResistance);
            return this;
        }

        /** strength: one value for both */
        public Properties m_60978_(float strength) {
            return m_60913_(strength, strength);
        }

        /** instabreak */
        public Properties m_60966_() {
            return m_60978_(0.0F);
        }

        /** requiresCorrectToolForDrops */
        public Properties m_60999_() {
            requiresCorrectToolForDrops = true;
            return this;
        }

        /** randomTicks */
        public Properties m_60977_() {
            randomlyTicking = true;
            return this;
        }

        /** noCollission: entities pass through; implies noOcclusion */
        public Properties m_60910_() {
            hasCollision = false;
            canOcclude = false;
            return this;
        }

        /** noOcclusion */
        public Properties m_60955_() {
            canOcclude = false;
            return this;
        }

        /** speedFactor */
        public Properties m_60956_(float factor) {
            speedFactor = factor;
            return this;
        }

        /** jumpFactor */
        public Properties m_60967_(float factor) {
            jumpFactor = factor;
            return this;
        }

        /** isValidSpawn */
        public Properties m_60922_(StateArgumentPredicate<net.minecraft.world.entity.EntityType<?>> predicate) {
            isValidSpawn = predicate;
            return this;
        }

        /** one of the two state tests leaves turn off (suffocation, view blocking) */
        public Properties m_60960_(StatePredicate predicate) {
            suffocating = predicate;
            return this;
        }

        /** the other of the two state tests leaves turn off */
        public Properties m_60971_(StatePredicate predicate) {
            viewBlocking = predicate;
            return this;
        }
    }
}
