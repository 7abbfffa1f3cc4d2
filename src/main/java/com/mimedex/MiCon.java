/*
 * Declares the mod's Forge configuration schema and keeps a handle to each option. A static block
 * uses one shared ForgeConfigSpec.Builder to define every option inside a single named section,
 * and stores each returned ConfigValue in a public static final field. The options cover overall
 * spawning, rates and growth, per-group and per-unit spawn switches, griefing switches, health and
 * attack multipliers, and string lists for dimensions, mobs and blocks. Ranged numbers use
 * defineInRange with a default, a minimum and a maximum, while plain switches and the phase option
 * use define, which sets no bounds. All of this runs during class initialization in textual order:
 * the builder first, then each definition, and SPEC last.
 */
package com.mimedex;

import java.util.ArrayList;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Has only static members, so other code reads options through the fields without creating an
 * instance.
 */
public class MiCon {
	/**
	 * Declared before the static block, so Java's textual order of static initialization creates
	 * it before the block calls push and define on it. Its open section decides the path of each
	 * entry defined afterwards.
	 */
	public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    /**
     * Assigned only in the last statement of the static block, because build() turns the entries
     * already defined on BUILDER into the spec.
     */
    public static final ForgeConfigSpec SPEC;

    // Basic Options
    public static final ForgeConfigSpec.ConfigValue<Boolean> MI_SPAWN;
    /**
     * Each declaration groups several handles of one type. Java requires every one of these final
     * fields to be assigned exactly once in the static block below, or the class does not compile.
     */
    public static final ForgeConfigSpec.ConfigValue<Double> MI_SPAWNRATE, MI_SPAWNSIZE;
    public static final ForgeConfigSpec.ConfigValue<Double> MI_CHOSEN, MI_FRIENDLY_CHOSEN, MI_SUPPORT_GEAR, MI_SUPPORT_GEAR_PHASE3;
    public static final ForgeConfigSpec.ConfigValue<Double> MI_UPGRADE_TIME, MI_TUBIAN_GROWTH, MI_COLONY_GROWTH;
    public static final ForgeConfigSpec.ConfigValue<Double> MI_DIPLOMACY_LENIENCY, MI_DIPLOMACY_CHARISMA;

    // Booleans
	public static final ForgeConfigSpec.ConfigValue<Boolean> MI_SPAWN_GUARDIANS, MI_SPAWN_ENGINEERS, MI_SPAWN_HUNTERS, MI_SPAWN_EXPLORERS, MI_SPAWN_ARMY, MI_SPAWN_BUILDERS, MI_SPAWN_MINERS, MI_SPAWN_ASSASSINS, MI_SPAWN_AIRSTRIKE;
	public static final ForgeConfigSpec.ConfigValue<Boolean> MI_UNIT_SNIPERS, MI_UNIT_COMMANDOS, MI_UNIT_TRACKERS, MI_UNIT_TONKS, MI_UNIT_RIDERS, MI_UNIT_GUNSLINGERS, MI_UNIT_BILLOOS, MI_UNIT_SUBMIRINE, MI_UNIT_CARRYMI, MI_UNIT_BATTLECRUISER, MI_UNIT_WIZARDS, MI_UNIT_INCINERATORS;
	/**
	 * Griefing switches, each defaulting to true.
	 */
	public static final ForgeConfigSpec.ConfigValue<Boolean> GRIEFING_FIRE, GRIEFING_DESTRUCTION, GRIEFING_AGGRESSION;
	/**
	 * An Integer handle among mostly Boolean and Double ones. It is filled by plain define, so the
	 * spec gives it no range.
	 */
	public static final ForgeConfigSpec.ConfigValue<Integer> FORCE_PHASE;
	public static final ForgeConfigSpec.ConfigValue<Boolean> BEACON_RADARS, OFFICER_VOICELINES, THEY_KNOW, MI_SURRENDERING, MI_FOREIGN_ADVANTAGE;
	
