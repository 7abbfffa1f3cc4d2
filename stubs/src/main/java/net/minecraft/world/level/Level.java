// Stand-in for Minecraft 1.20.1's Level: this project's plain replacement, written from the mod's callers.
// Blocks live in a sparse map (air where nothing was set); entities and block entity tickers in lists.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.TickingBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class Level implements BlockGetter {
    /** The lowest block row; an empty column's heightmap stands here. */
    public static final int MIN_Y = -64;
    public static final ResourceKey<Level> OVERWORLD =
            ResourceKey.m_135785_(ResourceKey.ofRegistry(new ResourceLocation("dimension")), new ResourceLocation("overworld"));
    /**
     * Each level holds its own rules here; in the game the levels of one world share one set of
     * rules.
     */
    private final GameRules gameRules = new GameRules();
    /** isClientSide */
    public final boolean f_46443_;
    /** random */
    public final RandomSource f_46441_ = RandomSource.create();
    /** blockEntityTickers: public here, as the access transformer makes it for the real game. */
    public final List<TickingBlockEntity> f_151512_ = new ArrayList<>();
    private final ResourceKey<Level> dimension;
    private final DimensionType dimensionType;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final TreeMap<Integer, BlockState> ground = new TreeMap<>();
    private final Map<Long, NavigableSet<Integer>> columns = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Map<Long, Holder<Biome>> biomes = new HashMap<>();
    private Holder<Biome> biome = Holder.direct(new Biome(), List.of());
    protected final List<Entity> entities = new ArrayList<>();
    private long gameTime;
    private long dayTime;
    private Difficulty difficulty = Difficulty.NORMAL;

    protected Level(ResourceKey<Level> dimension, DimensionType dimensionType, boolean clientSide) {
        this.dimension = dimension;
        this.dimensionType = dimensionType;
        this.f_46443_ = clientSide;
    }

    /** getGameRules */
    public GameRules m_46469_() {
        return gameRules;
    }

    /** isClientSide */
    public boolean m_5776_() {
        return f_46443_;
    }

    /** getRandom */
    public RandomSource m_213780_() {
        return f_46441_;
    }

    /** dimension */
    public ResourceKey<Level> m_220362_() {
        return dimension;
    }

    /** dimensionType */
    public DimensionType m_6042_() {
        return dimensionType;
    }

    /** getMinBuildHeight */
    public int m_141937_() {
        // This is fixed at -64 for every dimension here; the game takes the floor from the
        // dimension type, so it differs between dimensions.
        return MIN_Y;
    }

    /** getGameTime */
    public long m_46467_() {
        return gameTime;
    }

    public long getDayTime() {
        return dayTime;
    }

    public void setDayTime(long time) {
        dayTime = time;
    }

    /** isDay: the first half of each 24000-tick day, in a dimension whose time runs. */
    public boolean m_46461_() {
        // Day here is the first 12000 ticks of each day; the game judges it by how dark the sky
        // is, and rain and thunder also darken the sky.
        return !dimensionType.m_63967_() && Math.floorMod(dayTime, 24000L) < 12000L;
    }

    /** Advances game time, and day time where it runs. */
    protected void advanceTime() {
        gameTime++;
        if (!dimensionType.m_63967_()) {
            dayTime++;
        }
    }

    /** getDifficulty */
    public Difficulty m_46791_() {
        return difficulty;
    }

    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    /** getCurrentDifficultyAt */
    public DifficultyInstance m_6436_(BlockPos pos) {
        // Only the level's difficulty counts here; the game also weighs the chunk at the position,
        // the time and the moon, so one difficulty can yield different local values.
        return new DifficultyInstance(difficulty);
    }

    /** getBiome: the biome set for the column, else the level's. */
    public Holder<Biome> m_204166_(BlockPos pos) {
        return biomes.getOrDefault(column(pos.m_123341_(), pos.m_123343_()), biome);
    }

    public void setBiome(Holder<Biome> biome) {
        this.biome = biome;
    }

    public void setBiome(int x, int z, Holder<Biome> biome) {
        biomes.put(column(x, z), biome);
    }

    // ---- blocks ----

    /** getBlockState */
    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        // Outside the ground and the set blocks, this gives plain air at any height; the game
        // gives void air outside the build height.
        return state != null ? state : inGround(pos.m_123342_()) ? ground.ceilingEntry(pos.m_123342_()).getValue()
                : Blocks.f_50016_.m_49966_();
    }

    /** The host's flat ground, a layer at a time: every block up to top, above the layer below, is state until set otherwise. */
    public void setGround(int top, BlockState state) {
        ground.put(top, state);
    }

    private boolean inGround(int y) {
        return y >= MIN_Y && ground.ceilingKey(y) != null;
    }

    /** getFluidState */
    @Override
    public FluidState m_6425_(BlockPos pos) {
        return m_8055_(pos).getFluidState();
    }

    /** getBlockEntity */
    @Override
    @Nullable
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** setBlock: the flags (neighbour updates, client sync) have nothing to do here. */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (old == state) {
            return false;
        }
        NavigableSet<Integer> ys = columns.computeIfAbsent(column(pos.m_123341_(), pos.m_123343_()), k -> new TreeSet<>());
        if (state.m_60795_()) {
            if (inGround(pos.m_123342_())) {
                blocks.put(pos, state);
            } else {
                blocks.remove(pos);
            }
            ys.remove(pos.m_123342_());
        } else {
            blocks.put(pos, state);
            ys.add(pos.m_123342_());
        }
        if (old.m_60734_() != state.m_60734_()) {
            BlockEntity gone = blockEntities.remove(pos);
            if (gone != null) {
                gone.setRemoved();
                f_151512_.removeIf(TickingBlockEntity::isRemoved);
            }
            if (state.m_60734_() instanceof EntityBlock entityBlock) {
                BlockEntity made = entityBlock.m_142194_(pos, state);
                if (made != null) {
                    made.setLevel(this);
                    blockEntities.put(pos, made);
                    if (!f_46443_) {
                        addTicker(entityBlock, made, state);
                    }
                }
            }
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void addTicker(EntityBlock block, T blockEntity, BlockState state) {
        BlockEntityTicker<T> ticker = block.m_142354_(this, state, (BlockEntityType<T>) blockEntity.getType());
        if (ticker != null) {
            f_151512_.add(new BoundTicker<>(blockEntity, ticker));
        }
    }

    /** destroyBlock */
    public boolean m_46961_(BlockPos pos, boolean drop) {
        return m_46953_(pos, drop, null);
    }

    /** destroyBlock: sets air, dropping the block's item if asked. */
    public boolean m_46953_(BlockPos pos, boolean drop, @Nullable Entity breaker) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) {
            return false;
        }
        // Only one of the block's own item drops here; the game rolls the block's loot table, so a
        // block may drop other items, several or none.
        if (drop && !f_46443_ && state.m_60734_().m_5456_() != Item.AIR) {
            m_7967_(new ItemEntity(this, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                    new ItemStack(state.m_60734_())));
        }
        // The position always becomes air here; the game leaves the position's fluid in place as
        // its block, so a waterlogged block turns to water.
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    /** getHeightmapPos: the block above the column's highest block of that kind. */
    public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        int x = pos.m_123341_();
        int z = pos.m_123343_();
        NavigableSet<Integer> ys = columns.get(column(x, z));
        if (ys != null) {
            for (int y : ys.descendingSet()) {
                BlockState state = m_8055_(new BlockPos(x, y, z));
                boolean solid = state.m_60734_().hasCollision();
                boolean counts = switch (type) {
                    case MOTION_BLOCKING -> solid || !state.getFluidState().m_76178_();
                    case MOTION_BLOCKING_NO_LEAVES -> (solid || !state.getFluidState().m_76178_())
                            && !(state.m_60734_() instanceof LeavesBlock);
                    case OCEAN_FLOOR -> solid;
                };
                if (counts) {
                    return new BlockPos(x, y + 1, z);
                }
            }
        }
        for (int y = ground.isEmpty() ? MIN_Y - 1 : ground.lastKey(); y >= MIN_Y; y--) {
            if (!blocks.containsKey(new BlockPos(x, y, z))) {
                return new BlockPos(x, y + 1, z);
            }
        }
        return new BlockPos(x, MIN_Y, z);
    }

    /** canSeeSky: nothing but air at and above the position. */
    public boolean m_45527_(BlockPos pos) {
        NavigableSet<Integer> ys = columns.get(column(pos.m_123341_(), pos.m_123343_()));
        for (int y = pos.m_123342_() + 1; inGround(y); y++) {
            if (!m_8055_(new BlockPos(pos.m_123341_(), y, pos.m_123343_())).m_60795_()) {
                return false;
            }
        }
        return ys == null || ys.ceiling(pos.m_123342_()) == null;
    }

    /** getBrightness: sky light is 15 under open sky; block light falls by one per block from each light. */
    public int m_45517_(LightLayer layer, BlockPos pos) {
        // Sky light here is all or nothing; the game spreads sky light sideways and down with
        // falloff, so a spot under an overhang can read between 0 and 15.
        if (layer == LightLayer.SKY) {
            return m_45527_(pos) ? 15 : 0;
        }
        int light = 0;
        // Block light here is the brightest source less its Manhattan distance, passing through
        // any blocks; in the game opaque blocks stop it and it travels around them.
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            int emitted = e.getValue().getLightEmission(this, e.getKey());
            if (emitted > light) {
                BlockPos p = e.getKey();
                int d = Math.abs(p.m_123341_() - pos.m_123341_()) + Math.abs(p.m_123342_() - pos.m_123342_())
                        + Math.abs(p.m_123343_() - pos.m_123343_());
                light = Math.max(light, emitted - d);
            }
        }
        return light;
    }

    private static long column(int x, int z) {
        return ((long) x << 32) | (z & 0xFFFFFFFFL);
    }

    // ---- entities ----

    /** addFreshEntity */
    public boolean m_7967_(Entity entity) {
        if (!entities.contains(entity)) {
            entities.add(entity);
        }
        // This always returns true here; in the game adding can fail, as when an entity with the
        // same UUID is already present.
        return true;
    }

    /** Every block set in the level (the host's launcher lists the mod's). */
    public Map<BlockPos, BlockState> getBlocks() {
        return Collections.unmodifiableMap(blocks);
    }

    /** All entities in the level, removed ones aside. */
    public List<Entity> getEntities() {
        List<Entity> list = new ArrayList<>();
        for (Entity e : entities) {
            if (!e.m_213877_()) {
                list.add(e);
            }
        }
        return list;
    }

    /** players */
    public List<? extends Player> m_6907_() {
        List<Player> list = new ArrayList<>();
        for (Entity e : getEntities()) {
            if (e instanceof Player p) {
                list.add(p);
            }
        }
        return list;
    }

    /** getEntity: by id */
    @Nullable
    public Entity m_6815_(int id) {
        for (Entity e : getEntities()) {
            if (e.m_19879_() == id) {
                return e;
            }
        }
        return null;
    }

    /** getEntitiesOfClass */
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6443_(type, box, e -> true);
    }

    /** getEntitiesOfClass */
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> list = new ArrayList<>();
        for (Entity e : getEntities()) {
            if (type.isInstance(e) && box.intersects(e.m_20191_())) {
                T t = type.cast(e);
                if (filter.test(t)) {
                    list.add(t);
                }
            }
        }
        return list;
    }

    /** getPlayerByUUID */
    @Nullable
    public Player m_46003_(UUID uuid) {
        for (Player p : m_6907_()) {
            if (p.m_20148_().equals(uuid)) {
                return p;
            }
        }
        return null;
    }

    /** getNearestPlayer: within distance, or anywhere when it is negative. */
    @Nullable
    public Player m_45930_(Entity entity, double distance) {
        Player nearest = null;
        double best = -1;
        // Spectators count here; the game leaves them out of this search.
        for (Player p : m_6907_()) {
            double d = p.m_20275_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
            if ((distance < 0 || d < distance * distance) && (best < 0 || d < best)) {
                best = d;
                nearest = p;
            }
        }
        return nearest;
    }

    /** Ticks every entity, then drops the removed ones. */
    protected void tickEntities() {
        for (Entity e : new ArrayList<>(entities)) {
            if (!e.m_213877_()) {
                e.m_8119_();
            }
        }
        entities.removeIf(Entity::m_213877_);
    }

    /** Runs every block entity ticker, then drops those of removed block entities. */
    protected void tickBlockEntities() {
        for (TickingBlockEntity ticker : new ArrayList<>(f_151512_)) {
            if (!ticker.isRemoved()) {
                ticker.tick();
            }
        }
        f_151512_.removeIf(TickingBlockEntity::isRemoved);
    }

    // ---- explosions, sounds, particles ----

    /** explode */
    public Explosion m_254849_(@Nullable Entity source, double x, double y, double z, float power, ExplosionInteraction interaction) {
        return m_255391_(source, x, y, z, power, false, interaction);
    }

    /** explode: hurts the living entities in its radius. */
    public Explosion m_255391_(@Nullable Entity source, double x, double y, double z, float power, boolean fire,
            ExplosionInteraction interaction) {
        Explosion explosion = new Explosion(this, source, x, y, z, power, fire, interaction);
        if (!f_46443_) {
            explosion.explode();
        }
        return explosion;
    }

    /** playSound */
    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    /** playSound */
    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    /** playSound: at an entity */
    public void m_6269_(@Nullable Player player, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    /** addParticle */
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }

    /** How an explosion treats blocks. */
    public enum ExplosionInteraction {
        NONE, BLOCK, MOB, TNT
    }

    /** A block entity bound to its ticker, as kept in f_151512_. */
    private final class BoundTicker<T extends BlockEntity> implements TickingBlockEntity {
        private final T blockEntity;
        private final BlockEntityTicker<T> ticker;

        BoundTicker(T blockEntity, BlockEntityTicker<T> ticker) {
            this.blockEntity = blockEntity;
            this.ticker = ticker;
        }

        @Override
        public void tick() {
            BlockPos pos = blockEntity.m_58899_();
            ticker.tick(Level.this, pos, m_8055_(pos), blockEntity);
        }

        @Override
        public boolean isRemoved() {
            return blockEntity.isRemoved();
        }

        @Override
        public BlockPos m_142689_() {
            return blockEntity.m_58899_();
        }

        @Override
        public String m_142280_() {
            ResourceLocation id = ForgeRegistries.BLOCK_ENTITY_TYPES.getKey(blockEntity.getType());
            return String.valueOf(id);
        }
    }

}
