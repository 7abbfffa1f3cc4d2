/*
 * Declares every block in the "mimedex" namespace as a lazy registry entry, each built from a
 * supplier that Forge runs later, when the block registry fires after register(IEventBus) has
 * attached BLOCKS to the mod bus. Entries created through registerBlock or registerBlockCreative
 * also add a same-named BlockItem to ModItems.ITEMS. Entries created with BLOCKS.register directly
 * get no item from this class. Suppliers read shared constant functions and false-returning
 * predicates defined here. Stair entries and MI_BEACON read other entries through
 * RegistryObject.get(), so those entries must already be registered when their suppliers run.
 */
package com.mimedex.block;

import com.mimedex.item.ModItems;

import java.util.function.Supplier;
import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DropExperienceBlock;
import net.minecraft.world.level.block.FlowerBlock;
import net.minecraft.world.level.block.GlassBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static members and is never instantiated in the shown code. Each RegistryObject field
 * is a handle whose get() yields the built block only after the block registry has been filled.
 */
public class ModBlocks {
	/**
	 * Every name registered below becomes an ID in the "mimedex" namespace; for example,
	 * "mi_core" becomes mimedex:mi_core. Saved worlds and resource files refer to blocks by
	 * these IDs. Renaming an entry means blocks already placed under the old name no longer load
	 * as this block.
	 */
	public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "mimedex");


	/**
	 * Each of the three functions ignores the BlockState it receives and returns its fixed number,
	 * so every state of a block gets the same value; Level8 gives 8 for any state. The suppliers
	 * read these fields when they run, not when this class loads, so whatever the fields hold at
	 * registration time is what each block receives.
	 */
	public static ToIntFunction<BlockState> Level8 = state -> 8;
	public static ToIntFunction<BlockState> Level12 = state -> 12;
	public static ToIntFunction<BlockState> Level15 = state -> 15;

	/**
	 * Three-argument predicate that answers false for every state, getter and position. Only the
	 * two leaves-style entries pass it, twice each, to m_60960_ and m_60971_, so their answer
	 * never depends on where the block sits.
	 */
	private static boolean never(BlockState state, BlockGetter getter, BlockPos pos) {
		return false;
	};
	/**
	 * Four-argument predicate that also takes an EntityType and answers false for every type at
	 * every position. It returns a boxed Boolean, autoboxed from false, so ModBlocks::nay fits the
	 * functional interface that m_60922_ expects.
	 */
	private static Boolean nay(BlockState state, BlockGetter getter, BlockPos pos, EntityType<?> mob) {
		return false;
	};

	//BEGIN BLOCKS
	public static final RegistryObject<Block> MIPLANT = BLOCKS.register("miplant",
			() -> new BlockMiPlant(BlockBehaviour.Properties.m_60926_(Blocks.f_50092_)
					.m_60953_(Level8)));


	/**
	 * Goes through registerBlock, so it gets a BlockItem. It must stay registered before
	 * MI_BEACON, whose supplier calls MI_BEACON_INACTIVE.get() while building that block.
	 */
	public static final RegistryObject<Block> MI_BEACON_INACTIVE = registerBlock("mi_beacon_inactive",
			() -> new BlockMi_Beacon_Inactive (BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_)
					.m_60953_(Level8).m_60922_(ModBlocks::nay).m_60978_(3.98f)));


	/**
	 * The supplier calls MI_BEACON_INACTIVE.get() at construction time and hands the result to
	 * BlockMi_Beacon, so it relies on the inactive beacon having been registered earlier in this
	 * class. Apart from that argument and the use of Level15 instead of Level8, its property chain
	 * matches the inactive beacon.
	 */
	public static final RegistryObject<Block> MI_BEACON = registerBlock("mi_beacon", 
			() -> new BlockMi_Beacon (MI_BEACON_INACTIVE.get(), BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_)
					.m_60953_(Level15).m_60922_(ModBlocks::nay).m_60978_(3.98f)));

	/**
	 * Same chain as the other beacons except that it has no m_60953_ call, so it takes no Level
	 * function at all.
	 */
	public static final RegistryObject<Block> MI_BEACON_AMBUSH = registerBlock("mi_beacon_ambush", 
			() -> new BlockMi_AmbushBeacon(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_)
					.m_60922_(ModBlocks::nay).m_60978_(3.98f)));		

	/**
	 * Uses the same property chain as MI_BEACON, Level15 included, without the extra constructor
	 * argument.
	 */
	public static final RegistryObject<Block> FRIENDLY_BEACON = registerBlock("friendly_beacon", 
			() -> new BlockFriendly_Beacon(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_)
					.m_60953_(Level15).m_60922_(ModBlocks::nay).m_60978_(3.98f)));		

	/**
	 * The only beacon-coloured entry that takes neither a Level function nor nay, and it has the
	 * smallest single-float m_60978_ value of that group (0.2f against 3.98f).
	 */
	public static final RegistryObject<Block> MI_SCAFFOLDING = registerBlock("mi_scaffolding", 
			() -> new BlockMi_Scaffolding(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_)
					.m_60978_(0.2f)));	

	/**
	 * Registered with BLOCKS.register directly, so unlike MI_CORE and MI_RADAR, which share this
	 * exact property chain, no BlockItem is created for it here.
	 */
	public static final RegistryObject<Block> MI_EMBASSY = BLOCKS.register("mi_embassy", 
			() -> new BlockMi_Embassy(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_)
					.m_60953_(Level15).m_60913_(9.98f, 40.0f)));

	/**
	 * Goes through registerBlock and so gets a BlockItem. Its two-float m_60913_ call (9.98f,
	 * 40.0f) is shared with MI_EMBASSY, DECLARATION_BLOCK, MI_RADAR and MI_ANCHOR.
	 */
	public static final RegistryObject<Block> MI_CORE = registerBlock("mi_core", 
			() -> new BlockMi_Core(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_)
					.m_60953_(Level15).m_60913_(9.98f, 40.0f)));

	/**
	 * Direct registration with no BlockItem from this class, with the same chain as MI_CORE.
	 */
	public static final RegistryObject<Block> DECLARATION_BLOCK = BLOCKS.register("declaration_block", 
			() -> new BlockDeclarationBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_)
					.m_60953_(Level15).m_60913_(9.98f, 40.0f)));

	public static final RegistryObject<Block> MI_RADAR = registerBlock("mi_radar", 
			() -> new BlockMi_Radar(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_)
					.m_60953_(Level15).m_60913_(9.98f, 40.0f)));

	/**
	 * Direct registration, with the same chain as MI_CORE and MI_EMBASSY.
	 */
	public static final RegistryObject<Block> MI_ANCHOR = BLOCKS.register("mi_anchor", 
			() -> new BlockMi_Anchor(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_)
					.m_60953_(Level15).m_60913_(9.98f, 40.0f)));

	/**
	 * A plain RotatedPillarBlock with an item. MI_SUPPLIES_GREAT below is built identically, so
	 * the two differ only in their IDs.
	 */
	public static final RegistryObject<Block> MI_SUPPLIES = registerBlock("mi_supplies",
			() -> new RotatedPillarBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)
					.m_60913_(3.98f, 6.0f)));
	public static final RegistryObject<Block> MI_SUPPLIES_GREAT = registerBlock("mi_supplies_great",
			() -> new RotatedPillarBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)
					.m_60913_(3.98f, 6.0f)));

	/**
	 * The three totem variants are all direct registrations with identical property chains. They
	 * differ only in the class that is constructed, so each state gets its own ID.
	 */
	public static final RegistryObject<Block> TUBIAN_TOTEM = BLOCKS.register("tubian_totem", 
			() -> new BlockTubian_Totem(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283825_)
					.m_60913_(3.98f, 6.0f)));	

	public static final RegistryObject<Block> TUBIAN_TOTEM_INACTIVE = BLOCKS.register("tubian_totem_inactive", 
			() -> new BlockTubian_TotemInactive(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283825_)
					.m_60913_(3.98f, 6.0f)));	

	public static final RegistryObject<Block> TUBIAN_TOTEM_PURE = BLOCKS.register("tubian_totem_pure", 
			() -> new BlockTubian_TotemPure(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283825_)
					.m_60913_(3.98f, 6.0f)));	

	/**
	 * Both obelisk entries pass -1.0f to m_60978_. The plain one is a vanilla RotatedPillarBlock,
	 * and the active one is a BlockTubian_Obelisk, so any behaviour beyond a pillar comes from the
	 * active block's class.
	 */
	public static final RegistryObject<Block> TUBIAN_OBELISK = BLOCKS.register("tubian_obelisk", 
			() -> new RotatedPillarBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)
					.m_60978_(-1.0f)));	

	public static final RegistryObject<Block> TUBIAN_OBELISK_ACTIVE = BLOCKS.register("tubian_obelisk_active", 
			() -> new BlockTubian_Obelisk(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)
					.m_60978_(-1.0f)));	

	/**
	 * Shares the SoundType constant of the ward set below but omits m_60999_ and uses a lower
	 * two-float pair (2.0f, 4.0f).
	 */
	public static final RegistryObject<Block> TUBIAN_SCARSTONE = BLOCKS.register("tubian_scarstone", 
			() -> new BlockTubian_Scarstone(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)
					.m_60918_(SoundType.f_56718_).m_60913_(2.0f, 4.0f)));	
	/**
	 * The ward set (rock, chiseled, brick slab, glass, brick, pillar) are all direct registrations
	 * with the same sound, m_60999_ call and m_60913_(8.0f, 400.0f). Only the glass adds m_60955_,
	 * and each differs mainly in the vanilla class it constructs.
	 */
	public static final RegistryObject<Block> TUBIAN_WARDROCK = BLOCKS.register("tubian_wardrock", 
			() -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)
					.m_60918_(SoundType.f_56718_).m_60999_().m_60913_(8.0f, 400.0f))); 
	public static final RegistryObject<Block> TUBIAN_WARDCHISELED = BLOCKS.register("tubian_wardchiseled", 
			() -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)
					.m_60918_(SoundType.f_56718_).m_60999_().m_60913_(8.0f, 400.0f))); 
	public static final RegistryObject<Block> TUBIAN_WARDBRICK_SLAB = BLOCKS.register("tubian_wardbrick_slab", 
			() -> new SlabBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)
					.m_60918_(SoundType.f_56718_).m_60999_().m_60913_(8.0f, 400.0f)));	
	/**
	 * GlassBlock plus an extra m_60955_ call, which no other ward entry has.
	 */
	public static final RegistryObject<Block> TUBIAN_WARDGLASS = BLOCKS.register("tubian_wardglass", 
			() -> new GlassBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)
					.m_60918_(SoundType.f_56718_).m_60999_().m_60955_().m_60913_(8.0f, 400.0f)));
	public static final RegistryObject<Block> TUBIAN_WARDBRICK = BLOCKS.register("tubian_wardbrick", 
			() -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)
					.m_60918_(SoundType.f_56718_).m_60999_().m_60913_(8.0f, 400.0f))); 
	public static final RegistryObject<Block> TUBIAN_WARDPILLAR = BLOCKS.register("tubian_wardpillar", 
			() -> new RotatedPillarBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)
					.m_60918_(SoundType.f_56718_).m_60999_().m_60913_(8.0f, 400.0f)));
	/**
	 * Waygate and starpath share the totems' colour constant and two-float pair and are likewise
	 * registered without items.
	 */
	public static final RegistryObject<Block> TUBIAN_WAYGATE = BLOCKS.register("tubian_waygate", 
			() -> new BlockTubian_Waygate(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283825_)
					.m_60913_(3.98f, 6.0f)));	
	public static final RegistryObject<Block> TUBIAN_STARPATH = BLOCKS.register("tubian_starpath", 
			() -> new BlockStarpath(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283825_)
					.m_60913_(3.98f, 6.0f)));		

	/**
	 * The supplier creates a fresh TreeMitrean each time it runs and passes it to
	 * BlockMysticalSapling, so the tree object belongs to this one block instance. This chain,
	 * with m_60910_, m_60977_ and m_60966_, is repeated for FAMILIAR_SAPLING.
	 */
	public static final RegistryObject<Block> MITREAN_SAPLING = registerBlock("mitrean_sapling",
			() -> new BlockMysticalSapling(new TreeMitrean(), BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283915_)
					.m_60910_().m_60977_().m_60966_().m_60918_(SoundType.f_56740_))); 
	/**
	 * Pure, normal and stripped Mitrean logs share one property chain. They differ only in the
	 * class built: BlockMitrean_Log, BlockCustom_Log and a plain RotatedPillarBlock.
	 */
	public static final RegistryObject<Block> MITREAN_LOG_PURE = registerBlock("mitrean_log_pure",
			() -> new BlockMitrean_Log(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283825_)
					.m_60918_(SoundType.f_56736_).m_60953_(Level12).m_60913_(2.0f, 3.0f)));
	public static final RegistryObject<Block> MITREAN_LOG = registerBlock("mitrean_log",
			() -> new BlockCustom_Log(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283825_)
					.m_60918_(SoundType.f_56736_).m_60953_(Level12).m_60913_(2.0f, 3.0f)));
	public static final RegistryObject<Block> MITREAN_LOG_STRIPPED = registerBlock("mitrean_log_stripped",
			() -> new RotatedPillarBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283825_)
					.m_60918_(SoundType.f_56736_).m_60953_(Level12).m_60913_(2.0f, 3.0f)));
	/**
	 * Leaves chain: passes ModBlocks::never to both m_60960_ and m_60971_, alongside m_60977_ and
	 * m_60955_. The same chain is reused for FAMILIAR_LEAVES and FAMILIAR_LEAVES_GATE.
	 */
	public static final RegistryObject<Block> MITREAN_LEAVES = registerBlock("mitrean_leaves",
			() -> new LeavesBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283915_)
					.m_60918_(SoundType.f_56740_).m_60953_(Level12).m_60977_().m_60955_().m_60960_(ModBlocks::never)
					.m_60971_(ModBlocks::never).m_60978_(0.2f)));
	/**
	 * Of the Mitrean building blocks, only the planks and the tiles pass ModBlocks::nay to
	 * m_60922_. The slab and stairs built from the same material omit it.
	 */
	public static final RegistryObject<Block> MITREAN_PLANKS = registerBlock("mitrean_planks",
			() -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283825_)
					.m_60918_(SoundType.f_56736_).m_60953_(Level12).m_60922_(ModBlocks::nay).m_60913_(2.0f, 3.0f)));
	/**
	 * Mitrean glass carries the wood sound and Level12 like its siblings, but uses the
	 * single-float m_60978_(1.0f) instead of the two-float pair.
	 */
	public static final RegistryObject<Block> MITREAN_GLASS = registerBlock("mitrean_glass",
			() -> new GlassBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283825_)
					.m_60918_(SoundType.f_56736_).m_60953_(Level12).m_60955_().m_60978_(1.0f)));
	public static final RegistryObject<Block> MITREAN_TILES = registerBlock("mitrean_tiles",
			() -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283825_)
					.m_60918_(SoundType.f_56736_).m_60953_(Level12).m_60922_(ModBlocks::nay).m_60913_(2.0f, 3.0f)));
	public static final RegistryObject<Block> RED_MITREAN = registerBlock("red_mitrean",
			() -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283825_)
					.m_60918_(SoundType.f_56736_).m_60953_(Level12).m_60913_(2.0f, 3.0f)));
	public static final RegistryObject<Block> MITREAN_PLANKS_SLAB = registerBlock("mitrean_planks_slab",
			() -> new SlabBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283825_)
					.m_60918_(SoundType.f_56736_).m_60953_(Level12).m_60913_(2.0f, 3.0f)));
	/**
	 * The state supplier defers MITREAN_PLANKS.get() until the stair block asks for it, because
	 * the planks entry only has a value after the block registry is filled. m_49966_ is called on
	 * whatever block the planks entry yields.
	 */
	public static final RegistryObject<Block> MITREAN_PLANKS_STAIRS = registerBlock("mitrean_planks_stairs",
			() -> new StairBlock(() -> MITREAN_PLANKS.get().m_49966_(),BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283825_)
					.m_60918_(SoundType.f_56736_).m_60953_(Level12).m_60913_(2.0f, 3.0f)));
	/**
	 * Same as the planks chain except for a higher two-float pair (3.0f, 4.0f), which
	 * FAMILIAR_CORE copies.
	 */
	public static final RegistryObject<Block> MITREAN_CORE = registerBlock("mitrean_core",
			() -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283825_)
					.m_60918_(SoundType.f_56736_).m_60953_(Level12).m_60913_(3.0f, 4.0f)));

	/**
	 * Properties start from a copy taken through m_60926_ of a vanilla Blocks constant, then
	 * Level15 is applied on top. The MobEffects constant and 200 are passed straight to
	 * FlowerBlock's constructor.
	 */
	public static final RegistryObject<Block> FAMILIAR_BLOOM = registerBlock("familiar_bloom",
			() -> new FlowerBlock(MobEffects.f_19611_, 200,BlockBehaviour.Properties.m_60926_(Blocks.f_50111_).m_60953_(Level15)));

	/**
	 * Mirrors MITREAN_SAPLING, with a fresh TreeFamiliar created each time the supplier runs.
	 */
	public static final RegistryObject<Block> FAMILIAR_SAPLING = registerBlock("familiar_sapling",
			() -> new BlockMysticalSapling(new TreeFamiliar(), BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283915_)
					.m_60910_().m_60977_().m_60966_().m_60918_(SoundType.f_56740_))); 
	public static final RegistryObject<Block> FAMILIAR_LOG = registerBlock("familiar_log",
			() -> new BlockFamiliar_Log(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283825_)
					.m_60918_(SoundType.f_56736_).m_60953_(Level12).m_60913_(2.0f, 3.0f)));
	/**
	 * Built with BlockFamiliar_Log, the same class and chain as FAMILIAR_LOG, whereas the stripped
	 * Mitrean log uses a plain RotatedPillarBlock. Any difference between the two Familiar logs
	 * comes only from their IDs.
	 */
	public static final RegistryObject<Block> FAMILIAR_LOG_STRIPPED = registerBlock("familiar_log_stripped",
			() -> new BlockFamiliar_Log(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283825_)
					.m_60918_(SoundType.f_56736_).m_60953_(Level12).m_60913_(2.0f, 3.0f)));
	public static final RegistryObject<Block> FAMILIAR_LEAVES = registerBlock("familiar_leaves",
			() -> new LeavesBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283915_)
					.m_60918_(SoundType.f_56740_).m_60953_(Level12).m_60977_().m_60955_().m_60960_(ModBlocks::never)
					.m_60971_(ModBlocks::never).m_60978_(0.2f)));
	/**
	 * Uses the leaves property chain, ModBlocks::never included, but constructs a plain Block
	 * rather than a LeavesBlock. It therefore gets those properties without LeavesBlock's own
	 * behaviour.
	 */
	public static final RegistryObject<Block> FAMILIAR_LEAVES_GATE = registerBlock("familiar_leaves_gate",
			() -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283915_)
					.m_60918_(SoundType.f_56740_).m_60953_(Level12).m_60977_().m_60955_().m_60960_(ModBlocks::never)
					.m_60971_(ModBlocks::never).m_60978_(0.2f)));
	public static final RegistryObject<Block> FAMILIAR_PLANKS = registerBlock("familiar_planks",
			() -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283825_)
					.m_60918_(SoundType.f_56736_).m_60953_(Level12).m_60913_(2.0f, 3.0f)));
	public static final RegistryObject<Block> FAMILIAR_TILES = registerBlock("familiar_tiles",
			() -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283825_)
					.m_60918_(SoundType.f_56736_).m_60953_(Level12).m_60913_(2.0f, 3.0f)));
	public static final RegistryObject<Block> FAMILIAR_PLANKS_SLAB = registerBlock("familiar_planks_slab",
			() -> new SlabBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283825_)
					.m_60918_(SoundType.f_56736_).m_60953_(Level12).m_60913_(2.0f, 3.0f)));
	/**
	 * Same deferred lookup as the Mitrean stairs, here reading FAMILIAR_PLANKS only when the stair
	 * needs its state.
	 */
	public static final RegistryObject<Block> FAMILIAR_PLANKS_STAIRS = registerBlock("familiar_planks_stairs",
			() -> new StairBlock(() -> FAMILIAR_PLANKS.get().m_49966_(),BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283825_)
					.m_60918_(SoundType.f_56736_).m_60953_(Level12).m_60913_(2.0f, 3.0f)));
	public static final RegistryObject<Block> FAMILIAR_CORE = registerBlock("familiar_core",
			() -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283825_)
					.m_60918_(SoundType.f_56736_).m_60953_(Level12).m_60913_(3.0f, 4.0f)));

	/**
	 * Gate and planter are direct registrations with no item. The planter is the only Familiar
	 * wood entry without a Level function.
	 */
	public static final RegistryObject<Block> FAMILIAR_GATE = BLOCKS.register("familiar_gate", 
			() -> new BlockFamiliar_Gate(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283825_)
					.m_60918_(SoundType.f_56736_).m_60953_(Level12).m_60913_(3.0f, 4.0f)));

	public static final RegistryObject<Block> FAMILIAR_PLANTER = BLOCKS.register("familiar_planter", 
			() -> new BlockFamiliar_Planter(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283825_)
					.m_60918_(SoundType.f_56736_).m_60913_(3.0f, 4.0f)));

	/**
	 * In the Mistrum stone family, rock, brick, darkbrick and darkpillar pass nay to m_60922_.
	 * Pillar, chiseled, slabs and stairs do not. Every member calls m_60999_.
	 */
	public static final RegistryObject<Block> MISTRUM_ROCK = registerBlock("mistrum_rock",
			() -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)
					.m_60999_().m_60922_(ModBlocks::nay).m_60978_(2.98f)));
	public static final RegistryObject<Block> MISTRUM_PILLAR = registerBlock("mistrum_pillar",
			() -> new RotatedPillarBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)
					.m_60999_().m_60978_(2.98f)));
	public static final RegistryObject<Block> MISTRUM_BRICK = registerBlock("mistrum_brick",
			() -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)
					.m_60999_().m_60922_(ModBlocks::nay).m_60978_(3.5f)));
	public static final RegistryObject<Block> MISTRUM_CHISELED = registerBlock("mistrum_chiseled",
			() -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)
					.m_60999_().m_60978_(3.5f)));
	public static final RegistryObject<Block> MISTRUM_BRICK_SLAB = registerBlock("mistrum_brick_slab",
			() -> new SlabBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)
					.m_60999_().m_60978_(3.5f)));
	/**
	 * Its state supplier reaches MISTRUM_BRICK through the qualified ModBlocks name and defers the
	 * lookup, like the other stairs. The property chain is written on one line but matches the
	 * brick slab.
	 */
	public static final RegistryObject<Block> MISTRUM_BRICK_STAIRS = registerBlock("mistrum_brick_stairs",
			() -> new StairBlock(() -> ModBlocks.MISTRUM_BRICK.get().m_49966_(), BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_).m_60999_().m_60978_(3.5f)));
	public static final RegistryObject<Block> MISTRUM_DARKBRICK = registerBlock("mistrum_darkbrick",
			() -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)
					.m_60999_().m_60922_(ModBlocks::nay).m_60978_(3.5f)));
	public static final RegistryObject<Block> MISTRUM_DARKPILLAR = registerBlock("mistrum_darkpillar",
			() -> new RotatedPillarBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)
					.m_60999_().m_60922_(ModBlocks::nay).m_60978_(3.5f)));
	public static final RegistryObject<Block> MISTRUM_DARKBRICK_SLAB = registerBlock("mistrum_darkbrick_slab",
			() -> new SlabBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)
					.m_60999_().m_60978_(3.5f)));
	/**
	 * Defers to MISTRUM_DARKBRICK the same way, so it depends on the dark brick entry staying
	 * registered.
	 */
	public static final RegistryObject<Block> MISTRUM_DARKBRICK_STAIRS = registerBlock("mistrum_darkbrick_stairs",
			() -> new StairBlock(() -> ModBlocks.MISTRUM_DARKBRICK.get().m_49966_(), BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_).m_60999_().m_60978_(3.5f)));
	public static final RegistryObject<Block> MISTRUM_DARKCHISELED = registerBlock("mistrum_darkchiseled",
			() -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)
					.m_60999_().m_60978_(3.5f)));    	 

	/**
	 * Condensed Mistrum and the Mistrum block below are built with identical chains, so only their
	 * IDs tell them apart.
	 */
	public static final RegistryObject<Block> MISTRUM_CONDENSED = registerBlock("mistrum_condensed",
			() -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283942_)
					.m_60953_(Level8).m_60918_(SoundType.f_56744_).m_60913_(2.5f, 4.0f)));

	public static final RegistryObject<Block> MISTRUM_BLOCK = registerBlock("mistrum_block",
			() -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283942_)
					.m_60953_(Level8).m_60918_(SoundType.f_56744_).m_60913_(2.5f, 4.0f)));


	/**
	 * Crystal uses Level12 with the same sound as the condensed blocks and a single float of
	 * 1.98f.
	 */
	public static final RegistryObject<Block> MISTRUM_CRYSTAL = registerBlock("mistrum_crystal",
			() -> new BlockMistrum_Crystal(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283942_)
					.m_60953_(Level12).m_60918_(SoundType.f_56744_).m_60978_(1.98f)));

	/**
	 * The two conduits share m_60956_(1.2F), Level15 and the same two-float pair. They differ only
	 * in their class and in m_60967_, which gets 1.5F here and 5.0F for the Mitopium conduit.
	 */
	public static final RegistryObject<Block> MISTRUM_CONDUIT = BLOCKS.register("mistrum_conduit", 
			() -> new BlockMistrum_Conduit (BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)
					.m_60953_(Level15).m_60956_(1.2F).m_60967_(1.5F).m_60913_(1.5f, 3.0f)));	

	public static final RegistryObject<Block> MITOPIUM_CONDUIT = BLOCKS.register("mitopium_conduit", 
			() -> new BlockMitopium_Conduit (BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)
					.m_60953_(Level15).m_60956_(1.2F).m_60967_(5.0F).m_60913_(1.5f, 3.0f)));	

	/**
	 * Phantomrock reverses the conduit pattern, with m_60956_(1.5F) and m_60967_(0.5F), and has no
	 * Level function.
	 */
	public static final RegistryObject<Block> MISTRUM_PHANTOMROCK = BLOCKS.register("mistrum_phantomrock", 
			() -> new BlockMistrum_Phantomrock (BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)
					.m_60956_(1.5F).m_60967_(0.5F).m_60913_(1.5f, 3.0f)));	

	public static final RegistryObject<Block> MITOPIUM_SUNSTONE = BLOCKS.register("mitopium_sunstone", 
			() -> new BlockMitopium_Sunstone(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)
					.m_60953_(Level15).m_60913_(1.5f, 3.0f)));	

	/**
	 * The condenser is the only Mitopium machine here that goes through registerBlock. The mortar
	 * and controls below are direct registrations.
	 */
	public static final RegistryObject<Block> MITOPIUM_CONDENSER = registerBlock("mitopium_condenser",
			() -> new BlockMitopium_Condenser(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)
					.m_60913_(3.0f, 4.0f)));	

	public static final RegistryObject<Block> MITOPIUM_MORTAR = BLOCKS.register("mitopium_mortar", 
			() -> new BlockMi_Mortar(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)
					.m_60913_(3.0f, 6.0f)));	

	public static final RegistryObject<Block> MITOPIUM_CONTROLS = BLOCKS.register("mitopium_controls", 
			() -> new BlockMitopium_Controls(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283825_)
					.m_60913_(2.0f, 4.0f)));	

	/**
	 * The inactive controls are a plain Block with an item, while the active
	 * BlockMitopium_Controls above has none. Their property chains are identical.
	 */
	public static final RegistryObject<Block> MITOPIUM_CONTROLS_INACTIVE = registerBlock("mitopium_controls_inactive", 
			() -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283825_)
					.m_60913_(2.0f, 4.0f)));	

	/**
	 * Soil, sand and grass each pass nay and use a single-float m_60978_ value (0.7f, 0.4f, 0.8f).
	 * Each has its own colour and sound constants.
	 */
	public static final RegistryObject<Block> MISTRUM_SOIL = registerBlock("mistrum_soil",
			() -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283762_)
					.m_60918_(SoundType.f_56739_).m_60922_(ModBlocks::nay).m_60978_(0.7f)));
	public static final RegistryObject<Block> MISTRUM_SAND = registerBlock("mistrum_sand",
			() -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283761_)
					.m_60918_(SoundType.f_56746_).m_60922_(ModBlocks::nay).m_60978_(0.4f)));
	public static final RegistryObject<Block> MISTRUM_GRASS = registerBlock("mistrum_grass",
			() -> new BlockMistrum_Grass(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283824_)
					.m_60918_(SoundType.f_56740_).m_60922_(ModBlocks::nay).m_60978_(0.8f)));

	/**
	 * Every ore here is a DropExperienceBlock built with the one-argument Properties constructor.
	 * Only the Mistrum ores add Level8, and the deepslate variants swap in a different colour and
	 * sound with 6.0f instead of 4.0f.
	 */
	public static final RegistryObject<Block> MISTRUMORE = registerBlock("mistrumore",
			() -> new DropExperienceBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)
					.m_60953_(Level8).m_60999_().m_60978_(4.0f)));
	public static final RegistryObject<Block> MISTRUMORE_DEEPSLATE = registerBlock("mistrumore_deepslate",
			() -> new DropExperienceBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283875_)
					.m_60953_(Level8).m_60999_().m_60918_(SoundType.f_154677_).m_60978_(6.0f)));
	public static final RegistryObject<Block> METALLIUMORE = registerBlock("metalliumore",
			() -> new DropExperienceBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)
					.m_60999_().m_60978_(4.0f)));
	public static final RegistryObject<Block> METALLIUMORE_DEEPSLATE = registerBlock("metalliumore_deepslate",
			() -> new DropExperienceBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283875_)
					.m_60999_().m_60918_(SoundType.f_154677_).m_60978_(6.0f)));
	/**
	 * Metallium ore in Mistrum uses exactly the same chain as the plain METALLIUMORE.
	 */
	public static final RegistryObject<Block> METALLIUMORE_MISTRUM = registerBlock("metalliumore_mistrum",
			() -> new DropExperienceBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)
					.m_60999_().m_60978_(4.0f)));

	/**
	 * Metallium block and plating share m_60999_ and the pair (4.0f, 10.0f). The Miridium pair
	 * below adds Level8 to the same chain.
	 */
	public static final RegistryObject<Block> METALLIUM_BLOCK = registerBlock("metallium_block", 
			() -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_)
					.m_60999_().m_60913_(4.0f, 10.0f)));

	public static final RegistryObject<Block> METALLIUM_PLATING = registerBlock("metallium_plating", 
			() -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_)
					.m_60999_().m_60913_(4.0f, 10.0f)));

	public static final RegistryObject<Block> MIRIDIUM_CORE = registerBlock("miridium_core", 
			() -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_)
					.m_60953_(Level8).m_60999_().m_60913_(4.0f, 10.0f)));

	public static final RegistryObject<Block> MIRIDIUM_PLATING = registerBlock("miridium_plating", 
			() -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_)
					.m_60953_(Level8).m_60999_().m_60913_(4.0f, 10.0f)));

	/**
	 * Direct registration with no item, carrying Level8 and a single 2.0f value.
	 */
	public static final RegistryObject<Block> HONORIUM = BLOCKS.register("honorium", 
			() -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_)
					.m_60953_(Level8).m_60978_(2.0f)));

	/**
	 * Mine and barbs share a low first and high second value in m_60913_(0.5f, 8.0f), and each
	 * constructs its own block class.
	 */
	public static final RegistryObject<Block> METALLIUM_MINE = registerBlock("metallium_mine", 
			() -> new BlockMetallium_Mine(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_)
					.m_60913_(0.5f, 8.0f)));

	public static final RegistryObject<Block> METALLIUM_BARBS = registerBlock("metallium_barbs", 
			() -> new BlockMetallium_Barbs(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_)
					.m_60913_(0.5f, 8.0f)));

	/**
	 * Built as a DropExperienceBlock like the ores, with the SoundType constant that the two
	 * platings below also use.
	 */
	public static final RegistryObject<Block> INFERMIUM_ORE = registerBlock("infermium_ore", 
			() -> new DropExperienceBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)
					.m_60918_(SoundType.f_56730_).m_60999_().m_60978_(5.0f)));

	/**
	 * Both platings are DropExperienceBlocks too. Infermium plating uses Level8 and Endimium
	 * plating uses Level15 with a different colour constant.
	 */
	public static final RegistryObject<Block> INFERMIUM_PLATING = registerBlock("infermium_plating", 
			() -> new DropExperienceBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)
					.m_60953_(Level8).m_60918_(SoundType.f_56730_).m_60999_().m_60978_(3.0f)));

	public static final RegistryObject<Block> ENDIMIUM_PLATING = registerBlock("endimium_plating", 
			() -> new DropExperienceBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_)
					.m_60953_(Level15).m_60918_(SoundType.f_56730_).m_60999_().m_60978_(3.0f))); 

	/**
	 * Both Forgotten ores construct BlockForgotten_Ore. The deepslate one differs only in its
	 * colour and sound constants.
	 */
	public static final RegistryObject<Block> FORGOTTENORE = registerBlock("forgottenore",
			() -> new BlockForgotten_Ore(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)
					.m_60953_(Level8).m_60999_().m_60978_(6.0f)));
	public static final RegistryObject<Block> FORGOTTENORE_DEEPSLATE = registerBlock("forgottenore_deepslate",
			() -> new BlockForgotten_Ore(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283875_)
					.m_60953_(Level8).m_60999_().m_60918_(SoundType.f_154677_).m_60978_(6.0f)));
	public static final RegistryObject<Block> FORGOTTEN_ROCK = registerBlock("forgotten_rock",
			() -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)
					.m_60999_().m_60922_(ModBlocks::nay).m_60978_(2.98f)));
	/**
	 * The lantern combines the rock's nay and m_60999_ with Level15 and the brick set's (10.0f,
	 * 40.0f) pair.
	 */
	public static final RegistryObject<Block> FORGOTTEN_LANTERN = registerBlock("forgotten_lantern",
			() -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)
					.m_60999_().m_60953_(Level15).m_60922_(ModBlocks::nay).m_60913_(10.0f, 40.0f)));

	/**
	 * Forgotten bricks are registered directly with no item, yet the stairs, slab, chiseled and
	 * pillar built on the same chain all go through registerBlock.
	 */
	public static final RegistryObject<Block> FORGOTTEN_BRICKS = BLOCKS.register("forgotten_bricks", 
			() -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)
					.m_60999_().m_60922_(ModBlocks::nay).m_60913_(10.0f, 40.0f))); 
	public static final RegistryObject<Block> FORGOTTEN_CHISELED = registerBlock("forgotten_chiseled", 
			() -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)
					.m_60999_().m_60922_(ModBlocks::nay).m_60913_(10.0f, 40.0f))); 
	/**
	 * The cracked bricks halve the pair to (5.0f, 10.0f) and otherwise match the intact bricks.
	 */
	public static final RegistryObject<Block> FORGOTTEN_BRICKS_CRACKED = registerBlock("forgotten_bricks_cracked", 
			() -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)
					.m_60999_().m_60922_(ModBlocks::nay).m_60913_(5.0f, 10.0f))); 
	/**
	 * Its state supplier reads FORGOTTEN_BRICKS lazily, so this item-bearing stair relies on the
	 * direct-registered bricks entry being filled first.
	 */
	public static final RegistryObject<Block> FORGOTTEN_BRICKS_STAIRS = registerBlock("forgotten_bricks_stairs",
			() -> new StairBlock(() -> ModBlocks.FORGOTTEN_BRICKS.get().m_49966_(), BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)
					.m_60999_().m_60922_(ModBlocks::nay).m_60913_(10.0f, 40.0f)));
	public static final RegistryObject<Block> FORGOTTEN_BRICKS_SLAB = registerBlock("forgotten_bricks_slab",
			() -> new SlabBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)
					.m_60999_().m_60922_(ModBlocks::nay).m_60913_(10.0f, 40.0f))); 	
	public static final RegistryObject<Block> FORGOTTEN_PILLAR = registerBlock("forgotten_pillar",
			() -> new RotatedPillarBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)
					.m_60999_().m_60922_(ModBlocks::nay).m_60913_(10.0f, 40.0f)));    	

	/**
	 * Shimmering tiles share nay and m_60999_ with the Forgotten set but use (2.0f, 4.0f).
	 */
	public static final RegistryObject<Block> SHIMMERING_TILES = registerBlock("shimmering_tiles", 
			() -> new BlockShimmering_Tiles(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)
					.m_60999_().m_60922_(ModBlocks::nay).m_60913_(2.0f, 4.0f)));


	/**
	 * Overgrown metal reuses the Metallium chain but is registered directly without an item.
	 */
	public static final RegistryObject<Block> OVERGROWN_METAL = BLOCKS.register("overgrown_metal",
			() -> new BlockOvergrown_Metal(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_)
					.m_60999_().m_60913_(4.0f, 10.0f)));

	/**
	 * Core and both altars are direct registrations with nay and -1.0f passed to m_60978_, and
	 * each constructs its own class.
	 */
	public static final RegistryObject<Block> FORGOTTEN_CORE = BLOCKS.register("forgotten_core",
			() -> new BlockForgotten_Core(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_)
					.m_60922_(ModBlocks::nay).m_60978_(-1.0f)));

	public static final RegistryObject<Block> FORGOTTEN_ALTAR = BLOCKS.register("forgotten_altar", 
			() -> new BlockForgotten_Altar(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_)
					.m_60922_(ModBlocks::nay).m_60978_(-1.0f)));	

	public static final RegistryObject<Block> LAST_ALTAR = BLOCKS.register("last_altar", 
			() -> new BlockLast_Altar(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_)
					.m_60922_(ModBlocks::nay).m_60978_(-1.0f)));	

	/**
	 * The two Forgotten supply entries are plain Blocks with identical chains. Unlike the
	 * RotatedPillarBlock Mi supplies, they pass nay.
	 */
	public static final RegistryObject<Block> FORGOTTEN_SUPPLIES = registerBlock("forgotten_supplies",
			() -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283825_).m_60922_(ModBlocks::nay)
					.m_60913_(3.98f, 6.0f)));
	public static final RegistryObject<Block> FORGOTTEN_SUPPLIES_GREAT = registerBlock("forgotten_supplies_great",
			() -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283825_).m_60922_(ModBlocks::nay)
					.m_60913_(3.98f, 6.0f)));		

	/**
	 * Memory stone and vault are identical plain Blocks registered directly, with nay and the
	 * two-float pair (-1.0f, 3600000.0f).
	 */
	public static final RegistryObject<Block> MEMORY_STONE = BLOCKS.register("memory_stone", 
			() -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60922_(ModBlocks::nay)
					.m_60913_(-1.0f, 3600000.0f)));	
	public static final RegistryObject<Block> MEMORY_VAULT = BLOCKS.register("memory_vault", 
			() -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60922_(ModBlocks::nay)
					.m_60913_(-1.0f, 3600000.0f)));
	/**
	 * A plain RotatedPillarBlock with no item, using the same -1.0f single-float setting as the
	 * obelisk.
	 */
	public static final RegistryObject<Block> MITOPIUM_ALTAR = BLOCKS.register("mitopium_altar", 
			() -> new RotatedPillarBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)
					.m_60978_(-1.0f)));	

	/**
	 * The spawn entries go through registerBlockCreative rather than registerBlock, and each
	 * constructs its own spawn class with the same -1.0f chain.
	 */
	public static final RegistryObject<Block> SPAWN_REDOUBT = registerBlockCreative("spawn_redoubt", 
			() -> new BlockSpawn_Redoubt(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)
					.m_60978_(-1.0f)));	
	public static final RegistryObject<Block> SPAWN_RUINS = registerBlockCreative("spawn_ruins", 
			() -> new BlockSpawn_Ruins(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)
					.m_60978_(-1.0f)));	

	public static final RegistryObject<Block> SPAWN_RUINS_SECONDARY = registerBlockCreative("spawn_ruins_secondary",
			() -> new BlockSpawn_RuinsSecondary(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)
					.m_60978_(-1.0f)));	
	public static final RegistryObject<Block> SPAWN_ABANDONED_ALTAR = registerBlockCreative("spawn_abandoned_altar", 
			() -> new BlockSpawn_AbandonedAltar(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)
					.m_60978_(-1.0f)));	
	public static final RegistryObject<Block> SPAWN_MISTRUM_GEODE = registerBlockCreative("spawn_mistrum_geode", 
			() -> new BlockSpawn_MistrumGeode(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)
					.m_60978_(-1.0f)));	



	/**
	 * Registers the block first, then the item under the same name, and returns the block handle
	 * so the field can be assigned. The item supplier captures this handle rather than a block, so
	 * the item can be built only after the block exists.
	 */
	private static <T extends Block> RegistryObject<T> registerBlock(String name, Supplier<T> block) {
		RegistryObject<T> toReturn = BLOCKS.register(name, block);
		registerBlockItem(name, toReturn);
		return toReturn;
	}

	/**
	 * The lambda defers block.get() until the item registry runs, because the block is not built
	 * when this method is called during class loading. The item ID equals the block ID, so
	 * renaming one renames both.
	 */
	private static <T extends Block> void registerBlockItem(String name, RegistryObject<T> block) {
		ModItems.ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
	}


	/**
	 * Follows the same steps as registerBlock, registering the block and then a same-named item,
	 * and returns the block handle.
	 */
	private static <T extends Block> RegistryObject<T> registerBlockCreative(String name, Supplier<T> block) {
		RegistryObject<T> toReturn = BLOCKS.register(name, block);
		registerBlockItemCreative(name, toReturn);
		return toReturn;
	}

	/**
	 * Builds its item exactly as registerBlockItem does, with block.get() deferred and default
	 * Item.Properties.
	 */
	private static <T extends Block> void registerBlockItemCreative(String name, RegistryObject<T> block) {
		ModItems.ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
	}

	/**
	 * Attaches BLOCKS to the given bus so the suppliers above run when the block registry fires.
	 * It must be called before that event, or none of these entries are built and every
	 * RegistryObject.get() fails. The items added to ModItems.ITEMS are attached through
	 * ModItems.ITEMS, not by this call.
	 */
	public static void register(IEventBus eventBus) {
		BLOCKS.register(eventBus);
	}
}
