/*
 * Deferred registry of block entity types under the namespace mimedex, each built from a
 * constructor or factory and tied to the blocks it may sit on. Each supplier runs only when the
 * registry event fires after register() hooks the bus, so the ModBlocks entries it reads must be
 * registered by then. The id strings become the type keys that other code compares, such as
 * mimedex:core in TileEntityCore.
 */
package com.mimedex.block;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's block entity types, each valid for its ModBlocks block. Code finds block entities by
 * their type's id ("mimedex:core", "mimedex:totem" ...), so these names must not change.
 */
public class ModTileEntities {
	/**
	 * Entries added here are created lazily; the fields hold only handles until the registry fills
	 * them.
	 */
	public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "mimedex");

	/**
	 * The null passed to the final build step is the data-fixer type, left empty for every entry
	 * here.
	 */
	public static final RegistryObject<BlockEntityType<TileEntityScaffolding>> SCAFFOLDING = BLOCK_ENTITIES.register("scaffolding",
			() -> BlockEntityType.Builder.<TileEntityScaffolding>m_155273_(TileEntityScaffolding::new, ModBlocks.MI_SCAFFOLDING.get()).m_58966_(null));
	public static final RegistryObject<BlockEntityType<TileEntitySpawnRuins>> SPAWN_RUINS = BLOCK_ENTITIES.register("spawn_ruins",
			() -> BlockEntityType.Builder.<TileEntitySpawnRuins>m_155273_(TileEntitySpawnRuins::new, ModBlocks.SPAWN_RUINS.get()).m_58966_(null));
	public static final RegistryObject<BlockEntityType<TileEntitySpawnRuinsSecondary>> SPAWN_RUINS_SECONDARY = BLOCK_ENTITIES.register("spawn_ruins_secondary",
			() -> BlockEntityType.Builder.<TileEntitySpawnRuinsSecondary>m_155273_(TileEntitySpawnRuinsSecondary::new, ModBlocks.SPAWN_RUINS_SECONDARY.get()).m_58966_(null));
	/**
	 * The id geode differs from its block's name, SPAWN_MISTRUM_GEODE; code that searches by id
	 * must use geode.
	 */
	public static final RegistryObject<BlockEntityType<TileEntitySpawnMistrumGeode>> GEODE = BLOCK_ENTITIES.register("geode",
			() -> BlockEntityType.Builder.<TileEntitySpawnMistrumGeode>m_155273_(TileEntitySpawnMistrumGeode::new, ModBlocks.SPAWN_MISTRUM_GEODE.get()).m_58966_(null));
	public static final RegistryObject<BlockEntityType<TileEntitySpawnAbandonedAltar>> SPAWN_ABANDONED_ALTAR = BLOCK_ENTITIES.register("spawn_abandoned_altar",
			() -> BlockEntityType.Builder.<TileEntitySpawnAbandonedAltar>m_155273_(TileEntitySpawnAbandonedAltar::new, ModBlocks.SPAWN_ABANDONED_ALTAR.get()).m_58966_(null));
	/**
	 * BlockStarpath's ticker helper compares against this type; a block entity of any other type
	 * gets no ticker.
	 */
	public static final RegistryObject<BlockEntityType<TileEntityStarpath>> STARPATH = BLOCK_ENTITIES.register("starpath",
			() -> BlockEntityType.Builder.<TileEntityStarpath>m_155273_(TileEntityStarpath::new, ModBlocks.TUBIAN_STARPATH.get()).m_58966_(null));
	public static final RegistryObject<BlockEntityType<TileEntityTotem>> TOTEM = BLOCK_ENTITIES.register("totem",
			() -> BlockEntityType.Builder.<TileEntityTotem>m_155273_(TileEntityTotem::new, ModBlocks.TUBIAN_TOTEM.get()).m_58966_(null));
	/**
	 * BlockTubian_Obelisk matches this type for its static tick, and the id must stay as is for
	 * saved block entities to load back.
	 */
	public static final RegistryObject<BlockEntityType<TileEntityTubianObeliskActive>> TUBIAN_OBELISK_ACTIVE = BLOCK_ENTITIES.register("tubian_obelisk_active",
			() -> BlockEntityType.Builder.<TileEntityTubianObeliskActive>m_155273_(TileEntityTubianObeliskActive::new, ModBlocks.TUBIAN_OBELISK_ACTIVE.get()).m_58966_(null));
	/**
	 * TileEntityCore.getCenter and colonySize find cores by this type's key, mimedex:core, among
	 * the level's ticking block entities.
	 */
	public static final RegistryObject<BlockEntityType<TileEntityCore>> CORE = BLOCK_ENTITIES.register("core",
			() -> BlockEntityType.Builder.<TileEntityCore>m_155273_(TileEntityCore::new, ModBlocks.MI_CORE.get()).m_58966_(null));
	public static final RegistryObject<BlockEntityType<TileEntityEmbassy>> EMBASSY = BLOCK_ENTITIES.register("embassy",
			() -> BlockEntityType.Builder.<TileEntityEmbassy>m_155273_(TileEntityEmbassy::new, ModBlocks.MI_EMBASSY.get()).m_58966_(null));
	/**
	 * Beacon and beacon_inactive are separate types: TileEntityBeaconInactive swaps its block for
	 * MI_BEACON and then reads this type's entity at the same spot.
	 */
	public static final RegistryObject<BlockEntityType<TileEntityBeacon>> BEACON = BLOCK_ENTITIES.register("beacon",
			() -> BlockEntityType.Builder.<TileEntityBeacon>m_155273_(TileEntityBeacon::new, ModBlocks.MI_BEACON.get()).m_58966_(null));
	public static final RegistryObject<BlockEntityType<TileEntityBeaconInactive>> BEACON_INACTIVE = BLOCK_ENTITIES.register("beacon_inactive",
			() -> BlockEntityType.Builder.<TileEntityBeaconInactive>m_155273_(TileEntityBeaconInactive::new, ModBlocks.MI_BEACON_INACTIVE.get()).m_58966_(null));
	public static final RegistryObject<BlockEntityType<TileEntityRadar>> RADAR = BLOCK_ENTITIES.register("radar",
			() -> BlockEntityType.Builder.<TileEntityRadar>m_155273_(TileEntityRadar::new, ModBlocks.MI_RADAR.get()).m_58966_(null));
	public static final RegistryObject<BlockEntityType<TileEntityMortar>> MORTAR = BLOCK_ENTITIES.register("mortar",
			() -> BlockEntityType.Builder.<TileEntityMortar>m_155273_(TileEntityMortar::new, ModBlocks.MITOPIUM_MORTAR.get()).m_58966_(null));
	public static final RegistryObject<BlockEntityType<TileEntityLastAltar>> LAST_ALTAR = BLOCK_ENTITIES.register("last_altar",
			() -> BlockEntityType.Builder.<TileEntityLastAltar>m_155273_(TileEntityLastAltar::new, ModBlocks.LAST_ALTAR.get()).m_58966_(null));
	public static final RegistryObject<BlockEntityType<TileEntityForgottenAltar>> FORGOTTEN_ALTAR = BLOCK_ENTITIES.register("forgotten_altar",
			() -> BlockEntityType.Builder.<TileEntityForgottenAltar>m_155273_(TileEntityForgottenAltar::new, ModBlocks.FORGOTTEN_ALTAR.get()).m_58966_(null));

	// The friendly beacon and the forgotten core keep no data: only their ids are looked for. The
	// redoubt seed carries the forgotten core's too, until its first tick puts the core in its place.
	public static final RegistryObject<BlockEntityType<BlockEntity>> FRIENDLY_BEACON = BLOCK_ENTITIES.register("friendly_beacon",
			() -> BlockEntityType.Builder.<BlockEntity>m_155273_((pos, state) -> new BlockEntity(ModTileEntities.FRIENDLY_BEACON.get(), pos, state) {}, ModBlocks.FRIENDLY_BEACON.get()).m_58966_(null));
	/**
	 * Valid for two blocks, FORGOTTEN_CORE and SPAWN_REDOUBT. The factory reads its own field only
	 * when it builds an entity; by then the registry has filled it, so the self-reference
	 * resolves.
	 */
	public static final RegistryObject<BlockEntityType<BlockEntity>> FORGOTTEN_CORE = BLOCK_ENTITIES.register("forgotten_core",
			() -> BlockEntityType.Builder.<BlockEntity>m_155273_((pos, state) -> new BlockEntity(ModTileEntities.FORGOTTEN_CORE.get(), pos, state) {}, ModBlocks.FORGOTTEN_CORE.get(), ModBlocks.SPAWN_REDOUBT.get()).m_58966_(null));

	/**
	 * Must be called with the mod event bus while the mod is being constructed, so the entries
	 * exist when the registry events fire.
	 */
	public static void register(IEventBus eventBus) {
		BLOCK_ENTITIES.register(eventBus);
	}
}
