/*
 * Sets up every item of the mod through a Forge DeferredRegister. Each static field hands ITEMS a
 * name and a supplier and keeps the RegistryObject that comes back. Other code reaches the built
 * item through that handle. Loading the class only records the suppliers. No item constructor runs
 * until register(eventBus) has attached ITEMS to the mod bus and Forge fires item registration.
 * Block items call ModBlocks getters inside their suppliers, so they depend on the block registry
 * being filled first, which Forge does before items.
 */
package com.mimedex.item;

import com.mimedex.block.ModBlocks;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static, final state: the ITEMS register plus one public RegistryObject per item. Java
 * initialises these fields in source order the first time the class is touched, and that includes
 * the call to register(eventBus). So every ITEMS.register call below has already queued its
 * supplier by the time the register is handed to the bus. Each name must be unique within ITEMS,
 * because DeferredRegister rejects a second registration under the same name when the field
 * initialiser runs. Each name must also be a valid lowercase resource path, or building its id
 * fails.
 */
public class ModItems {
    /**
     * The namespace makes every id below "mimedex:<name>". Tooltip keys and resource paths for
     * these items use the same namespace.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "mimedex");

    /**
     * The seed is built as a block item for MIPLANT. ModBlocks.MIPLANT.get() must stay inside the
     * supplier. If it were evaluated in the field initialiser, it would run while the class loads,
     * before blocks are registered, and the RegistryObject would have no value to return. Inside
     * the lambda it runs during item registration, after blocks. Every ItemBlockTooltip entry near
     * the end of the class relies on the same placement.
     */
    public static final RegistryObject<Item> MISEED = ITEMS.register("miseed",
            () -> new ItemBlockTooltip("tooltip.mimedex.miplant", "tooltip.mimedex.qmiplant", ModBlocks.MIPLANT.get(), new Item.Properties()));
    /**
     * ItemTooltip takes a first key, a second key and Properties. This entry passes a q-prefixed
     * second key. METALLIUM and many later entries pass null in that position, so both forms reach
     * the same constructor.
     */
    public static final RegistryObject<Item> MISTRUM = ITEMS.register("mistrum",
            () -> new ItemTooltip("tooltip.mimedex.mitium", "tooltip.mimedex.qmitium", new Item.Properties()));
    /**
     * Plain Item with default Properties. It has no tooltip key and no behaviour of its own beyond
     * what the base class provides.
     */
    public static final RegistryObject<Item> MISTRUMREFINED = ITEMS.register("mistrumrefined",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> MITOPIUM = ITEMS.register("mitopium",
            () -> new Item(new Item.Properties()));
    /**
     * Of this group, only the gem gets its own class, ItemMiGem. It takes just Properties, with no
     * tooltip keys passed from here.
     */
    public static final RegistryObject<Item> MITOPIUM_GEM = ITEMS.register("mitopium_gem",
            () -> new ItemMiGem(new Item.Properties()));

    /**
     * Single-key tooltip form: the second key is null. METALLIUM_INGOT below follows the same
     * pattern with its own first key.
     */
    public static final RegistryObject<Item> METALLIUM = ITEMS.register("metallium",
            () -> new ItemTooltip("tooltip.mimedex.metallium", null, new Item.Properties()));
    public static final RegistryObject<Item> METALLIUM_INGOT = ITEMS.register("metallium_ingot",
            () -> new ItemTooltip("tooltip.mimedex.metallium_ingot", null, new Item.Properties()));
    /**
     * ItemBombimi takes one tooltip key, unlike ItemTooltip's two. m_41487_(16) is applied to the
     * builder first. Each Item.Properties setter returns the same builder, which is why the calls
     * chain inside the constructor argument and why each item needs its own new Properties.
     */
    public static final RegistryObject<Item> BOMBIMI = ITEMS.register("bombimi",
            () -> new ItemBombimi("tooltip.mimedex.bombimi", new Item.Properties().m_41487_(16)));
    /**
     * These two items have dedicated classes that take only Properties. Any tooltip or use
     * behaviour they have comes from those classes, not from arguments here.
     */
    public static final RegistryObject<Item> ANCIENT_MITOPIUM = ITEMS.register("ancient_mitopium",
            () -> new ItemAncientMitopium(new Item.Properties()));

    public static final RegistryObject<Item> STARPATH_SHARD = ITEMS.register("starpath_shard",
            () -> new ItemStarpathShard(new Item.Properties()));

    /**
     * From here, many entries call m_41486_() on their Properties: memories, several materials,
     * every miridium weapon and tool, and the upgrades. MEMORY_OF_CIVILIZATION chains m_41487_(1)
     * after it. MEMORY and MEMORY_OF_THE_ALLIANCE call m_41486_() alone.
     */
    public static final RegistryObject<Item> MEMORY = ITEMS.register("memory",
            () -> new ItemMemory(new Item.Properties().m_41486_()));
    public static final RegistryObject<Item> MEMORY_OF_CIVILIZATION = ITEMS.register("memory_of_civilization",
            () -> new ItemMemoryOfCivilization(new Item.Properties().m_41486_().m_41487_(1)));
    /**
     * The id says alliance but the class is ItemMemoryOfMi. Searching for the class by the item
     * name will not find it.
     */
    public static final RegistryObject<Item> MEMORY_OF_THE_ALLIANCE = ITEMS.register("memory_of_the_alliance",
            () -> new ItemMemoryOfMi(new Item.Properties().m_41486_()));
    /**
     * Two-key ItemTooltip with m_41486_() on its Properties. INFERMIUM_EMBER and MIRID_SCRAP use
     * the same Properties call with a single key.
     */
    public static final RegistryObject<Item> MEDAL_OF_HONOR = ITEMS.register("medal_of_honor",
            () -> new ItemTooltip("tooltip.mimedex.medal_of_honor", "tooltip.mimedex.qmedal_of_honor", new Item.Properties().m_41486_()));
    public static final RegistryObject<Item> INFERMIUM_EMBER = ITEMS.register("infermium_ember",
            () -> new ItemTooltip("tooltip.mimedex.infermium_ember", null, new Item.Properties().m_41486_()));
    public static final RegistryObject<Item> ENDIMIUM = ITEMS.register("endimium",
            () -> new ItemTooltip("tooltip.mimedex.endimium", null, new Item.Properties()));
    public static final RegistryObject<Item> MIRID_SCRAP = ITEMS.register("mirid_scrap",
            () -> new ItemTooltip("tooltip.mimedex.mirid_scrap", null, new Item.Properties().m_41486_()));
    /**
     * Two-key ItemTooltip with m_41486_() on its Properties, like MEDAL_OF_HONOR. Its second
     * argument is written as a literal string like every other key, so each must exist in the
     * translation data as spelled.
     */
    public static final RegistryObject<Item> MIRIDIUM_CUBE = ITEMS.register("miridium_cube",
            () -> new ItemTooltip("tooltip.mimedex.miridium_cube", "qtooltip.mimedex.miridium_cube", new Item.Properties().m_41486_()));
    public static final RegistryObject<Item> FAMILIAR_PETAL = ITEMS.register("familiar_petal",
            () -> new ItemTooltip("tooltip.mimedex.familiar_petal", null, new Item.Properties()));

    /**
     * Forgotten shard has its own class taking only Properties. The neighbouring essence entries
     * are a single-key ItemTooltip and a plain Item.
     */
    public static final RegistryObject<Item> FORGOTTEN_SHARD = ITEMS.register("forgotten_shard",
            () -> new ItemForgottenShard(new Item.Properties()));

    public static final RegistryObject<Item> MI_ESSENCE = ITEMS.register("mi_essence",
            () -> new ItemTooltip("tooltip.mimedex.mi_essence", null, new Item.Properties()));
    public static final RegistryObject<Item> GOOBIE_ESSENCE = ITEMS.register("goobie_essence",
            () -> new Item(new Item.Properties()));

    /**
     * Food is attached through Properties, not through a subclass. The FoodProperties.Builder
     * chain ends in m_38767_(), and its result goes to m_41489_. This is a plain Item, so eating
     * it uses only the vanilla handling for food items.
     */
    public static final RegistryObject<Item> MISTRUM_RATIONS = ITEMS.register("mistrum_rations",
            () -> new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(2).m_38758_(0.5F).m_38766_().m_38767_())));
    /**
     * The effect is passed as a supplier, so a fresh MobEffectInstance is created each time the
     * food's effects are read, instead of one instance being shared. The arguments give a duration
     * of 600 ticks, which is 30 seconds at 20 ticks per second, and amplifier 0, the first level.
     * A probability of 1.0F applies the effect every time the food is eaten. This entry also sets
     * m_41487_(4) and carries a tooltip key.
     */
    public static final RegistryObject<Item> MISTRUM_FRUIT = ITEMS.register("mistrum_fruit",
            () -> new ItemTooltip("tooltip.mimedex.mistrum_fruit", null, new Item.Properties().m_41487_(4).m_41489_(new FoodProperties.Builder()
                    .m_38760_(2).m_38758_(0.5F).m_38765_().effect(() -> new MobEffectInstance(MobEffects.f_19605_, 600, 0), 1.0F).m_38767_())));
    /**
     * Same food shape as MISTRUM_FRUIT with a different effect field. The duration is again 600
     * ticks, which is 30 seconds, at amplifier 0.
     */
    public static final RegistryObject<Item> MISTRUM_BULB = ITEMS.register("mistrum_bulb",
            () -> new ItemTooltip("tooltip.mimedex.mistrum_bulb", null, new Item.Properties().m_41487_(4).m_41489_(new FoodProperties.Builder()
                    .m_38760_(2).m_38758_(0.5F).m_38765_().effect(() -> new MobEffectInstance(MobEffects.f_19606_, 600, 0), 1.0F).m_38767_())));
    /**
     * Same food shape, but amplifier 3, which is the fourth level of its effect, still for 600
     * ticks.
     */
    public static final RegistryObject<Item> MITOPIUM_REED = ITEMS.register("mitopium_reed",
            () -> new ItemTooltip("tooltip.mimedex.mitopium_reed", null, new Item.Properties().m_41487_(4).m_41489_(new FoodProperties.Builder()
                    .m_38760_(2).m_38758_(0.5F).m_38765_().effect(() -> new MobEffectInstance(MobEffects.f_19596_, 600, 3), 1.0F).m_38767_())));
    /**
     * Same food shape, with amplifier 1, the second level, for 600 ticks. Changing only the
     * amplifier keeps the 30-second duration.
     */
    public static final RegistryObject<Item> MITOPIUM_ORB = ITEMS.register("mitopium_orb",
            () -> new ItemTooltip("tooltip.mimedex.mitopium_orb", null, new Item.Properties().m_41487_(4).m_41489_(new FoodProperties.Builder()
                    .m_38760_(2).m_38758_(0.5F).m_38765_().effect(() -> new MobEffectInstance(MobEffects.f_19617_, 600, 1), 1.0F).m_38767_())));

    /**
     * For a vanilla SwordItem, the int is added to the tier's attack damage bonus to form the
     * item's damage modifier. The float is added to the player's base attack speed of 4.0, so
     * -2.4F gives 1.6 attacks per second. The MIRIDIUM tier supplies durability, damage bonus and
     * enchantability for every miridium tool here.
     */
    public static final RegistryObject<Item> MIRIDIUM_SWORD = ITEMS.register("miridium_sword",
            () -> new SwordItem(ModItemTier.MIRIDIUM, 4, -2.4F, new Item.Properties().m_41486_()));
    /**
     * ItemGreatsword takes a tooltip key followed by the same tier, int and float arguments as
     * SwordItem. Its arguments are the MIRIDIUM tier, 4 and -3.1F. METALLIUM_GREATSWORD reuses the
     * class with a different key, tier and int.
     */
    public static final RegistryObject<Item> MIRIDIUM_GREATSWORD = ITEMS.register("miridium_greatsword",
            () -> new ItemGreatsword("tooltip.mimedex.miridium_greatsword", ModItemTier.MIRIDIUM, 4, -3.1F, new Item.Properties().m_41486_()));
    /**
     * The pickaxe adds 1 to the tier bonus. 4.0 - 2.8 gives 1.2 attacks per second.
     */
    public static final RegistryObject<Item> MIRIDIUM_PICKAXE = ITEMS.register("miridium_pickaxe",
            () -> new PickaxeItem(ModItemTier.MIRIDIUM, 1, -2.8F, new Item.Properties().m_41486_()));
    /**
     * Shovels take a float damage modifier, here 1.5F. -3.0F leaves 1.0 attack per second.
     */
    public static final RegistryObject<Item> MIRIDIUM_SHOVEL = ITEMS.register("miridium_shovel",
            () -> new ShovelItem(ModItemTier.MIRIDIUM, 1.5F, -3.0F, new Item.Properties().m_41486_()));
    /**
     * The axe has the largest damage modifier of the miridium set, 7.0F. -3.1F leaves 0.9 attacks
     * per second, the same speed as the vanilla calculation gives for a -3.1F value.
     */
    public static final RegistryObject<Item> MIRIDIUM_AXE = ITEMS.register("miridium_axe",
            () -> new AxeItem(ModItemTier.MIRIDIUM, 7.0F, -3.1F, new Item.Properties().m_41486_()));
    /**
     * The spear is a plain SwordItem. Its damage modifier of 0 leaves only the tier bonus. 4.0 -
     * 1.8 gives 2.2 attacks per second, which is faster but weaker than MIRIDIUM_SWORD's 4 and
     * 1.6. Only these two numbers and the id separate it from the sword.
     */
    public static final RegistryObject<Item> MIRIDIUM_SPEAR = ITEMS.register("miridium_spear",
            () -> new SwordItem(ModItemTier.MIRIDIUM, 0, -1.8F, new Item.Properties().m_41486_()));

    /**
     * The bullet is a single-key ItemTooltip and carries no ammunition logic from this entry. Any
     * link to the pistol or rifle below is outside these constructor arguments.
     */
    public static final RegistryObject<Item> MIRIDIUM_BULLET = ITEMS.register("miridium_bullet",
            () -> new ItemTooltip("tooltip.mimedex.miridium_bullet", null, new Item.Properties().m_41486_()));
    /**
     * The pistol and rifle each take one key and Properties with m_41486_() and m_41487_(1).
     */
    public static final RegistryObject<Item> MIRIDIUM_PISTOL = ITEMS.register("miridium_pistol",
            () -> new ItemMiridiumPistol("tooltip.mimedex.miridium_pistol", new Item.Properties().m_41486_().m_41487_(1)));
    public static final RegistryObject<Item> MIRIDIUM_RIFLE = ITEMS.register("miridium_rifle",
            () -> new ItemMiridiumRifle("tooltip.mimedex.miridium_rifle", new Item.Properties().m_41486_().m_41487_(1)));
    /**
     * The flamethrower and zapper take two keys, the second q-prefixed, followed by the same
     * m_41486_().m_41487_(1) Properties as the pistol.
     */
    public static final RegistryObject<Item> INFERMIUM_FLAMETHROWER = ITEMS.register("infermium_flamethrower",
            () -> new ItemInfermiumFlamethrower("tooltip.mimedex.infermium_flamethrower",
                    "tooltip.mimedex.qinfermium_flamethrower", new Item.Properties().m_41486_().m_41487_(1)));
    public static final RegistryObject<Item> ENDIMIUM_ZAPPER = ITEMS.register("endimium_zapper",
            () -> new ItemEndimiumZapper("tooltip.mimedex.endimium_zapper",
                    "tooltip.mimedex.qendimium_zapper", new Item.Properties().m_41486_().m_41487_(1)));

    /**
     * All four miridium pieces share one tooltip key and the MIRIDIUM armour tier. Only
     * ArmorItem.Type changes between them. The type selects the equipment slot and which per-type
     * defence and durability values the tier reports. Unlike the miridium tools, these pieces do
     * not call m_41486_().
     */
    public static final RegistryObject<Item> MIRIDIUM_HELMET = ITEMS.register("miridium_helmet",
            () -> new ItemArmorMiridium("tooltip.mimedex.miridium_armor", ModArmorTier.MIRIDIUM, ArmorItem.Type.HELMET,
                    new Item.Properties()));
    public static final RegistryObject<Item> MIRIDIUM_CHESTPLATE = ITEMS.register("miridium_chestplate",
            () -> new ItemArmorMiridium("tooltip.mimedex.miridium_armor", ModArmorTier.MIRIDIUM, ArmorItem.Type.CHESTPLATE,
                    new Item.Properties()));
    public static final RegistryObject<Item> MIRIDIUM_LEGGINGS = ITEMS.register("miridium_leggings",
            () -> new ItemArmorMiridium("tooltip.mimedex.miridium_armor", ModArmorTier.MIRIDIUM, ArmorItem.Type.LEGGINGS,
                    new Item.Properties()));
    public static final RegistryObject<Item> MIRIDIUM_BOOTS = ITEMS.register("miridium_boots",
            () -> new ItemArmorMiridium("tooltip.mimedex.miridium_armor", ModArmorTier.MIRIDIUM, ArmorItem.Type.BOOTS,
                    new Item.Properties()));

    /**
     * The staff and the controller use dedicated classes with no tooltip key passed here. Only the
     * staff sets m_41487_(1).
     */
    public static final RegistryObject<Item> TONK_STAFF = ITEMS.register("tonk_staff",
            () -> new ItemTonkStaff(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> MIRIDIUM_CONTROLLER = ITEMS.register("miridium_controller",
            () -> new ItemMiridiumController(new Item.Properties()));

    /**
     * Mistrum tools use the MISTRUM tier with smaller or negative modifiers. The sword adds 0 to
     * the tier bonus and attacks 1.9 times per second, from 4.0 - 2.1.
     */
    public static final RegistryObject<Item> MISTRUM_SWORD = ITEMS.register("mistrum_sword",
            () -> new SwordItem(ModItemTier.MISTRUM, 0, -2.1F, new Item.Properties()));
    /**
     * The spear subtracts 2 from the tier bonus. Its damage is two points below MISTRUM_SWORD, at
     * 2.2 attacks per second.
     */
    public static final RegistryObject<Item> MISTRUM_SPEAR = ITEMS.register("mistrum_spear",
            () -> new SwordItem(ModItemTier.MISTRUM, -2, -1.8F, new Item.Properties()));
    /**
     * The pickaxe and shovel both subtract 2 from the tier bonus. They attack at 1.2 and 1.0 per
     * second, from -2.8F and -3.0F.
     */
    public static final RegistryObject<Item> MISTRUM_PICKAXE = ITEMS.register("mistrum_pickaxe",
            () -> new PickaxeItem(ModItemTier.MISTRUM, -2, -2.8F, new Item.Properties()));
    public static final RegistryObject<Item> MISTRUM_SHOVEL = ITEMS.register("mistrum_shovel",
            () -> new ShovelItem(ModItemTier.MISTRUM, -2.0F, -3.0F, new Item.Properties()));
    /**
     * The axe adds 3.0F to the tier bonus. -2.9F gives 1.1 attacks per second.
     */
    public static final RegistryObject<Item> MISTRUM_AXE = ITEMS.register("mistrum_axe",
            () -> new AxeItem(ModItemTier.MISTRUM, 3.0F, -2.9F, new Item.Properties()));
    /**
     * The hoe subtracts 4 from the tier bonus. -3.0F gives 1.0 attack per second.
     */
    public static final RegistryObject<Item> MISTRUM_HOE = ITEMS.register("mistrum_hoe",
            () -> new HoeItem(ModItemTier.MISTRUM, -4, -3.0F, new Item.Properties()));

    /**
     * Same class as MIRIDIUM_GREATSWORD, but with the METALLIUM tier and int 0 instead of 4. The
     * float is the same -3.1F.
     */
    public static final RegistryObject<Item> METALLIUM_GREATSWORD = ITEMS.register("metallium_greatsword",
            () -> new ItemGreatsword("tooltip.mimedex.metallium_greatsword", ModItemTier.METALLIUM, 0, -3.1F, new Item.Properties().m_41486_()));
    /**
     * The wrench takes only Properties with m_41487_(1), so any tooltip comes from its class.
     */
    public static final RegistryObject<Item> METALLIUM_WRENCH = ITEMS.register("metallium_wrench",
            () -> new ItemMetalliumWrench(new Item.Properties().m_41487_(1)));

    /**
     * The metallium armour mirrors the miridium set: one shared key, the METALLIUM armour tier,
     * and ArmorItem.Type choosing the slot and the tier's per-type values.
     */
    public static final RegistryObject<Item> METALLIUM_HELMET = ITEMS.register("metallium_helmet",
            () -> new ItemArmorMetallium("tooltip.mimedex.metallium_armor", ModArmorTier.METALLIUM, ArmorItem.Type.HELMET,
                    new Item.Properties()));
    public static final RegistryObject<Item> METALLIUM_CHESTPLATE = ITEMS.register("metallium_chestplate",
            () -> new ItemArmorMetallium("tooltip.mimedex.metallium_armor", ModArmorTier.METALLIUM, ArmorItem.Type.CHESTPLATE,
                    new Item.Properties()));
    public static final RegistryObject<Item> METALLIUM_LEGGINGS = ITEMS.register("metallium_leggings",
            () -> new ItemArmorMetallium("tooltip.mimedex.metallium_armor", ModArmorTier.METALLIUM, ArmorItem.Type.LEGGINGS,
                    new Item.Properties()));
    public static final RegistryObject<Item> METALLIUM_BOOTS = ITEMS.register("metallium_boots",
            () -> new ItemArmorMetallium("tooltip.mimedex.metallium_armor", ModArmorTier.METALLIUM, ArmorItem.Type.BOOTS,
                    new Item.Properties()));

    /**
     * The blade uses the TUBIAN tier with a damage int and a speed float, in the same order
     * SwordItem takes them.
     */
    public static final RegistryObject<Item> FORGOTTEN_BLADE = ITEMS.register("forgotten_blade",
            () -> new ItemForgotten_Blade(ModItemTier.TUBIAN, 0, -2.2F, new Item.Properties().m_41486_()));
    /**
     * Four warstaffs share ItemTubian_Warstaff and the TUBIAN tier. Their ints rise -1, 0, 1, 3
     * and their floats rise -1.8F, -1.7F, -1.6F, -1.5F down to WARSTAFF_OF_WAR_AND_PEACE. These
     * two values are the only difference between the four entries.
     */
    public static final RegistryObject<Item> TUBIAN_WARSTAFF = ITEMS.register("tubian_warstaff",
            () -> new ItemTubian_Warstaff(ModItemTier.TUBIAN, -1, -1.8F, new Item.Properties().m_41486_()));
    public static final RegistryObject<Item> TUBIAN_GILDED_WARSTAFF = ITEMS.register("tubian_gilded_warstaff",
            () -> new ItemTubian_Warstaff(ModItemTier.TUBIAN, 0, -1.7F, new Item.Properties().m_41486_()));
    public static final RegistryObject<Item> TUBIAN_PURE_WARSTAFF = ITEMS.register("tubian_pure_warstaff",
            () -> new ItemTubian_Warstaff(ModItemTier.TUBIAN, 1, -1.6F, new Item.Properties().m_41486_()));
    public static final RegistryObject<Item> WARSTAFF_OF_WAR_AND_PEACE = ITEMS.register("warstaff_of_war_and_peace",
            () -> new ItemTubian_Warstaff(ModItemTier.TUBIAN, 3, -1.5F, new Item.Properties().m_41486_()));

    /**
     * The three wards are built identically: same class, m_41487_(1), and no other argument. Any
     * difference in how they behave cannot come from these constructor calls. TUBIAN_WARD_USED is
     * a plain Item.
     */
    public static final RegistryObject<Item> TUBIAN_WARD = ITEMS.register("tubian_ward",
            () -> new ItemTubianWard(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> TUBIAN_WARD2 = ITEMS.register("tubian_ward2",
            () -> new ItemTubianWard(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> TUBIAN_WARD3 = ITEMS.register("tubian_ward3",
            () -> new ItemTubianWard(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> TUBIAN_WARD_USED = ITEMS.register("tubian_ward_used",
            () -> new Item(new Item.Properties()));

    /**
     * The six colour items share ItemRecruitColor and m_41487_(1). The trailing int, 0 through 5
     * in declaration order, is the only difference passed in. Each value is used exactly once.
     */
    public static final RegistryObject<Item> RECRUIT_COLOR_LIGHT = ITEMS.register("recruit_color_light",
            () -> new ItemRecruitColor(new Item.Properties().m_41487_(1), 0));
    public static final RegistryObject<Item> RECRUIT_COLOR_BLUE = ITEMS.register("recruit_color_blue",
            () -> new ItemRecruitColor(new Item.Properties().m_41487_(1), 1));
    public static final RegistryObject<Item> RECRUIT_COLOR_GREEN = ITEMS.register("recruit_color_green",
            () -> new ItemRecruitColor(new Item.Properties().m_41487_(1), 2));
    public static final RegistryObject<Item> RECRUIT_COLOR_YELLOW = ITEMS.register("recruit_color_yellow",
            () -> new ItemRecruitColor(new Item.Properties().m_41487_(1), 3));
    public static final RegistryObject<Item> RECRUIT_COLOR_RED = ITEMS.register("recruit_color_red",
            () -> new ItemRecruitColor(new Item.Properties().m_41487_(1), 4));
    public static final RegistryObject<Item> RECRUIT_COLOR_BLACK = ITEMS.register("recruit_color_black",
            () -> new ItemRecruitColor(new Item.Properties().m_41487_(1), 5));

    /**
     * ItemRecruitWeapon receives a key and a type string. The same strings appear in the spawn egg
     * entries further down. For example, "SpearMiridium" is passed both here and to
     * spawnegg_mi_legionnaire_t2, and "Bow", "Gem", "Mortimi" and "Zapper" are likewise shared.
     */
    public static final RegistryObject<Item> RECRUIT_LEGIONNAIRE = ITEMS.register("recruit_legionnaire",
            () -> new ItemRecruitWeapon("tooltip.mimedex.recruit_legionnaire", "Spear", new Item.Properties()));
    public static final RegistryObject<Item> RECRUIT_LEGIONNAIRE_T2 = ITEMS.register("recruit_legionnaire_t2",
            () -> new ItemRecruitWeapon("tooltip.mimedex.recruit_legionnaire_t2", "SpearMiridium", new Item.Properties()));
    public static final RegistryObject<Item> RECRUIT_ARCHER = ITEMS.register("recruit_archer",
            () -> new ItemRecruitWeapon("tooltip.mimedex.recruit_archer", "Bow", new Item.Properties()));
    public static final RegistryObject<Item> RECRUIT_WIZARD = ITEMS.register("recruit_wizard",
            () -> new ItemRecruitWeapon("tooltip.mimedex.recruit_wizard", "Gem", new Item.Properties()));
    public static final RegistryObject<Item> RECRUIT_MORTIMI = ITEMS.register("recruit_mortimi",
            () -> new ItemRecruitWeapon("tooltip.mimedex.recruit_mortimi", "Mortimi", new Item.Properties()));
    /**
     * The officer uses its own class and takes only a key, no type string.
     */
    public static final RegistryObject<Item> RECRUIT_OFFICER = ITEMS.register("recruit_officer",
            () -> new ItemRecruitOfficer("tooltip.mimedex.recruit_officer", new Item.Properties()));

    /**
     * These use the same recruit-weapon form with the strings "ForgottenArt" and "Zapper". No
     * spawn egg below uses "ForgottenArt".
     */
    public static final RegistryObject<Item> RECRUIT_FORGOTTEN_ART = ITEMS.register("recruit_forgotten_art",
            () -> new ItemRecruitWeapon("tooltip.mimedex.recruit_forgotten_art", "ForgottenArt", new Item.Properties()));

    public static final RegistryObject<Item> RECRUIT_ZAPPER = ITEMS.register("recruit_zapper",
            () -> new ItemRecruitWeapon("tooltip.mimedex.recruit_zapper", "Zapper", new Item.Properties()));

    /**
     * ItemRecruitArmor takes its int before Properties. The four armours pass 0, 1, 2 and 4.
     */
    public static final RegistryObject<Item> RECRUIT_ARMOR = ITEMS.register("recruit_armor",
            () -> new ItemRecruitArmor("tooltip.mimedex.recruit_armor", 0, new Item.Properties()));
    public static final RegistryObject<Item> RECRUIT_FORGOTTEN_ARMOR = ITEMS.register("recruit_forgotten_armor",
            () -> new ItemRecruitArmor("tooltip.mimedex.recruit_forgotten_armor", 1, new Item.Properties()));
    public static final RegistryObject<Item> RECRUIT_INFERMIUM_ARMOR = ITEMS.register("recruit_infermium_armor",
            () -> new ItemRecruitArmor("tooltip.mimedex.recruit_infermium_armor", 2, new Item.Properties()));
    public static final RegistryObject<Item> RECRUIT_CHOSEN = ITEMS.register("recruit_chosen",
            () -> new ItemRecruitArmor("tooltip.mimedex.recruit_chosen", 4, new Item.Properties()));

    /**
     * ItemRecruitUnit takes its int after Properties, the reverse of ItemRecruitArmor. Goob,
     * commando and warptrooper pass 0, 1 and 4. HAMMIBAL_FERTILIZER further down passes 3 to the
     * same class.
     */
    public static final RegistryObject<Item> RECRUIT_GOOB = ITEMS.register("recruit_goob",
            () -> new ItemRecruitUnit("tooltip.mimedex.recruit_goob", new Item.Properties(), 0));
    public static final RegistryObject<Item> RECRUIT_COMMANDO = ITEMS.register("recruit_commando",
            () -> new ItemRecruitUnit("tooltip.mimedex.recruit_commando", new Item.Properties(), 1));
    public static final RegistryObject<Item> RECRUIT_WARPTROOPER = ITEMS.register("recruit_warptrooper",
            () -> new ItemRecruitUnit("tooltip.mimedex.recruit_warptrooper", new Item.Properties(), 4));

    /**
     * ItemOrderMi carries an order string. The following four entries pass "Follow", "Point",
     * "Guard" and "Patrol". Every order item is built with m_41487_(1).
     */
    public static final RegistryObject<Item> ORDER_NOTHING = ITEMS.register("order_nothing",
            () -> new ItemOrderMi("tooltip.mimedex.order_nothing", "", new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> ORDER_FOLLOW = ITEMS.register("order_follow",
            () -> new ItemOrderMi("tooltip.mimedex.order_follow", "Follow", new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> ORDER_POINT = ITEMS.register("order_point",
            () -> new ItemOrderMi("tooltip.mimedex.order_point", "Point", new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> ORDER_GUARD = ITEMS.register("order_guard",
            () -> new ItemOrderMi("tooltip.mimedex.order_guard", "Guard", new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> ORDER_PATROL = ITEMS.register("order_patrol",
            () -> new ItemOrderMi("tooltip.mimedex.order_patrol", "Patrol", new Item.Properties().m_41487_(1)));
    /**
     * Retreat, advance, mount, bridge and security each have their own class and take only a key
     * and Properties. No order string is passed from here.
     */
    public static final RegistryObject<Item> ORDER_RETREAT = ITEMS.register("order_retreat",
            () -> new ItemOrderRetreat("tooltip.mimedex.order_retreat", new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> ORDER_ADVANCE = ITEMS.register("order_advance",
            () -> new ItemOrderAdvance("tooltip.mimedex.order_advance", new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> ORDER_MOUNT = ITEMS.register("order_mount",
            () -> new ItemOrderMount("tooltip.mimedex.order_mount", new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> ORDER_BRIDGE = ITEMS.register("order_bridge",
            () -> new ItemOrderBridge("tooltip.mimedex.order_bridge", new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> ORDER_SECURITY = ITEMS.register("order_security",
            () -> new ItemOrderSecurity("tooltip.mimedex.order_security", new Item.Properties().m_41487_(1)));

    /**
     * ItemSpawnFriendly takes a key, a name string and a second string. All hull and turret
     * entries pass the same value for that second string. LOON_HULL is the only one with
     * m_41487_(4); the rest use m_41487_(1). Tonk, Corvette, Billoo, Submirine, Carrymi and Plane
     * also appear as spawn egg group names below. "Loon" does not.
     */
    public static final RegistryObject<Item> LOON_HULL = ITEMS.register("loon_hull",
            () -> new ItemSpawnFriendly("tooltip.mimedex.loon_hull", "Loon", "", new Item.Properties().m_41487_(4)));
    public static final RegistryObject<Item> TONK_HULL = ITEMS.register("tonk_hull",
            () -> new ItemSpawnFriendly("tooltip.mimedex.tonk_hull", "Tonk", "", new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> CORVETTE_HULL = ITEMS.register("corvette_hull",
            () -> new ItemSpawnFriendly("tooltip.mimedex.corvette_hull", "Corvette", "", new Item.Properties().m_41487_(1)));
    /**
     * The four turret entries use the "TonkTurret" prefix plus a suffix. The plain "TonkTurret"
     * string is also passed to UPGRADE_TONK_TURRET.
     */
    public static final RegistryObject<Item> TONK_TURRET = ITEMS.register("tonk_turret",
            () -> new ItemSpawnFriendly("tooltip.mimedex.tonk_turret", "TonkTurret", "", new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> TONK_TURRET_AP = ITEMS.register("tonk_turret_ap",
            () -> new ItemSpawnFriendly("tooltip.mimedex.tonk_turret_ap", "TonkTurretAP", "", new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> TONK_TURRET_MORTAR = ITEMS.register("tonk_turret_mortar",
            () -> new ItemSpawnFriendly("tooltip.mimedex.tonk_turret_mortar", "TonkTurretMortar", "", new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> TONK_TURRET_FLAMETHROWER = ITEMS.register("tonk_turret_flamethrower",
            () -> new ItemSpawnFriendly("tooltip.mimedex.tonk_turret_flamethrower", "TonkTurretFlamethrower", "", new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> TONK_TURRET_AUTOCANNON = ITEMS.register("tonk_turret_autocannon",
            () -> new ItemSpawnFriendly("tooltip.mimedex.tonk_turret_autocannon", "TonkTurretAutocannon", "", new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> BILLOO_HULL = ITEMS.register("billoo_hull",
            () -> new ItemSpawnFriendly("tooltip.mimedex.billoo_hull", "Billoo", "", new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> SUBMIRINE_HULL = ITEMS.register("submirine_hull",
            () -> new ItemSpawnFriendly("tooltip.mimedex.submirine_hull", "Submirine", "", new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> CARRYMI_HULL = ITEMS.register("carrymi_hull",
            () -> new ItemSpawnFriendly("tooltip.mimedex.carrymi_hull", "Carrymi", "", new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> PLANE_HULL = ITEMS.register("plane_hull",
            () -> new ItemSpawnFriendly("tooltip.mimedex.plane_hull", "Plane", "", new Item.Properties().m_41487_(1)));

    /**
     * The emblem is a plain single-key tooltip. The three techniques below share ItemTechnique and
     * pass 1, 2 and 3.
     */
    public static final RegistryObject<Item> TECHNIQUE_EMBLEM = ITEMS.register("technique_emblem",
            () -> new ItemTooltip("tooltip.mimedex.technique_emblem", null, new Item.Properties()));
    public static final RegistryObject<Item> TECHNIQUE_BLITZKRIEG = ITEMS.register("technique_blitzkrieg",
            () -> new ItemTechnique("tooltip.mimedex.technique_blitzkrieg", 1, new Item.Properties()));
    public static final RegistryObject<Item> TECHNIQUE_VOLLEY = ITEMS.register("technique_volley",
            () -> new ItemTechnique("tooltip.mimedex.technique_volley", 2, new Item.Properties()));
    public static final RegistryObject<Item> TECHNIQUE_AEGIS = ITEMS.register("technique_aegis",
            () -> new ItemTechnique("tooltip.mimedex.technique_aegis", 3, new Item.Properties()));

    /**
     * The first transceiver is a plain single-key tooltip. The other four use dedicated classes.
     * Two of those classes are named differently from their ids: airstrike uses ItemAirstrikeOrder
     * and loon uses ItemLoonieTransceiver.
     */
    public static final RegistryObject<Item> MITOPIUM_TRANSCEIVER = ITEMS.register("mitopium_transceiver",
            () -> new ItemTooltip("tooltip.mimedex.mitopium_transceiver", null, new Item.Properties()));
    public static final RegistryObject<Item> ARTILLERY_TRANSCEIVER = ITEMS.register("artillery_transceiver",
            () -> new ItemArtilleryTransceiver("tooltip.mimedex.artillery_transceiver", new Item.Properties()));
    public static final RegistryObject<Item> SUPPORT_TRANSCEIVER = ITEMS.register("support_transceiver",
            () -> new ItemSupportTransceiver("tooltip.mimedex.support_transceiver", new Item.Properties()));
    public static final RegistryObject<Item> AIRSTRIKE_TRANSCEIVER = ITEMS.register("airstrike_transceiver",
            () -> new ItemAirstrikeOrder("tooltip.mimedex.airstrike_transceiver", new Item.Properties()));
    public static final RegistryObject<Item> LOON_TRANSCEIVER = ITEMS.register("loon_transceiver",
            () -> new ItemLoonieTransceiver("tooltip.mimedex.loon_transceiver", new Item.Properties()));

    /**
     * The threatening, surrender, colony and embassy letters are two-key tooltips. The diplomatic
     * and prisoner letters use their own classes, and ItemDiplomaticLetter takes no key.
     */
    public static final RegistryObject<Item> THREATENING_LETTER = ITEMS.register("threatening_letter",
            () -> new ItemTooltip("tooltip.mimedex.threatening_letter", "tooltip.mimedex.qthreatening_letter", new Item.Properties()));
    public static final RegistryObject<Item> DIPLOMATIC_LETTER = ITEMS.register("diplomatic_letter",
            () -> new ItemDiplomaticLetter(new Item.Properties()));
    public static final RegistryObject<Item> PRISONER_LETTER = ITEMS.register("prisoner_letter",
            () -> new ItemPrisonerLetter("tooltip.mimedex.prisoner_letter", "tooltip.mimedex.qprisoner_letter", new Item.Properties()));
    public static final RegistryObject<Item> SURRENDER_LETTER = ITEMS.register("surrender_letter",
            () -> new ItemTooltip("tooltip.mimedex.surrender_letter", "tooltip.mimedex.qsurrender_letter", new Item.Properties()));
    public static final RegistryObject<Item> COLONY_LETTER = ITEMS.register("colony_letter",
            () -> new ItemTooltip("tooltip.mimedex.colony_letter", "tooltip.mimedex.qcolony_letter", new Item.Properties()));
    public static final RegistryObject<Item> EMBASSY_LETTER = ITEMS.register("embassy_letter",
            () -> new ItemTooltip("tooltip.mimedex.embassy_letter", "tooltip.mimedex.qembassy_letter", new Item.Properties()));
    public static final RegistryObject<Item> DIPLOMATIC_PAPER = ITEMS.register("diplomatic_paper",
            () -> new ItemTooltip("tooltip.mimedex.diplomatic_paper", null, new Item.Properties()));
    /**
     * ItemLetter takes a key and an int. The five letters pass 3, 2, 4, 1 and 5 in declaration
     * order, so each value 1 through 5 is used once, but not in listing order.
     */
    public static final RegistryObject<Item> LETTER_OF_TRUCE = ITEMS.register("letter_of_truce",
            () -> new ItemLetter("tooltip.mimedex.letter_of_truce", 3, new Item.Properties()));
    public static final RegistryObject<Item> LETTER_OF_THOUGHTS = ITEMS.register("letter_of_thoughts",
            () -> new ItemLetter("tooltip.mimedex.letter_of_thoughts", 2, new Item.Properties()));
    public static final RegistryObject<Item> LETTER_OF_ATTACK = ITEMS.register("letter_of_attack",
            () -> new ItemLetter("tooltip.mimedex.letter_of_attack", 4, new Item.Properties()));
    public static final RegistryObject<Item> LETTER_OF_EXCHANGE = ITEMS.register("letter_of_exchange",
            () -> new ItemLetter("tooltip.mimedex.letter_of_exchange", 1, new Item.Properties()));
    public static final RegistryObject<Item> LETTER_OF_HONOR = ITEMS.register("letter_of_honor",
            () -> new ItemLetter("tooltip.mimedex.letter_of_honor", 5, new Item.Properties()));
    /**
     * Settling has its own class taking only Properties, with no key or int.
     */
    public static final RegistryObject<Item> LETTER_OF_SETTLING = ITEMS.register("letter_of_settling",
            () -> new ItemLetterOfSettling(new Item.Properties()));

    /**
     * Hammibal's memory uses its own class. The other four boss memories share ItemMemoryOfBoss
     * with two keys and ints 1 through 4 in order.
     */
    public static final RegistryObject<Item> MEMORY_OF_HAMMIBAL = ITEMS.register("memory_of_hammibal",
            () -> new ItemMemoryOfHammibal(new Item.Properties()));
    public static final RegistryObject<Item> MEMORY_OF_ROMMI = ITEMS.register("memory_of_rommi",
            () -> new ItemMemoryOfBoss("tooltip.mimedex.memory_of_rommi", "tooltip.mimedex.qmemory_of_rommi", 1, new Item.Properties()));
    public static final RegistryObject<Item> MEMORY_OF_THE_RED_BAMI = ITEMS.register("memory_of_the_red_bami",
            () -> new ItemMemoryOfBoss("tooltip.mimedex.memory_of_the_red_bami", "tooltip.mimedex.qmemory_of_the_red_bami", 2, new Item.Properties()));
    public static final RegistryObject<Item> MEMORY_OF_MIMITZ = ITEMS.register("memory_of_mimitz",
            () -> new ItemMemoryOfBoss("tooltip.mimedex.memory_of_mimitz", "tooltip.mimedex.qmemory_of_mimitz", 3, new Item.Properties()));
    public static final RegistryObject<Item> MEMORY_OF_BRUCHMILLER = ITEMS.register("memory_of_bruchmiller",
            () -> new ItemMemoryOfBoss("tooltip.mimedex.memory_of_bruchmiller", "tooltip.mimedex.qmemory_of_bruchmiller", 4, new Item.Properties()));

    /**
     * This is an ItemRecruitUnit with int 3. It fills the value between RECRUIT_COMMANDO's 1 and
     * RECRUIT_WARPTROOPER's 4.
     */
    public static final RegistryObject<Item> HAMMIBAL_FERTILIZER = ITEMS.register("hammibal_fertilizer",
            () -> new ItemRecruitUnit("tooltip.mimedex.hammibal_fertilizer", new Item.Properties(), 3));

    /**
     * ItemRecruitSpecialUpgrade takes a key and a category string: "Tonks", "TonkTurret",
     * "Aviation" and "Naval". All four call m_41486_().
     */
    public static final RegistryObject<Item> UPGRADE_TONKS = ITEMS.register("upgrade_tonks",
            () -> new ItemRecruitSpecialUpgrade("tooltip.mimedex.upgrade_tonks", "Tonks", new Item.Properties().m_41486_()));
    public static final RegistryObject<Item> UPGRADE_TONK_TURRET = ITEMS.register("upgrade_tonk_turret",
            () -> new ItemRecruitSpecialUpgrade("tooltip.mimedex.upgrade_tonk_turret", "TonkTurret", new Item.Properties().m_41486_()));
    public static final RegistryObject<Item> UPGRADE_AVIATION = ITEMS.register("upgrade_aviation",
            () -> new ItemRecruitSpecialUpgrade("tooltip.mimedex.upgrade_aviation", "Aviation", new Item.Properties().m_41486_()));
    public static final RegistryObject<Item> UPGRADE_NAVAL = ITEMS.register("upgrade_naval",
            () -> new ItemRecruitSpecialUpgrade("tooltip.mimedex.upgrade_naval", "Naval", new Item.Properties().m_41486_()));


    /**
     * Runed metal and the three numbered fragments are single-key tooltips. The unnumbered
     * FRAGMENT_OF_RESISTANCE uses ItemResistance, so it alone can have more than tooltip
     * behaviour.
     */
    public static final RegistryObject<Item> RUNED_METAL = ITEMS.register("runed_metal",
            () -> new ItemTooltip("tooltip.mimedex.runed_metal", null, new Item.Properties()));
    public static final RegistryObject<Item> FRAGMENT_OF_RESISTANCE = ITEMS.register("fragment_of_resistance",
            () -> new ItemResistance(new Item.Properties()));
    public static final RegistryObject<Item> FRAGMENT_OF_RESISTANCE1 = ITEMS.register("fragment_of_resistance1",
            () -> new ItemTooltip("tooltip.mimedex.fragment_of_resistance1", null, new Item.Properties()));
    public static final RegistryObject<Item> FRAGMENT_OF_RESISTANCE2 = ITEMS.register("fragment_of_resistance2",
            () -> new ItemTooltip("tooltip.mimedex.fragment_of_resistance2", null, new Item.Properties()));
    public static final RegistryObject<Item> FRAGMENT_OF_RESISTANCE3 = ITEMS.register("fragment_of_resistance3",
            () -> new ItemTooltip("tooltip.mimedex.fragment_of_resistance3", null, new Item.Properties()));

    /**
     * The homestone uses its own class with m_41487_(1) and no key.
     */
    public static final RegistryObject<Item> FAMILIAR_HOMESTONE = ITEMS.register("familiar_homestone",
            () -> new ItemHomestone(new Item.Properties().m_41487_(1)));

    /**
     * The three artifacts each take one key and m_41487_(1). Their classes carry the ItemArtifact_
     * prefix.
     */
    public static final RegistryObject<Item> TUBIAN_PRISM = ITEMS.register("tubian_prism",
            () -> new ItemArtifact_TubianPrism("tooltip.mimedex.tubian_prism", new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> BROKEN_STANDARD = ITEMS.register("broken_standard",
            () -> new ItemArtifact_BrokenStandard("tooltip.mimedex.broken_standard", new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> SHAMANIC_STAFF = ITEMS.register("shamanic_staff",
            () -> new ItemArtifact_ShamanicStaff("tooltip.mimedex.shamanic_staff", new Item.Properties().m_41487_(1)));

    /**
     * ItemSpawnEgg is called in two shapes. The first is key, group string, variant string,
     * Properties. The second is key, group string, an int, variant string, Properties. The Mi eggs
     * in this block share one group argument and differ only in the variant string, such as
     * "Friendly", "Leader" or "Spear".
     */
    public static final RegistryObject<Item> SPAWNEGG_MI = ITEMS.register("spawnegg_mi",
            () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_mi", "", "", new Item.Properties()));
    public static final RegistryObject<Item> SPAWNEGG_MI_FRIENDLY = ITEMS.register("spawnegg_mi_friendly",
            () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_mi_friendly", "", "Friendly", new Item.Properties()));
    public static final RegistryObject<Item> SPAWNEGG_MI_LEADER = ITEMS.register("spawnegg_mi_leader",
            () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_mi_leader", "", "Leader", new Item.Properties()));
    public static final RegistryObject<Item> SPAWNEGG_MI_LEADER_HUNT = ITEMS.register("spawnegg_mi_leader_hunt",
            () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_mi_leader_hunt", "", "LeaderHunt", new Item.Properties()));
    public static final RegistryObject<Item> SPAWNEGG_MI_LEGIONNAIRE = ITEMS.register("spawnegg_mi_legionnaire",
            () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_mi_legionnaire", "", "Spear", new Item.Properties()));
    /**
     * This is the first five-argument spawn egg call: int 1 with the variant "SpearMiridium".
     */
    public static final RegistryObject<Item> SPAWNEGG_MI_LEGIONNAIRE_T2 = ITEMS.register("spawnegg_mi_legionnaire_t2",
            () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_mi_legionnaire_t2", "", 1, "SpearMiridium", new Item.Properties()));
    public static final RegistryObject<Item> SPAWNEGG_MI_ARCHER = ITEMS.register("spawnegg_mi_archer",
            () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_mi_archer", "", "Bow", new Item.Properties()));
    public static final RegistryObject<Item> SPAWNEGG_MI_WIZARD = ITEMS.register("spawnegg_mi_wizard",
            () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_mi_wizard", "", "Gem", new Item.Properties()));

    /**
     * Tonkmi uses the five-argument shape with int 1. The two rider eggs return to the
     * four-argument shape.
     */
    public static final RegistryObject<Item> SPAWNEGG_TONKMI = ITEMS.register("spawnegg_tonkmi",
            () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_tonkmi", "", 1, "Tonkmi", new Item.Properties()));
    public static final RegistryObject<Item> SPAWNEGG_MI_RIDER = ITEMS.register("spawnegg_mi_rider",
            () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_mi_rider", "", "Rider", new Item.Properties()));
    public static final RegistryObject<Item> SPAWNEGG_MI_RIDER_ARCHER = ITEMS.register("spawnegg_mi_rider_archer",
            () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_mi_rider_archer", "", "RiderBow", new Item.Properties()));

    /**
     * From here the roles swap. The group string carries the difference ("Goob", "Incinerator",
     * "Commando", ...), and all these eggs share one variant argument.
     */
    public static final RegistryObject<Item> SPAWNEGG_GOOB = ITEMS.register("spawnegg_goob",
            () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_goob", "Goob", "", new Item.Properties()));
    public static final RegistryObject<Item> SPAWNEGG_INCINERATOR = ITEMS.register("spawnegg_incinerator",
            () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_incinerator", "Incinerator", "", new Item.Properties()));
    public static final RegistryObject<Item> SPAWNEGG_COMMANDO = ITEMS.register("spawnegg_commando",
            () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_commando", "Commando", "", new Item.Properties()));
    /**
     * The warptrooper egg sets all three values: group "Warptrooper", int 3 and variant "Sword".
     */
    public static final RegistryObject<Item> SPAWNEGG_WARPTROOPER = ITEMS.register("spawnegg_warptrooper",
            () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_warptrooper", "Warptrooper", 3, "Sword", new Item.Properties()));

    public static final RegistryObject<Item> SPAWNEGG_TONK = ITEMS.register("spawnegg_tonk",
            () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_tonk", "Tonk", "", new Item.Properties()));

    public static final RegistryObject<Item> SPAWNEGG_MORTIMI = ITEMS.register("spawnegg_mortimi",
            () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_mortimi", "", "Mortimi", new Item.Properties()));

    /**
     * Pistol uses the four-argument shape. Flamethrower and zapper add ints 2 and 3.
     */
    public static final RegistryObject<Item> SPAWNEGG_MI_PISTOL = ITEMS.register("spawnegg_mi_pistol",
            () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_mi_pistol", "", "Pistol", new Item.Properties()));
    public static final RegistryObject<Item> SPAWNEGG_MI_FLAMETHROWER = ITEMS.register("spawnegg_mi_flamethrower",
            () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_mi_flamethrower", "", 2, "Flamethrower", new Item.Properties()));
    public static final RegistryObject<Item> SPAWNEGG_MI_ZAPPER = ITEMS.register("spawnegg_mi_zapper",
            () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_mi_zapper", "", 3, "Zapper", new Item.Properties()));

    /**
     * Desert and forest Mi eggs differ only in variant strings, "SwordDesert" and "Axe".
     */
    public static final RegistryObject<Item> SPAWNEGG_MI_DESERT = ITEMS.register("spawnegg_mi_desert",
            () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_mi_desert", "", "SwordDesert", new Item.Properties()));
    public static final RegistryObject<Item> SPAWNEGG_MI_FOREST = ITEMS.register("spawnegg_mi_forest",
            () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_mi_forest", "", "Axe", new Item.Properties()));

    /**
     * Same group as SPAWNEGG_COMMANDO, extended with int 1 and the variant "Rifle".
     * SPAWNEGG_MI_TRACKER uses the group "Tracker".
     */
    public static final RegistryObject<Item> SPAWNEGG_COMMANDO_SNIPER = ITEMS.register("spawnegg_commando_sniper",
            () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_commando_sniper", "Commando", 1, "Rifle", new Item.Properties()));
    public static final RegistryObject<Item> SPAWNEGG_MI_TRACKER = ITEMS.register("spawnegg_mi_tracker",
            () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_mi_tracker", "Tracker", "", new Item.Properties()));

    public static final RegistryObject<Item> SPAWNEGG_BILLOO = ITEMS.register("spawnegg_billoo",
            () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_billoo", "Billoo", "", new Item.Properties()));

    public static final RegistryObject<Item> SPAWNEGG_SUBMIRINE = ITEMS.register("spawnegg_submirine",
            () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_submirine", "Submirine", "", new Item.Properties()));

    public static final RegistryObject<Item> SPAWNEGG_CORVETTE = ITEMS.register("spawnegg_corvette",
            () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_corvette", "Corvette", "", new Item.Properties()));

    /**
     * The id says mitopia, but the group string passed is "Destroyer". No hull item above uses
     * that name.
     */
    public static final RegistryObject<Item> SPAWNEGG_MITOPIA = ITEMS.register("spawnegg_mitopia",
            () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_mitopia", "Destroyer", "", new Item.Properties()));

    public static final RegistryObject<Item> SPAWNEGG_CARRYMI = ITEMS.register("spawnegg_carrymi",
            () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_carrymi", "Carrymi", "", new Item.Properties()));
    public static final RegistryObject<Item> SPAWNEGG_PLANE = ITEMS.register("spawnegg_plane",
            () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_plane", "Plane", "", new Item.Properties()));

    public static final RegistryObject<Item> SPAWNEGG_ULTRAGOOB = ITEMS.register("spawnegg_ultragoob",
            () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_ultragoob", "Ultragoob", "", new Item.Properties()));

    /**
     * ItemSummoner takes a key, a group string and two ints. spawner_mi passes the
     * spawner_mimedex key, while every other summoner passes spawner_mi.
     */
    public static final RegistryObject<Item> SPAWNER_MI = ITEMS.register("spawner_mi",
            () -> new ItemSummoner("tooltip.mimedex.spawner_mimedex", "Mi", 0, 0, new Item.Properties()));
    /**
     * Each summoner passes a group and two ints. The Scout pairs are (0,0), (2,0), (3,1). The
     * Build pairs are (1,0), (2,2). Engineers is (3,0). The Hunt pairs are (1,0), (2,1), (3,2).
     * Diplomacy is (1,3). SPAWNER_BUILD1 and SPAWNER_HUNT1 share the pair (1,0), so only the group
     * separates them.
     */
    public static final RegistryObject<Item> SPAWNER_SCOUT1 = ITEMS.register("spawner_scout1",
            () -> new ItemSummoner("tooltip.mimedex.spawner_mi", "Scout", 0, 0, new Item.Properties()));
    public static final RegistryObject<Item> SPAWNER_SCOUT2 = ITEMS.register("spawner_scout2",
            () -> new ItemSummoner("tooltip.mimedex.spawner_mi", "Scout", 2, 0, new Item.Properties()));
    public static final RegistryObject<Item> SPAWNER_SCOUT3 = ITEMS.register("spawner_scout3",
            () -> new ItemSummoner("tooltip.mimedex.spawner_mi", "Scout", 3, 1, new Item.Properties()));
    public static final RegistryObject<Item> SPAWNER_BUILD1 = ITEMS.register("spawner_build1",
            () -> new ItemSummoner("tooltip.mimedex.spawner_mi", "Build", 1, 0, new Item.Properties()));
    public static final RegistryObject<Item> SPAWNER_BUILD2 = ITEMS.register("spawner_build2",
            () -> new ItemSummoner("tooltip.mimedex.spawner_mi", "Build", 2, 2, new Item.Properties()));
    public static final RegistryObject<Item> SPAWNER_ENGINEERS3 = ITEMS.register("spawner_engineers3",
            () -> new ItemSummoner("tooltip.mimedex.spawner_mi", "Engineers", 3, 0, new Item.Properties()));
    public static final RegistryObject<Item> SPAWNER_HUNT1 = ITEMS.register("spawner_hunt1",
            () -> new ItemSummoner("tooltip.mimedex.spawner_mi", "Hunt", 1, 0, new Item.Properties()));
    public static final RegistryObject<Item> SPAWNER_HUNT2 = ITEMS.register("spawner_hunt2",
            () -> new ItemSummoner("tooltip.mimedex.spawner_mi", "Hunt", 2, 1, new Item.Properties()));
    public static final RegistryObject<Item> SPAWNER_HUNT3 = ITEMS.register("spawner_hunt3",
            () -> new ItemSummoner("tooltip.mimedex.spawner_mi", "Hunt", 3, 2, new Item.Properties()));
    public static final RegistryObject<Item> SPAWNER_DIPLOMACY = ITEMS.register("spawner_diplomacy",
            () -> new ItemSummoner("tooltip.mimedex.spawner_mi", "Diplomacy", 1, 3, new Item.Properties()));

    /**
     * These block items pair a key with a ModBlocks entry. Like MISEED, each calls get() inside
     * the supplier so the block is looked up during item registration. Most pass null as the
     * second key.
     */
    public static final RegistryObject<Item> MITOPIUM_MORTAR = ITEMS.register("mitopium_mortar",
            () -> new ItemBlockTooltip("tooltip.mimedex.mitopium_mortar", null, ModBlocks.MITOPIUM_MORTAR.get(), new Item.Properties()));
    public static final RegistryObject<Item> LAST_ALTAR = ITEMS.register("last_altar",
            () -> new ItemBlockTooltip("tooltip.mimedex.last_altar", null, ModBlocks.LAST_ALTAR.get(), new Item.Properties()));
    public static final RegistryObject<Item> MI_ANCHOR = ITEMS.register("mi_anchor",
            () -> new ItemBlockTooltip("tooltip.mimedex.mi_anchor", null, ModBlocks.MI_ANCHOR.get(), new Item.Properties()));
    public static final RegistryObject<Item> DECLARATION_BLOCK = ITEMS.register("declaration_block",
            () -> new ItemBlockTooltip("tooltip.mimedex.declaration_block", null, ModBlocks.DECLARATION_BLOCK.get(), new Item.Properties()));
    public static final RegistryObject<Item> FAMILIAR_PLANTER = ITEMS.register("familiar_planter",
            () -> new ItemBlockTooltip("tooltip.mimedex.familiar_planter", null, ModBlocks.FAMILIAR_PLANTER.get(), new Item.Properties()));
    public static final RegistryObject<Item> FAMILIAR_GATE = ITEMS.register("familiar_gate",
            () -> new ItemBlockTooltip("tooltip.mimedex.familiar_gate", null, ModBlocks.FAMILIAR_GATE.get(), new Item.Properties()));
    public static final RegistryObject<Item> FORGOTTEN_BRICKS = ITEMS.register("forgotten_bricks",
            () -> new ItemBlockTooltip("tooltip.mimedex.forgotten_bricks", null, ModBlocks.FORGOTTEN_BRICKS.get(), new Item.Properties()));
    public static final RegistryObject<Item> TUBIAN_WAYGATE = ITEMS.register("tubian_waygate",
            () -> new ItemBlockTooltip("tooltip.mimedex.tubian_waygate", null, ModBlocks.TUBIAN_WAYGATE.get(), new Item.Properties()));
    public static final RegistryObject<Item> TUBIAN_STARPATH = ITEMS.register("tubian_starpath",
            () -> new ItemBlockTooltip("tooltip.mimedex.tubian_starpath", null, ModBlocks.TUBIAN_STARPATH.get(), new Item.Properties()));
    public static final RegistryObject<Item> TUBIAN_WARDROCK = ITEMS.register("tubian_wardrock",
            () -> new ItemBlockTooltip("tooltip.mimedex.tubian_wardrock", null, ModBlocks.TUBIAN_WARDROCK.get(), new Item.Properties()));
    /**
     * Wardglass, wardpillar, wardbrick, wardchiseled and the wardbrick slab all reuse the wardrock
     * key. Editing that translation changes the tooltip of all six ward blocks.
     */
    public static final RegistryObject<Item> TUBIAN_WARDGLASS = ITEMS.register("tubian_wardglass",
            () -> new ItemBlockTooltip("tooltip.mimedex.tubian_wardrock", null, ModBlocks.TUBIAN_WARDGLASS.get(), new Item.Properties()));
    public static final RegistryObject<Item> TUBIAN_WARDPILLAR = ITEMS.register("tubian_wardpillar",
            () -> new ItemBlockTooltip("tooltip.mimedex.tubian_wardrock", null, ModBlocks.TUBIAN_WARDPILLAR.get(), new Item.Properties()));
    public static final RegistryObject<Item> TUBIAN_WARDBRICK = ITEMS.register("tubian_wardbrick",
            () -> new ItemBlockTooltip("tooltip.mimedex.tubian_wardrock", null, ModBlocks.TUBIAN_WARDBRICK.get(), new Item.Properties()));
    public static final RegistryObject<Item> TUBIAN_WARDCHISELED = ITEMS.register("tubian_wardchiseled",
            () -> new ItemBlockTooltip("tooltip.mimedex.tubian_wardrock", null, ModBlocks.TUBIAN_WARDCHISELED.get(), new Item.Properties()));
    public static final RegistryObject<Item> TUBIAN_WARDBRICK_SLAB = ITEMS.register("tubian_wardbrick_slab",
            () -> new ItemBlockTooltip("tooltip.mimedex.tubian_wardrock", null, ModBlocks.TUBIAN_WARDBRICK_SLAB.get(), new Item.Properties()));
    public static final RegistryObject<Item> TUBIAN_SCARSTONE = ITEMS.register("tubian_scarstone",
            () -> new ItemBlockTooltip("tooltip.mimedex.tubian_scarstone", null, ModBlocks.TUBIAN_SCARSTONE.get(), new Item.Properties()));
    /**
     * The totem is the only block item here built with m_41487_(1). It and OVERGROWN_METAL are the
     * only two-key block items.
     */
    public static final RegistryObject<Item> TUBIAN_TOTEM_INACTIVE = ITEMS.register("tubian_totem_inactive",
            () -> new ItemBlockTooltip("tooltip.mimedex.tubian_totem", "tooltip.mimedex.qtubian_totem", ModBlocks.TUBIAN_TOTEM_INACTIVE.get(), new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> OVERGROWN_METAL = ITEMS.register("overgrown_metal",
            () -> new ItemBlockTooltip("tooltip.mimedex.overgrown_metal", "tooltip.mimedex.qovergrown_metal", ModBlocks.OVERGROWN_METAL.get(), new Item.Properties()));
    public static final RegistryObject<Item> HONORIUM = ITEMS.register("honorium",
            () -> new ItemBlockTooltip("tooltip.mimedex.honorium", null, ModBlocks.HONORIUM.get(), new Item.Properties()));
    public static final RegistryObject<Item> MISTRUM_CONDUIT = ITEMS.register("mistrum_conduit",
            () -> new ItemBlockTooltip("tooltip.mimedex.mistrum_conduit", null, ModBlocks.MISTRUM_CONDUIT.get(), new Item.Properties()));
    public static final RegistryObject<Item> MITOPIUM_CONDUIT = ITEMS.register("mitopium_conduit",
            () -> new ItemBlockTooltip("tooltip.mimedex.mitopium_conduit", null, ModBlocks.MITOPIUM_CONDUIT.get(), new Item.Properties()));
    public static final RegistryObject<Item> MISTRUM_PHANTOMROCK = ITEMS.register("mistrum_phantomrock",
            () -> new ItemBlockTooltip("tooltip.mimedex.mistrum_phantomrock", null, ModBlocks.MISTRUM_PHANTOMROCK.get(), new Item.Properties()));
    public static final RegistryObject<Item> MITOPIUM_SUNSTONE = ITEMS.register("mitopium_sunstone",
            () -> new ItemBlockTooltip("tooltip.mimedex.mitopium_sunstone", null, ModBlocks.MITOPIUM_SUNSTONE.get(), new Item.Properties()));

    /**
     * This is the only place ITEMS is handed to Forge, on the bus the caller supplies. Calling it
     * runs the static initialisers above if they have not run yet, then lets Forge invoke each
     * supplier during item registration. If it is never called, no item is built and get() on any
     * field here fails. Block items additionally need ModBlocks registered on the same bus.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
