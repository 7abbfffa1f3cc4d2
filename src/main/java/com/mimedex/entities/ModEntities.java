/*
 * Builds one static DeferredRegister and adds every entity type to it as a RegistryObject, whose
 * supplier builds the type only when registration runs; register attaches all of it to a bus. Each
 * entry pairs its class constructor with a MobCategory, two size floats for m_20699_ and a name
 * for m_20712_. A RegistryObject holds no value until that registration has fired.
 */
package com.mimedex.entities;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's entity types. Each is built from its class's (EntityType, Level) constructor; sizes
 * follow the scale each renderer draws the Mi model at (about half a block per unit).
 */
public class ModEntities {
	/**
	 * All ids below live in the "mimedex" namespace, the same one ModLayers uses for its model
	 * layers.
	 */
	public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "mimedex");

	/**
	 * In every entry, the id passed to register and the string given to m_20712_ are the same, and
	 * a new entry should keep that pairing. No MONSTER entry has a smaller figure than this 0.6 by
	 * 0.6 in either position.
	 */
	public static final RegistryObject<EntityType<EntityMi>> MI = ENTITY_TYPES.register("mi",
			() -> EntityType.Builder.<EntityMi>m_20704_(EntityMi::new, MobCategory.MONSTER).m_20699_(0.6f, 0.6f).m_20712_("mi"));
	public static final RegistryObject<EntityType<EntityLoon>> LOON = ENTITY_TYPES.register("loon",
			() -> EntityType.Builder.<EntityLoon>m_20704_(EntityLoon::new, MobCategory.MONSTER).m_20699_(1.4f, 1.0f).m_20712_("loon"));
	public static final RegistryObject<EntityType<EntityGoob>> GOOB = ENTITY_TYPES.register("goob",
			() -> EntityType.Builder.<EntityGoob>m_20704_(EntityGoob::new, MobCategory.MONSTER).m_20699_(0.9f, 0.9f).m_20712_("goob"));
	public static final RegistryObject<EntityType<EntityIncinerator>> INCINERATOR = ENTITY_TYPES.register("incinerator",
			() -> EntityType.Builder.<EntityIncinerator>m_20704_(EntityIncinerator::new, MobCategory.MONSTER).m_20699_(1.75f, 1.75f).m_20712_("incinerator"));
	public static final RegistryObject<EntityType<EntityUltragoob>> ULTRAGOOB = ENTITY_TYPES.register("ultragoob",
			() -> EntityType.Builder.<EntityUltragoob>m_20704_(EntityUltragoob::new, MobCategory.MONSTER).m_20699_(1.5f, 1.5f).m_20712_("ultragoob"));
	public static final RegistryObject<EntityType<EntityCommando>> COMMANDO = ENTITY_TYPES.register("commando",
			() -> EntityType.Builder.<EntityCommando>m_20704_(EntityCommando::new, MobCategory.MONSTER).m_20699_(0.9f, 0.9f).m_20712_("commando"));
	public static final RegistryObject<EntityType<EntityTracker>> TRACKER = ENTITY_TYPES.register("tracker",
			() -> EntityType.Builder.<EntityTracker>m_20704_(EntityTracker::new, MobCategory.MONSTER).m_20699_(0.9f, 0.9f).m_20712_("tracker"));
	public static final RegistryObject<EntityType<EntityWarptrooper>> WARPTROOPER = ENTITY_TYPES.register("warptrooper",
			() -> EntityType.Builder.<EntityWarptrooper>m_20704_(EntityWarptrooper::new, MobCategory.MONSTER).m_20699_(0.9f, 0.9f).m_20712_("warptrooper"));
	/**
	 * Tonk and Corvette are the two types MiTonkmi looks for when a Mi goes to board, so that goal
	 * depends on these entries being built with EntityTonk::new and EntityCorvette::new.
	 */
	public static final RegistryObject<EntityType<EntityTonk>> TONK = ENTITY_TYPES.register("tonk",
			() -> EntityType.Builder.<EntityTonk>m_20704_(EntityTonk::new, MobCategory.MONSTER).m_20699_(2.5f, 1.1f).m_20712_("tonk"));
	public static final RegistryObject<EntityType<EntityCorvette>> CORVETTE = ENTITY_TYPES.register("corvette",
			() -> EntityType.Builder.<EntityCorvette>m_20704_(EntityCorvette::new, MobCategory.MONSTER).m_20699_(2.6f, 0.9f).m_20712_("corvette"));
	public static final RegistryObject<EntityType<EntityDestroyer>> DESTROYER = ENTITY_TYPES.register("destroyer",
			() -> EntityType.Builder.<EntityDestroyer>m_20704_(EntityDestroyer::new, MobCategory.MONSTER).m_20699_(1.4f, 1.4f).m_20712_("destroyer"));
	/**
	 * The base turret and the four kinds after it all take the same 1.3 by 1.3 size. Each kind
	 * still needs its own type and constructor, because MiTonkTurretGoal picks the gun by checking
	 * instanceof EntityTurretAutocannon and EntityTurretFlamethrower.
	 */
	public static final RegistryObject<EntityType<EntityTonkTurret>> TONK_TURRET = ENTITY_TYPES.register("tonk_turret",
			() -> EntityType.Builder.<EntityTonkTurret>m_20704_(EntityTonkTurret::new, MobCategory.MONSTER).m_20699_(1.3f, 1.3f).m_20712_("tonk_turret"));
	public static final RegistryObject<EntityType<EntityTurretAP>> TONK_TURRET_AP = ENTITY_TYPES.register("tonk_turret_ap",
			() -> EntityType.Builder.<EntityTurretAP>m_20704_(EntityTurretAP::new, MobCategory.MONSTER).m_20699_(1.3f, 1.3f).m_20712_("tonk_turret_ap"));
	public static final RegistryObject<EntityType<EntityTurretMortar>> TONK_TURRET_MORTAR = ENTITY_TYPES.register("tonk_turret_mortar",
			() -> EntityType.Builder.<EntityTurretMortar>m_20704_(EntityTurretMortar::new, MobCategory.MONSTER).m_20699_(1.3f, 1.3f).m_20712_("tonk_turret_mortar"));
	public static final RegistryObject<EntityType<EntityTurretFlamethrower>> TONK_TURRET_FLAMETHROWER = ENTITY_TYPES.register("tonk_turret_flamethrower",
			() -> EntityType.Builder.<EntityTurretFlamethrower>m_20704_(EntityTurretFlamethrower::new, MobCategory.MONSTER).m_20699_(1.3f, 1.3f).m_20712_("tonk_turret_flamethrower"));
	public static final RegistryObject<EntityType<EntityTurretAutocannon>> TONK_TURRET_AUTOCANNON = ENTITY_TYPES.register("tonk_turret_autocannon",
			() -> EntityType.Builder.<EntityTurretAutocannon>m_20704_(EntityTurretAutocannon::new, MobCategory.MONSTER).m_20699_(1.3f, 1.3f).m_20712_("tonk_turret_autocannon"));
	/**
	 * Billoo's first figure, 3.0, is the largest in this list.
	 */
	public static final RegistryObject<EntityType<EntityBilloo>> BILLOO = ENTITY_TYPES.register("billoo",
			() -> EntityType.Builder.<EntityBilloo>m_20704_(EntityBilloo::new, MobCategory.MONSTER).m_20699_(3.0f, 2.0f).m_20712_("billoo"));
	public static final RegistryObject<EntityType<EntitySubmirine>> SUBMIRINE = ENTITY_TYPES.register("submirine",
			() -> EntityType.Builder.<EntitySubmirine>m_20704_(EntitySubmirine::new, MobCategory.MONSTER).m_20699_(2.5f, 1.5f).m_20712_("submirine"));
	public static final RegistryObject<EntityType<EntityPlane>> PLANE = ENTITY_TYPES.register("plane",
			() -> EntityType.Builder.<EntityPlane>m_20704_(EntityPlane::new, MobCategory.MONSTER).m_20699_(1.0f, 1.0f).m_20712_("plane"));
	public static final RegistryObject<EntityType<EntityCarrymi>> CARRYMI = ENTITY_TYPES.register("carrymi",
			() -> EntityType.Builder.<EntityCarrymi>m_20704_(EntityCarrymi::new, MobCategory.MONSTER).m_20699_(2.5f, 1.25f).m_20712_("carrymi"));
	/**
	 * Bombimi and Torpimi are the only entries registered as MobCategory.MISC rather than MONSTER,
	 * each at 0.45 by 0.45.
	 */
	public static final RegistryObject<EntityType<EntityBombimi>> BOMBIMI = ENTITY_TYPES.register("bombimi",
			() -> EntityType.Builder.<EntityBombimi>m_20704_(EntityBombimi::new, MobCategory.MISC).m_20699_(0.45f, 0.45f).m_20712_("bombimi"));
	public static final RegistryObject<EntityType<EntityTorpimi>> TORPIMI = ENTITY_TYPES.register("torpimi",
			() -> EntityType.Builder.<EntityTorpimi>m_20704_(EntityTorpimi::new, MobCategory.MISC).m_20699_(0.45f, 0.45f).m_20712_("torpimi"));
	/**
	 * Legacian and Relicoid are the only entries whose second figure far exceeds the first (0.6 by
	 * 1.95, 0.9 by 2.9), in line with their humanoid models.
	 */
	public static final RegistryObject<EntityType<EntityLegacian>> LEGACIAN = ENTITY_TYPES.register("legacian",
			() -> EntityType.Builder.<EntityLegacian>m_20704_(EntityLegacian::new, MobCategory.MONSTER).m_20699_(0.6f, 1.95f).m_20712_("legacian"));
	public static final RegistryObject<EntityType<EntityRelicoid>> RELICOID = ENTITY_TYPES.register("relicoid",
			() -> EntityType.Builder.<EntityRelicoid>m_20704_(EntityRelicoid::new, MobCategory.MONSTER).m_20699_(0.9f, 2.9f).m_20712_("relicoid"));

	/**
	 * Must be given the mod event bus during mod construction; DeferredRegister adds its entries
	 * to the registry only when that bus fires the registration event, so skipping this call
	 * leaves every field above empty.
	 */
	public static void register(IEventBus eventBus) {
		ENTITY_TYPES.register(eventBus);
	}
}