	/**
	 * The only ranged Integer option; its default of 999 is also its upper bound.
	 */
	public static final ForgeConfigSpec.ConfigValue<Integer> MI_CORE_MAX;
	/**
	 * Per-unit HP multipliers, each defined with default 1.0 inside 0.1 to 10.
	 */
	public static final ForgeConfigSpec.ConfigValue<Double> MI_HP_BONUS, OFFICER_HP_BONUS, COMMANDO_HP_BONUS, GOOB_HP_BONUS, WARPTROOPER_HP_BONUS, ULTRAGOOB_HP_BONUS, TONK_HP_BONUS, BILLOO_HP_BONUS, MIKO_HP_BONUS, CARRYMI_HP_BONUS, SUBMIRINE_HP_BONUS, RELICOID_HP_BONUS;
	public static final ForgeConfigSpec.ConfigValue<Double> MI_ATTACK_BONUS, MI_HP_BONUS_PHASE2, MI_HP_BONUS_PHASE3, MI_OUTSIDER_ATTACK_BONUS;
	
	public static final ForgeConfigSpec.ConfigValue<Double> TUBIAN_SPAWNRATE;
	
	// Dimension, mob and block lists
	public static final ForgeConfigSpec.ConfigValue<ArrayList<String>> MI_DIMENSION_BLACKLIST, MI_DIMENSION_WHITELIST, MI_HOSTILES, MI_FRIENDS, ALLY_MI_HOSTILES, ALLY_MI_FRIENDS, BLOCKS_REMOVE;
	
	static {
        // Opens the one section of this spec, so each entry defined until the matching pop sits
        // under this name in the config file.
        BUILDER.push("MI ALLIANCE configuration");
        // General Mi
        MI_SPAWN = BUILDER.comment("Do Mi groups spawn?").define("Do Mi Spawning?", true);
        // defineInRange takes key, default, minimum and maximum. Here the default is 1.0 inside
        // 0.1 to 20, so a file value of 25 lies outside the range and fails the spec's check.
        MI_SPAWNRATE = BUILDER.comment("\nSpawnrate of all Mi patrols are multiplied by this factor after applying other factors, such as difficulty.").defineInRange("Mi Spawn Rate", 1.0d, 0.1d, 20.0d);
        // Each comment string begins with a newline, so the entry's comment in the written file
        // starts with an empty line that sets it apart from the entry above.
        MI_SPAWNSIZE = BUILDER.comment("\nSpawn size of all Mi patrols are multiplied by this factor after applying other factors, such as difficulty.").defineInRange("Mi Group Size", 1.0d, 0.2d, 10.0d);
        MI_UPGRADE_TIME = BUILDER.comment("\nHow quickly Mi become stronger in the early stages of a world. On Normal difficulty, this is at day 6, day 10 and day 20. The higher this factor, the longer it takes.").defineInRange("Mi Upgrade Time", 1.0d, 0.1d, 10.0d);
        // The lower bound here is 0.0, unlike the 0.1 of the rate multipliers above, so the zero
        // that the text names to disable Chosen spawns is inside the range.
        MI_CHOSEN = BUILDER.comment("\nChance for Mi to spawn as Chosen, which are exceptionally more powerful. Intended as an additional challenge. Normal chance is 1.5-2.5% for Alliance Mis, depending on world difficulty. Set to 0 to disable entirely.").defineInRange("Mi Chosen Factor", 1.0d, 0.0d, 100.0d);
        MI_FRIENDLY_CHOSEN = BUILDER.comment("\nChance for Friendly Mi to spawn as Chosen, which are exceptionally more powerful. Rare and coveted. Normal chance is 1.0% for player Mis. Set to 0 to disable entirely.").defineInRange("Friendly Chosen Factor", 1.0d, 0.0d, 100.0d);
        // Default 0.05, with the same 0 to 100 range as the phase three chance, whose default is
        // 0.30.
        MI_SUPPORT_GEAR = BUILDER.comment("\nChance for enemy Mi in later stages to spawn with a random support item, such as a potion, ender pearl, or another item.").defineInRange("Mi Default Support Gear Chance", 0.05d, 0.0d, 100.0d);
        MI_SUPPORT_GEAR_PHASE3 = BUILDER.comment("\nChance for enemy Mi in Phase Three to spawn with a random support item, such as a potion, ender pearl, or another item.").defineInRange("Mi Phase Three Support Gear Chance", 0.30d, 0.0d, 100.0d);
        MI_TUBIAN_GROWTH = BUILDER.comment("\nThe growth of friendly Tubian Colonies is influenced by this factor. The higher, the faster.").defineInRange("Mi Tubian Growth", 1.0d, 0.1d, 100.0d);
        MI_COLONY_GROWTH = BUILDER.comment("\nThe growth of Mi Colonies is influenced by this factor. The higher, the faster.").defineInRange("Mi Colony Growth", 1.0d, 0.1d, 100.0d);
        // The default equals the maximum, 999, so a fresh file starts at the top of the 1 to 999
        // range. The value 15 that the text mentions is within bounds.
        MI_CORE_MAX = BUILDER.comment("\nThe maximum size of Mi Colonies, friendly and hostile. 15 is regarded a balanced amount for a balanced playthrough. Most players prefer limitless Colonies. Colony size does not affect its ability to generate fighting forces.").defineInRange("Mi Maximum Cores", 999, 1, 999);
        MI_DIPLOMACY_LENIENCY = BUILDER.comment("\nThe higher Leniency is, the more forgiving the Alliance will be for infractions.").defineInRange("Diplomacy Leniency", 1.0d, 0.1d, 10.0d);
        MI_DIPLOMACY_CHARISMA = BUILDER.comment("\nThe higher Charisma is, the more easily you will obtain additional Honor.").defineInRange("Diplomacy Charisma", 1.0d, 0.1d, 10.0d);
        // Mi Groups
		MI_SPAWN_ENGINEERS = BUILDER.comment("\nSpawn Mi group: Engineers?").define("Spawn Engineers?", true);
		// Group switches all default to true. Defining them in a different order from the field
		// declarations is harmless, because only the order of define calls shapes the file.
		MI_SPAWN_GUARDIANS = BUILDER.comment("\nSpawn Mi group: Guardians?").define("Spawn Guardians?", true);
		MI_SPAWN_HUNTERS = BUILDER.comment("\nSpawn Mi group: Hunters?").define("Spawn Hunters?", true);
		MI_SPAWN_EXPLORERS = BUILDER.comment("\nSpawn Mi group: Explorers?").define("Spawn Explorers?", true);
		MI_SPAWN_ARMY = BUILDER.comment("\nSpawn Mi group: Army?").define("Spawn Army?", true);
		MI_SPAWN_BUILDERS = BUILDER.comment("\nSpawn Mi group: Builders?").define("Spawn Builders?", true);
		MI_SPAWN_MINERS = BUILDER.comment("\nSpawn Mi group: Miners?").define("Spawn Miners?", true);
		MI_SPAWN_ASSASSINS = BUILDER.comment("\nSpawn Mi group: Assassins?").define("Spawn Assassins?", true);
		MI_SPAWN_AIRSTRIKE = BUILDER.comment("\nSpawn Mi group: Airstrike?").define("Spawn Airstrike?", true);
		// Mi Units
		MI_UNIT_BILLOOS = BUILDER.define("Spawn unit: Billoo?", true);
	    // Like the entry before it, this and the following unit switches are defined without
	    // comment(), so they appear in the file with only their key.
	    MI_UNIT_CARRYMI = BUILDER.define("Spawn unit: Carrymi?", true);
	    MI_UNIT_SUBMIRINE = BUILDER.define("Spawn unit: Submirine?", true);
	    // The field name and the key differ: this handle is stored under the Destroyer key, so
	    // that is the entry a user edits to change it.
	    MI_UNIT_BATTLECRUISER = BUILDER.define("Spawn unit: Destroyer?", true);
		MI_UNIT_SNIPERS = BUILDER.define("Spawn unit: Sniper?", true);
		MI_UNIT_COMMANDOS = BUILDER.define("Spawn unit: Commando?", true);
		MI_UNIT_TRACKERS = BUILDER.define("Spawn unit: Trackers?", true);
		MI_UNIT_WIZARDS = BUILDER.define("Spawn unit: Wizard?", true);
		MI_UNIT_INCINERATORS = BUILDER.define("Spawn unit: Incinerator?", true);
		MI_UNIT_TONKS = BUILDER.define("Spawn unit: Tonk?", true);
		MI_UNIT_RIDERS = BUILDER.define("Spawn unit: Rider?", true);
		MI_UNIT_GUNSLINGERS = BUILDER.define("Spawn unit: Gunslinger?", true);
		// Others

		TUBIAN_SPAWNRATE = BUILDER.comment("\nHow often should Tubian ghosts attempt to spawn?").defineInRange("Tubian Ghost Spawn Rate", 1.0d, 0.1d, 10.0d);
		GRIEFING_FIRE = BUILDER.comment("\nShould Mi's be able to spread fire?").define("Mi Fire Griefing?", true);
		GRIEFING_DESTRUCTION = BUILDER.comment("\nShould Mi be able to destroy blocks with explosions or terraforming?").define("Mi Explosion/Terraforming Griefing?", true);
		GRIEFING_AGGRESSION = BUILDER.comment("\nShould army Mi be able to destroy blocks in combat?").define("Mi Aggressive Mining?", true);
		// Plain define with an Integer default, so unlike the ranged options the spec places no
		// minimum or maximum on the phase; only the type is checked.
		FORCE_PHASE = BUILDER.comment("\nWhat is the minimum Phase a world should be in? Note: Ludicrously hard for Survival Mode for any value above one.").define("Force Phase?", 1);
		BEACON_RADARS = BUILDER.comment("\nAllow Level 2 Beacons from spawning small patrols of Mi legionnaires?").define("Allow Beacon patrols?", true);
		OFFICER_VOICELINES = BUILDER.comment("\nAllow special voicelines for Officers, which are intended to increase character depth?").define("Allow special voicelines for Officers?", true);
		// Defaults to false, while every other switch in this block defaults to true.
		THEY_KNOW = BUILDER.comment("\nThe Mis know...").define("Do they know who you are, where you live?", false);
		MI_SURRENDERING = BUILDER.comment("\nShould Mi Leaders be able to call for surrender or retreat? Useful for map-makers!").define("Mi Surrendering/retreating?", true);
		MI_FOREIGN_ADVANTAGE = BUILDER.comment("\nShould Mis have an advantage against Foreign targets? If Mis have no advantage, Colony Mis in dangerous dimensions will no longer provoke most mobs. (mobs that are not Mi, Player, or Tubian)").define("Mi Foreign Advantage",true);
		// Default 1.0 inside 0.1 to 10, the same bounds each per-unit HP entry below uses.
		MI_HP_BONUS = BUILDER.comment("\nShould Mis get an increase in hit points? Used in percentages. Warning: Disrupts intended balance of Mi Alliance. Can be negative.").defineInRange("Mi/Loon HP bonus", 1.0d, 0.1d, 10.0d);
		// The per-unit HP entries pass only a newline to comment(), so each gets an empty comment
		// line and no description.
		OFFICER_HP_BONUS = BUILDER.comment("\n").defineInRange("Officer HP bonus", 1.0d, 0.1d, 10.0d);
		GOOB_HP_BONUS = BUILDER.comment("\n").defineInRange("Goob HP bonus", 1.0d, 0.1d, 10.0d);
		COMMANDO_HP_BONUS = BUILDER.comment("\n").defineInRange("Commando/Tracker HP bonus", 1.0d, 0.1d, 10.0d);
		WARPTROOPER_HP_BONUS = BUILDER.comment("\n").defineInRange("Warp Trooper HP bonus", 1.0d, 0.1d, 10.0d);
		TONK_HP_BONUS = BUILDER.comment("\n").defineInRange("Tonk/Turret/Corvette HP bonus", 1.0d, 0.1d, 10.0d);
		BILLOO_HP_BONUS = BUILDER.comment("\n").defineInRange("Billoo HP bonus", 1.0d, 0.1d, 10.0d);
		MIKO_HP_BONUS = BUILDER.comment("\n").defineInRange("Miko HP bonus", 1.0d, 0.1d, 10.0d);
		CARRYMI_HP_BONUS = BUILDER.comment("\n").defineInRange("Carrymi HP bonus", 1.0d, 0.1d, 10.0d);
		SUBMIRINE_HP_BONUS = BUILDER.comment("\n").defineInRange("Submirine HP bonus", 1.0d, 0.1d, 10.0d);
		ULTRAGOOB_HP_BONUS = BUILDER.comment("\n").defineInRange("Ultragoob/Incinerator HP bonus", 1.0d, 0.1d, 10.0d);
		RELICOID_HP_BONUS = BUILDER.comment("\n").defineInRange("Relicoid HP bonus", 1.0d, 0.1d, 10.0d);
		// Attack factors use a lower bound of 0.2 rather than the 0.1 of the HP modifiers.
		MI_ATTACK_BONUS = BUILDER.comment("\nAllows all Mis to deal more damage against everything. Applies to almost all attacks.").defineInRange("Mi Attack Bonus Factor", 1.0d, 0.2d, 10.0d);
		MI_OUTSIDER_ATTACK_BONUS = BUILDER.comment("\nUsed against most hostile mobs if Foreign Advantage is true. Applies to almost all attacks.").defineInRange("Mi Outsider Attack Bonus Factor ", 1.0d, 0.2d, 10.0d);
		// Phase HP modifiers share the 0.1 to 10 range and neutral default of 1.0.
		MI_HP_BONUS_PHASE2 = BUILDER.comment("\nShould Mi get a boost in hit points in Phase Two? Ideal for balancing mod packs. Concerns Diamond/Netherite power level content.").defineInRange("Phase 2 HP modifier", 1.0d, 0.1d, 10.0d);
		MI_HP_BONUS_PHASE3 = BUILDER.comment("\nShould Mi get a boost in hit points in Phase Three? Ideal for balancing mod packs. Concerns end-game Miridium+ gear and multi-army power level.").defineInRange("Phase 3 HP modifier", 1.0d, 0.1d, 10.0d);
		// Each list option gets a fresh empty ArrayList as its default, so the file starts with
		// empty lists. No element validator is passed, so the format shown in the comment is
		// guidance text only and entries are not checked against it.
		MI_DIMENSION_BLACKLIST = BUILDER.comment("\nWhich dimensions should Alliance Mis not naturally spawn in? Format: [\"minecraft:the_nether\",\"modname:dimensionname\"]").define("Mi Dimension Blacklist:", new ArrayList<String>());
		MI_DIMENSION_WHITELIST = BUILDER.comment("\nWhich dimensions should Alliance Mis naturally spawn in? Format: [\"minecraft:the_nether\",\"modname:dimensionname\"]").define("Mi Dimension Whitelist:", new ArrayList<String>());
		MI_HOSTILES = BUILDER.comment("\nWhich mobs should Alliance Mis attack on sight? Format: [\"entity.minecraft.glow_squid\",\"entity.modname.creature\"]").define("Mi Attack List:", new ArrayList<String>());
		MI_FRIENDS = BUILDER.comment("\nWhich mobs should Alliance Mis never attack?").define("Mi Peace List:", new ArrayList<String>());
		ALLY_MI_HOSTILES = BUILDER.comment("\nWhich mobs should friendly Mis attack on sight?").define("Friendly Mi Attack List:", new ArrayList<String>());
		ALLY_MI_FRIENDS = BUILDER.comment("\nWhich mobs should friendly Mis never attack?").define("Friendly Mi Peace List:", new ArrayList<String>());
		// The example entries in this text are display names, unlike the namespaced ids shown for
		// the dimension and mob lists.
		BLOCKS_REMOVE = BUILDER.comment("\nWhich blocks should all Mis terraform when walking on them? Useful against hostile environments added by mods! Format: [\"Grass Block\",\"Cobblestone\"]").define("Mi Terraform List:", new ArrayList<String>());
		// Closes the section opened at the start, returning the builder to the top level before
		// the spec is built.
		BUILDER.pop();
        // Builds the spec from every entry defined above. The fields only hold the entries; their
        // values come from the file this spec is loaded from.
        SPEC = BUILDER.build();
    }
}
