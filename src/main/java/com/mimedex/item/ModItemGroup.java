/*
 * Declares two creative mode tabs in the mimedex namespace and connects them to a Forge event bus.
 * When the class initializes, its static fields run top to bottom. The deferred register is
 * created first, then each tab field queues a named supplier on it, so both entries are queued
 * before any caller reaches register(IEventBus). Each supplier builds its tab through
 * CreativeModeTab.builder() only when it is invoked, and each tab's content lambda reads every
 * entry from ModItems and ModBlocks through get() at that later time. The static deferred register
 * is the only shared state, and register(IEventBus) is the only call the rest of the program has
 * to make.
 */
package com.mimedex.item;

import com.mimedex.block.ModBlocks;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds the creative tabs for the "mimedex" namespace. Both tabs are declared as static fields,
 * but neither exists in the game until register(IEventBus) hands CREATIVE_MODE_TABS to an event
 * bus.
 */
public class ModItemGroup {

    /**
     * A single deferred register holds both tabs. The "mimedex" namespace prefixes every id
     * registered through it, so "mi_tab" becomes mimedex:mi_tab and "mi_tab_creative" becomes
     * mimedex:mi_tab_creative. Changing either id or the namespace changes the registry name,
     * and anything keyed on the old name stops matching.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
                                                                              DeferredRegister
                                                                                              .create(Registries.f_279569_,
                                                                                                      "mimedex");

    /**
     * Static fields initialize in declaration order, so CREATIVE_MODE_TABS must stay declared
     * above this field. If this field moved above it, the register would still be null here and
     * class loading would fail with a NullPointerException. The supplier given to register returns
     * the result of the closing m_257652_ call, so that call has to yield a CreativeModeTab. The
     * field holds a RegistryObject handle rather than the tab, because nothing is built until the
     * supplier runs. The argument to m_257737_ is itself a supplier, so ModItems.MI_ESSENCE is
     * read, and a new ItemStack made from it, on each call of that supplier and never while this
     * field initializes.
     */
    public static final RegistryObject<CreativeModeTab> MI_TAB =
                                                                 CREATIVE_MODE_TABS.register("mi_tab",
                                                                                             () -> CreativeModeTab.builder()
                                                                                                                  .m_257737_(() -> new ItemStack((ItemLike) ModItems.MI_ESSENCE.get()))
                                                                                                                  .m_257941_(Component.m_237115_("itemGroup.tabMi"))
                                                                                                                  .m_257501_((parameters, output) -> {
                                                                                                                      // The content lambda never uses its parameters
                                                                                                                      // argument, so every run hands output the same fixed
                                                                                                                      // sequence. There is one m_246326_ call per entry,
                                                                                                                      // 230 in all: 144 from ModItems, then 86 from
                                                                                                                      // ModBlocks starting at MISTRUM_SOIL. Entries reach
                                                                                                                      // output in the order these calls are written, so
                                                                                                                      // moving a line changes only that entry's position
                                                                                                                      // in the sequence.
                                                                                                                      output.m_246326_(ModItems.MISEED.get());
                                                                                                                      // Each get() here runs inside the lambda, so the
                                                                                                                      // RegistryObject is read when the lambda is invoked,
                                                                                                                      // not when ModItemGroup loads. The lambda keeps no
                                                                                                                      // state between runs, so a later run reads every
                                                                                                                      // field again rather than reusing earlier results.
                                                                                                                      // The entries therefore need to be available when
                                                                                                                      // the lambda runs, not at class load.
                                                                                                                      output.m_246326_(ModItems.MISTRUM.get());
                                                                                                                      output.m_246326_(ModItems.MISTRUMREFINED.get());
                                                                                                                      output.m_246326_(ModItems.MITOPIUM.get());
                                                                                                                      output.m_246326_(ModItems.MITOPIUM_GEM.get());
                                                                                                                      output.m_246326_(ModItems.METALLIUM.get());
                                                                                                                      output.m_246326_(ModItems.METALLIUM_INGOT.get());
                                                                                                                      // MI_ESSENCE is also the item that the m_257737_
                                                                                                                      // supplier turns into an ItemStack, but the two uses
                                                                                                                      // are independent. Deleting this line drops it from
                                                                                                                      // the entries passed to output while that supplier
                                                                                                                      // still builds its stack. Pointing the supplier at
                                                                                                                      // another item leaves this list unchanged.
                                                                                                                      output.m_246326_(ModItems.MI_ESSENCE.get());
                                                                                                                      output.m_246326_(ModItems.GOOBIE_ESSENCE.get());
                                                                                                                      // MEMORY and the MEMORY_OF_ fields are not kept
                                                                                                                      // together: two MEMORY_OF_ entries follow shortly,
                                                                                                                      // and five more appear much later. The sequence
                                                                                                                      // follows the order of these calls, not the field
                                                                                                                      // names, so a new entry appears wherever its call is
                                                                                                                      // inserted.
                                                                                                                      output.m_246326_(ModItems.MEMORY.get());
                                                                                                                      output.m_246326_(ModItems.ANCIENT_MITOPIUM.get());
                                                                                                                      output.m_246326_(ModItems.MEMORY_OF_CIVILIZATION.get());
                                                                                                                      output.m_246326_(ModItems.MEMORY_OF_THE_ALLIANCE.get());
                                                                                                                      // Each call passes exactly one field's value and
                                                                                                                      // depends on no other call. Removing or reordering a
                                                                                                                      // single line affects only that entry's presence or
                                                                                                                      // position in this tab.
                                                                                                                      output.m_246326_(ModItems.MEDAL_OF_HONOR.get());
                                                                                                                      output.m_246326_(ModItems.INFERMIUM_EMBER.get());
                                                                                                                      output.m_246326_(ModItems.ENDIMIUM.get());
                                                                                                                      // MIRID_SCRAP and MIRIDIUM_CUBE are two separate
                                                                                                                      // ModItems fields. Sharing a prefix with many later
                                                                                                                      // MIRIDIUM_ entries creates no link between them
                                                                                                                      // here: each call passes only what its own field's
                                                                                                                      // get() returns.
                                                                                                                      output.m_246326_(ModItems.MIRID_SCRAP.get());
                                                                                                                      output.m_246326_(ModItems.MIRIDIUM_CUBE.get());
                                                                                                                      output.m_246326_(ModItems.FAMILIAR_PETAL.get());
                                                                                                                      output.m_246326_(ModItems.FORGOTTEN_SHARD.get());
                                                                                                                      output.m_246326_(ModItems.BOMBIMI.get());
                                                                                                                      // Adding a field to ModItems does not put it in any
                                                                                                                      // tab, because this lambda names every entry
                                                                                                                      // explicitly. A new item appears here only once a
                                                                                                                      // matching m_246326_ call is written. Renaming a
                                                                                                                      // field in ModItems breaks compilation here until
                                                                                                                      // the name in this list is changed too.
                                                                                                                      output.m_246326_(ModItems.MISTRUM_FRUIT.get());
                                                                                                                      output.m_246326_(ModItems.MISTRUM_BULB.get());
                                                                                                                      output.m_246326_(ModItems.MITOPIUM_REED.get());
                                                                                                                      output.m_246326_(ModItems.MITOPIUM_ORB.get());
                                                                                                                      // The MISTRUM_ run from SWORD to SPEAR is five
                                                                                                                      // consecutive calls. Keeping related entries next to
                                                                                                                      // each other affects only where they sit in output's
                                                                                                                      // sequence; nothing in this code checks or enforces
                                                                                                                      // any grouping.
                                                                                                                      output.m_246326_(ModItems.MISTRUM_SWORD.get());
                                                                                                                      output.m_246326_(ModItems.MISTRUM_PICKAXE.get());
                                                                                                                      output.m_246326_(ModItems.MISTRUM_AXE.get());
                                                                                                                      output.m_246326_(ModItems.MISTRUM_SHOVEL.get());
                                                                                                                      output.m_246326_(ModItems.MISTRUM_SPEAR.get());
                                                                                                                      // METALLIUM_GREATSWORD and METALLIUM_WRENCH come
                                                                                                                      // before the four METALLIUM_ entries that follow.
                                                                                                                      // The position of each is set by this call order
                                                                                                                      // alone.
                                                                                                                      output.m_246326_(ModItems.METALLIUM_GREATSWORD.get());
                                                                                                                      output.m_246326_(ModItems.METALLIUM_WRENCH.get());
                                                                                                                      // The four METALLIUM_ entries run HELMET,
                                                                                                                      // CHESTPLATE, LEGGINGS, BOOTS. The MIRIDIUM_ fields
                                                                                                                      // further down repeat that same order, and keeping
                                                                                                                      // the two runs parallel depends only on how these
                                                                                                                      // calls are ordered.
                                                                                                                      output.m_246326_(ModItems.METALLIUM_HELMET.get());
                                                                                                                      output.m_246326_(ModItems.METALLIUM_CHESTPLATE.get());
                                                                                                                      output.m_246326_(ModItems.METALLIUM_LEGGINGS.get());
                                                                                                                      output.m_246326_(ModItems.METALLIUM_BOOTS.get());
                                                                                                                      // FORGOTTEN_BLADE is one ModItems field. The
                                                                                                                      // FORGOTTEN_ prefix also appears on FORGOTTEN_SHARD
                                                                                                                      // above and on a later run of ModBlocks entries, but
                                                                                                                      // each is passed by its own call.
                                                                                                                      output.m_246326_(ModItems.FORGOTTEN_BLADE.get());
                                                                                                                      // Four warstaff entries follow: three TUBIAN_ fields
                                                                                                                      // and WARSTAFF_OF_WAR_AND_PEACE. All of them are
                                                                                                                      // plain calls with no condition, so every run of the
                                                                                                                      // lambda includes all four.
                                                                                                                      output.m_246326_(ModItems.TUBIAN_WARSTAFF.get());
                                                                                                                      output.m_246326_(ModItems.TUBIAN_GILDED_WARSTAFF.get());
                                                                                                                      output.m_246326_(ModItems.TUBIAN_PURE_WARSTAFF.get());
                                                                                                                      output.m_246326_(ModItems.WARSTAFF_OF_WAR_AND_PEACE.get());
                                                                                                                      // The MIRIDIUM_ run spans ten calls, from SWORD
                                                                                                                      // through BOOTS, before the MIRIDIUM_BULLET entry.
                                                                                                                      // Inside it, the four wearable-named fields keep the
                                                                                                                      // same HELMET, CHESTPLATE, LEGGINGS, BOOTS order
                                                                                                                      // used for METALLIUM_ above.
                                                                                                                      output.m_246326_(ModItems.MIRIDIUM_SWORD.get());
                                                                                                                      output.m_246326_(ModItems.MIRIDIUM_GREATSWORD.get());
                                                                                                                      output.m_246326_(ModItems.MIRIDIUM_PICKAXE.get());
                                                                                                                      output.m_246326_(ModItems.MIRIDIUM_AXE.get());
                                                                                                                      output.m_246326_(ModItems.MIRIDIUM_SHOVEL.get());
                                                                                                                      output.m_246326_(ModItems.MIRIDIUM_SPEAR.get());
                                                                                                                      output.m_246326_(ModItems.MIRIDIUM_HELMET.get());
                                                                                                                      output.m_246326_(ModItems.MIRIDIUM_CHESTPLATE.get());
                                                                                                                      output.m_246326_(ModItems.MIRIDIUM_LEGGINGS.get());
                                                                                                                      output.m_246326_(ModItems.MIRIDIUM_BOOTS.get());
                                                                                                                      // MIRIDIUM_BULLET comes directly before
                                                                                                                      // MIRIDIUM_PISTOL and MIRIDIUM_RIFLE. Position in
                                                                                                                      // the tab is the only relation among them that this
                                                                                                                      // code sets up.
                                                                                                                      output.m_246326_(ModItems.MIRIDIUM_BULLET.get());
                                                                                                                      output.m_246326_(ModItems.MIRIDIUM_PISTOL.get());
                                                                                                                      output.m_246326_(ModItems.MIRIDIUM_RIFLE.get());
                                                                                                                      // INFERMIUM_FLAMETHROWER and ENDIMIUM_ZAPPER are
                                                                                                                      // separate from the INFERMIUM_EMBER and ENDIMIUM
                                                                                                                      // entries listed earlier. Each has its own call, and
                                                                                                                      // removing one does not affect the others.
                                                                                                                      output.m_246326_(ModItems.INFERMIUM_FLAMETHROWER.get());
                                                                                                                      output.m_246326_(ModItems.ENDIMIUM_ZAPPER.get());
                                                                                                                      output.m_246326_(ModItems.TONK_STAFF.get());
                                                                                                                      output.m_246326_(ModItems.MIRIDIUM_CONTROLLER.get());
                                                                                                                      output.m_246326_(ModItems.TUBIAN_WARD.get());
                                                                                                                      // Six RECRUIT_COLOR_ fields follow in a row: LIGHT,
                                                                                                                      // BLUE, GREEN, YELLOW, RED, BLACK. Each is a
                                                                                                                      // separate ModItems field, so another colour would
                                                                                                                      // need both its own field in ModItems and its own
                                                                                                                      // call here.
                                                                                                                      output.m_246326_(ModItems.RECRUIT_COLOR_LIGHT.get());
                                                                                                                      output.m_246326_(ModItems.RECRUIT_COLOR_BLUE.get());
                                                                                                                      output.m_246326_(ModItems.RECRUIT_COLOR_GREEN.get());
                                                                                                                      output.m_246326_(ModItems.RECRUIT_COLOR_YELLOW.get());
                                                                                                                      output.m_246326_(ModItems.RECRUIT_COLOR_RED.get());
                                                                                                                      output.m_246326_(ModItems.RECRUIT_COLOR_BLACK.get());
                                                                                                                      // The remaining RECRUIT_ entries are fifteen calls,
                                                                                                                      // from LEGIONNAIRE through LEGIONNAIRE_T2.
                                                                                                                      // LEGIONNAIRE and LEGIONNAIRE_T2 are distinct
                                                                                                                      // fields, and both are passed.
                                                                                                                      output.m_246326_(ModItems.RECRUIT_LEGIONNAIRE.get());
                                                                                                                      output.m_246326_(ModItems.RECRUIT_ARCHER.get());
                                                                                                                      output.m_246326_(ModItems.RECRUIT_WIZARD.get());
                                                                                                                      output.m_246326_(ModItems.RECRUIT_MORTIMI.get());
                                                                                                                      output.m_246326_(ModItems.RECRUIT_FORGOTTEN_ART.get());
                                                                                                                      output.m_246326_(ModItems.RECRUIT_ZAPPER.get());
                                                                                                                      output.m_246326_(ModItems.RECRUIT_OFFICER.get());
                                                                                                                      output.m_246326_(ModItems.RECRUIT_ARMOR.get());
                                                                                                                      output.m_246326_(ModItems.RECRUIT_FORGOTTEN_ARMOR.get());
                                                                                                                      output.m_246326_(ModItems.RECRUIT_INFERMIUM_ARMOR.get());
                                                                                                                      output.m_246326_(ModItems.RECRUIT_CHOSEN.get());
                                                                                                                      output.m_246326_(ModItems.RECRUIT_GOOB.get());
                                                                                                                      output.m_246326_(ModItems.RECRUIT_COMMANDO.get());
                                                                                                                      output.m_246326_(ModItems.RECRUIT_WARPTROOPER.get());
                                                                                                                      output.m_246326_(ModItems.RECRUIT_LEGIONNAIRE_T2.get());
                                                                                                                      // Hull and turret entries are mixed by call order.
                                                                                                                      // Three _HULL fields come first, then five
                                                                                                                      // TONK_TURRET fields, then four more _HULL fields. A
                                                                                                                      // new hull or turret lands wherever its call is
                                                                                                                      // inserted within this stretch.
                                                                                                                      output.m_246326_(ModItems.LOON_HULL.get());
                                                                                                                      output.m_246326_(ModItems.TONK_HULL.get());
                                                                                                                      output.m_246326_(ModItems.CORVETTE_HULL.get());
                                                                                                                      output.m_246326_(ModItems.TONK_TURRET.get());
                                                                                                                      output.m_246326_(ModItems.TONK_TURRET_AP.get());
                                                                                                                      output.m_246326_(ModItems.TONK_TURRET_MORTAR.get());
                                                                                                                      output.m_246326_(ModItems.TONK_TURRET_FLAMETHROWER.get());
                                                                                                                      output.m_246326_(ModItems.TONK_TURRET_AUTOCANNON.get());
                                                                                                                      output.m_246326_(ModItems.BILLOO_HULL.get());
                                                                                                                      output.m_246326_(ModItems.SUBMIRINE_HULL.get());
                                                                                                                      output.m_246326_(ModItems.CARRYMI_HULL.get());
                                                                                                                      output.m_246326_(ModItems.PLANE_HULL.get());
                                                                                                                      // Ten ORDER_ fields run from NOTHING to SECURITY,
                                                                                                                      // followed directly by four TECHNIQUE_ fields. Each
                                                                                                                      // of the fourteen is passed once per run of the
                                                                                                                      // lambda.
                                                                                                                      output.m_246326_(ModItems.ORDER_NOTHING.get());
                                                                                                                      output.m_246326_(ModItems.ORDER_FOLLOW.get());
                                                                                                                      output.m_246326_(ModItems.ORDER_POINT.get());
                                                                                                                      output.m_246326_(ModItems.ORDER_GUARD.get());
                                                                                                                      output.m_246326_(ModItems.ORDER_PATROL.get());
                                                                                                                      output.m_246326_(ModItems.ORDER_RETREAT.get());
                                                                                                                      output.m_246326_(ModItems.ORDER_ADVANCE.get());
                                                                                                                      output.m_246326_(ModItems.ORDER_MOUNT.get());
                                                                                                                      output.m_246326_(ModItems.ORDER_BRIDGE.get());
                                                                                                                      output.m_246326_(ModItems.ORDER_SECURITY.get());
                                                                                                                      output.m_246326_(ModItems.TECHNIQUE_EMBLEM.get());
                                                                                                                      output.m_246326_(ModItems.TECHNIQUE_BLITZKRIEG.get());
                                                                                                                      output.m_246326_(ModItems.TECHNIQUE_VOLLEY.get());
                                                                                                                      output.m_246326_(ModItems.TECHNIQUE_AEGIS.get());
                                                                                                                      // Five _TRANSCEIVER fields follow, in the order
                                                                                                                      // MITOPIUM, ARTILLERY, SUPPORT, AIRSTRIKE, LOON.
                                                                                                                      output.m_246326_(ModItems.MITOPIUM_TRANSCEIVER.get());
                                                                                                                      output.m_246326_(ModItems.ARTILLERY_TRANSCEIVER.get());
                                                                                                                      output.m_246326_(ModItems.SUPPORT_TRANSCEIVER.get());
                                                                                                                      output.m_246326_(ModItems.AIRSTRIKE_TRANSCEIVER.get());
                                                                                                                      output.m_246326_(ModItems.LOON_TRANSCEIVER.get());
                                                                                                                      // Thirteen letter-named entries follow: six fields
                                                                                                                      // ending in _LETTER, then DIPLOMATIC_PAPER, then six
                                                                                                                      // LETTER_OF_ fields. Inserting another one keeps the
                                                                                                                      // run together only if its call is placed within
                                                                                                                      // these thirteen.
                                                                                                                      output.m_246326_(ModItems.THREATENING_LETTER.get());
                                                                                                                      output.m_246326_(ModItems.DIPLOMATIC_LETTER.get());
                                                                                                                      output.m_246326_(ModItems.PRISONER_LETTER.get());
                                                                                                                      output.m_246326_(ModItems.SURRENDER_LETTER.get());
                                                                                                                      output.m_246326_(ModItems.COLONY_LETTER.get());
                                                                                                                      output.m_246326_(ModItems.EMBASSY_LETTER.get());
                                                                                                                      output.m_246326_(ModItems.DIPLOMATIC_PAPER.get());
                                                                                                                      output.m_246326_(ModItems.LETTER_OF_TRUCE.get());
                                                                                                                      output.m_246326_(ModItems.LETTER_OF_THOUGHTS.get());
                                                                                                                      output.m_246326_(ModItems.LETTER_OF_ATTACK.get());
                                                                                                                      output.m_246326_(ModItems.LETTER_OF_EXCHANGE.get());
                                                                                                                      output.m_246326_(ModItems.LETTER_OF_HONOR.get());
                                                                                                                      output.m_246326_(ModItems.LETTER_OF_SETTLING.get());
                                                                                                                      // Five more MEMORY_OF_ fields sit here, apart from
                                                                                                                      // the two near the top of the list. Together with
                                                                                                                      // MEMORY, that makes eight memory-named entries in
                                                                                                                      // this tab, spread across three places in the
                                                                                                                      // sequence.
                                                                                                                      output.m_246326_(ModItems.MEMORY_OF_HAMMIBAL.get());
                                                                                                                      output.m_246326_(ModItems.MEMORY_OF_ROMMI.get());
                                                                                                                      output.m_246326_(ModItems.MEMORY_OF_THE_RED_BAMI.get());
                                                                                                                      output.m_246326_(ModItems.MEMORY_OF_MIMITZ.get());
                                                                                                                      output.m_246326_(ModItems.MEMORY_OF_BRUCHMILLER.get());
                                                                                                                      // HAMMIBAL_FERTILIZER follows MEMORY_OF_HAMMIBAL
                                                                                                                      // only by position; this code creates no other
                                                                                                                      // relation between them.
                                                                                                                      output.m_246326_(ModItems.HAMMIBAL_FERTILIZER.get());
                                                                                                                      // Four UPGRADE_ fields come next: TONKS,
                                                                                                                      // TONK_TURRET, AVIATION, NAVAL.
                                                                                                                      output.m_246326_(ModItems.UPGRADE_TONKS.get());
                                                                                                                      output.m_246326_(ModItems.UPGRADE_TONK_TURRET.get());
                                                                                                                      output.m_246326_(ModItems.UPGRADE_AVIATION.get());
                                                                                                                      output.m_246326_(ModItems.UPGRADE_NAVAL.get());
                                                                                                                      output.m_246326_(ModItems.RUNED_METAL.get());
                                                                                                                      // FRAGMENT_OF_RESISTANCE and the fields suffixed 1,
                                                                                                                      // 2 and 3 are four separate ModItems fields. This
                                                                                                                      // code treats the digits only as part of each name,
                                                                                                                      // and each of the four needs its own call.
                                                                                                                      output.m_246326_(ModItems.FRAGMENT_OF_RESISTANCE.get());
                                                                                                                      output.m_246326_(ModItems.FRAGMENT_OF_RESISTANCE1.get());
                                                                                                                      output.m_246326_(ModItems.FRAGMENT_OF_RESISTANCE2.get());
                                                                                                                      output.m_246326_(ModItems.FRAGMENT_OF_RESISTANCE3.get());
                                                                                                                      output.m_246326_(ModItems.FAMILIAR_HOMESTONE.get());
                                                                                                                      output.m_246326_(ModItems.STARPATH_SHARD.get());
                                                                                                                      output.m_246326_(ModItems.TUBIAN_PRISM.get());
                                                                                                                      output.m_246326_(ModItems.BROKEN_STANDARD.get());
                                                                                                                      // SHAMANIC_STAFF is the last of the 144 ModItems
                                                                                                                      // entries. Every call after it in this lambda reads
                                                                                                                      // from ModBlocks.
                                                                                                                      output.m_246326_(ModItems.SHAMANIC_STAFF.get());
                                                                                                                      // From here on, output.m_246326_ receives ModBlocks
                                                                                                                      // values through the same method used for ModItems
                                                                                                                      // values, so its parameter type must accept both.
                                                                                                                      // The 86 block entries need no separate method or
                                                                                                                      // conversion in this code.
                                                                                                                      output.m_246326_(ModBlocks.MISTRUM_SOIL.get());
                                                                                                                      output.m_246326_(ModBlocks.MISTRUM_SAND.get());
                                                                                                                      output.m_246326_(ModBlocks.MISTRUM_GRASS.get());
                                                                                                                      // Twelve entries follow, from MITREAN_SAPLING to
                                                                                                                      // MITREAN_CORE. Eleven carry the MITREAN_ prefix,
                                                                                                                      // and RED_MITREAN sits among them as a separate
                                                                                                                      // field. Within the run, PLANKS_SLAB comes before
                                                                                                                      // PLANKS_STAIRS.
                                                                                                                      output.m_246326_(ModBlocks.MITREAN_SAPLING.get());
                                                                                                                      output.m_246326_(ModBlocks.MITREAN_LOG_PURE.get());
                                                                                                                      output.m_246326_(ModBlocks.MITREAN_LOG.get());
                                                                                                                      output.m_246326_(ModBlocks.MITREAN_LOG_STRIPPED.get());
                                                                                                                      output.m_246326_(ModBlocks.MITREAN_LEAVES.get());
                                                                                                                      output.m_246326_(ModBlocks.MITREAN_PLANKS.get());
                                                                                                                      output.m_246326_(ModBlocks.MITREAN_GLASS.get());
                                                                                                                      output.m_246326_(ModBlocks.MITREAN_TILES.get());
                                                                                                                      output.m_246326_(ModBlocks.RED_MITREAN.get());
                                                                                                                      output.m_246326_(ModBlocks.MITREAN_PLANKS_SLAB.get());
                                                                                                                      output.m_246326_(ModBlocks.MITREAN_PLANKS_STAIRS.get());
                                                                                                                      output.m_246326_(ModBlocks.MITREAN_CORE.get());
                                                                                                                      // Thirteen FAMILIAR_ block fields follow, from BLOOM
                                                                                                                      // to PLANTER. The FAMILIAR_PETAL and
                                                                                                                      // FAMILIAR_HOMESTONE entries listed earlier come
                                                                                                                      // from ModItems, so they are different fields
                                                                                                                      // despite sharing the prefix.
                                                                                                                      output.m_246326_(ModBlocks.FAMILIAR_BLOOM.get());
                                                                                                                      output.m_246326_(ModBlocks.FAMILIAR_SAPLING.get());
                                                                                                                      output.m_246326_(ModBlocks.FAMILIAR_LOG.get());
                                                                                                                      output.m_246326_(ModBlocks.FAMILIAR_LOG_STRIPPED.get());
                                                                                                                      output.m_246326_(ModBlocks.FAMILIAR_LEAVES.get());
                                                                                                                      output.m_246326_(ModBlocks.FAMILIAR_LEAVES_GATE.get());
                                                                                                                      output.m_246326_(ModBlocks.FAMILIAR_PLANKS.get());
                                                                                                                      output.m_246326_(ModBlocks.FAMILIAR_TILES.get());
                                                                                                                      output.m_246326_(ModBlocks.FAMILIAR_PLANKS_SLAB.get());
                                                                                                                      output.m_246326_(ModBlocks.FAMILIAR_PLANKS_STAIRS.get());
                                                                                                                      output.m_246326_(ModBlocks.FAMILIAR_CORE.get());
                                                                                                                      output.m_246326_(ModBlocks.FAMILIAR_GATE.get());
                                                                                                                      output.m_246326_(ModBlocks.FAMILIAR_PLANTER.get());
                                                                                                                      // FRIENDLY_BEACON and DECLARATION_BLOCK sit between
                                                                                                                      // the FAMILIAR_ and TUBIAN_ runs purely because of
                                                                                                                      // call order.
                                                                                                                      output.m_246326_(ModBlocks.FRIENDLY_BEACON.get());
                                                                                                                      output.m_246326_(ModBlocks.DECLARATION_BLOCK.get());
                                                                                                                      // Ten TUBIAN_ block fields follow, from
                                                                                                                      // TOTEM_INACTIVE to STARPATH. The tab contains
                                                                                                                      // exactly the fields called here, so for the totem
                                                                                                                      // only the field named TUBIAN_TOTEM_INACTIVE is
                                                                                                                      // included.
                                                                                                                      output.m_246326_(ModBlocks.TUBIAN_TOTEM_INACTIVE.get());
                                                                                                                      output.m_246326_(ModBlocks.TUBIAN_SCARSTONE.get());
                                                                                                                      output.m_246326_(ModBlocks.TUBIAN_WARDROCK.get());
                                                                                                                      output.m_246326_(ModBlocks.TUBIAN_WARDGLASS.get());
                                                                                                                      output.m_246326_(ModBlocks.TUBIAN_WARDBRICK.get());
                                                                                                                      output.m_246326_(ModBlocks.TUBIAN_WARDBRICK_SLAB.get());
                                                                                                                      output.m_246326_(ModBlocks.TUBIAN_WARDPILLAR.get());
                                                                                                                      output.m_246326_(ModBlocks.TUBIAN_WARDCHISELED.get());
                                                                                                                      output.m_246326_(ModBlocks.TUBIAN_WAYGATE.get());
                                                                                                                      output.m_246326_(ModBlocks.TUBIAN_STARPATH.get());
                                                                                                                      // Fifteen MISTRUM_ block fields run from ROCK to
                                                                                                                      // CONDUIT. Slabs come before stairs for both the
                                                                                                                      // BRICK and DARKBRICK variants. MITOPIUM_CONDUIT and
                                                                                                                      // MISTRUM_PHANTOMROCK follow as separate calls.
                                                                                                                      output.m_246326_(ModBlocks.MISTRUM_ROCK.get());
                                                                                                                      output.m_246326_(ModBlocks.MISTRUM_PILLAR.get());
                                                                                                                      output.m_246326_(ModBlocks.MISTRUM_BRICK.get());
                                                                                                                      output.m_246326_(ModBlocks.MISTRUM_CHISELED.get());
                                                                                                                      output.m_246326_(ModBlocks.MISTRUM_BRICK_SLAB.get());
                                                                                                                      output.m_246326_(ModBlocks.MISTRUM_BRICK_STAIRS.get());
                                                                                                                      output.m_246326_(ModBlocks.MISTRUM_DARKBRICK.get());
                                                                                                                      output.m_246326_(ModBlocks.MISTRUM_DARKBRICK_SLAB.get());
                                                                                                                      output.m_246326_(ModBlocks.MISTRUM_DARKBRICK_STAIRS.get());
                                                                                                                      output.m_246326_(ModBlocks.MISTRUM_DARKPILLAR.get());
                                                                                                                      output.m_246326_(ModBlocks.MISTRUM_DARKCHISELED.get());
                                                                                                                      output.m_246326_(ModBlocks.MISTRUM_CONDENSED.get());
                                                                                                                      output.m_246326_(ModBlocks.MISTRUM_BLOCK.get());
                                                                                                                      output.m_246326_(ModBlocks.MISTRUM_CRYSTAL.get());
                                                                                                                      output.m_246326_(ModBlocks.MISTRUM_CONDUIT.get());
                                                                                                                      output.m_246326_(ModBlocks.MITOPIUM_CONDUIT.get());
                                                                                                                      output.m_246326_(ModBlocks.MISTRUM_PHANTOMROCK.get());
                                                                                                                      // Four MITOPIUM_ block fields follow: SUNSTONE,
                                                                                                                      // CONDENSER, MORTAR, CONTROLS_INACTIVE. With
                                                                                                                      // MITOPIUM_CONDUIT just above, that makes five
                                                                                                                      // MITOPIUM_ block entries.
                                                                                                                      output.m_246326_(ModBlocks.MITOPIUM_SUNSTONE.get());
                                                                                                                      output.m_246326_(ModBlocks.MITOPIUM_CONDENSER.get());
                                                                                                                      output.m_246326_(ModBlocks.MITOPIUM_MORTAR.get());
                                                                                                                      output.m_246326_(ModBlocks.MITOPIUM_CONTROLS_INACTIVE.get());
                                                                                                                      // Five ore-named fields follow in this order:
                                                                                                                      // MISTRUMORE, MISTRUMORE_DEEPSLATE, METALLIUMORE,
                                                                                                                      // METALLIUMORE_DEEPSLATE, METALLIUMORE_MISTRUM.
                                                                                                                      output.m_246326_(ModBlocks.MISTRUMORE.get());
                                                                                                                      output.m_246326_(ModBlocks.MISTRUMORE_DEEPSLATE.get());
                                                                                                                      output.m_246326_(ModBlocks.METALLIUMORE.get());
                                                                                                                      output.m_246326_(ModBlocks.METALLIUMORE_DEEPSLATE.get());
                                                                                                                      output.m_246326_(ModBlocks.METALLIUMORE_MISTRUM.get());
                                                                                                                      // METALLIUM_BLOCK and METALLIUM_PLATING come from
                                                                                                                      // ModBlocks, while METALLIUM_INGOT and the other
                                                                                                                      // METALLIUM_ entries above come from ModItems. Which
                                                                                                                      // class a field belongs to does not change how it is
                                                                                                                      // passed to output.
                                                                                                                      output.m_246326_(ModBlocks.METALLIUM_BLOCK.get());
                                                                                                                      output.m_246326_(ModBlocks.METALLIUM_PLATING.get());
                                                                                                                      output.m_246326_(ModBlocks.MIRIDIUM_CORE.get());
                                                                                                                      output.m_246326_(ModBlocks.MIRIDIUM_PLATING.get());
                                                                                                                      // HONORIUM sits among the metal-named block entries
                                                                                                                      // only by position.
                                                                                                                      output.m_246326_(ModBlocks.HONORIUM.get());
                                                                                                                      output.m_246326_(ModBlocks.INFERMIUM_ORE.get());
                                                                                                                      output.m_246326_(ModBlocks.INFERMIUM_PLATING.get());
                                                                                                                      output.m_246326_(ModBlocks.ENDIMIUM_PLATING.get());
                                                                                                                      // Ten FORGOTTEN_ block fields follow, from
                                                                                                                      // FORGOTTENORE to FORGOTTEN_CHISELED. Here
                                                                                                                      // BRICKS_STAIRS comes before BRICKS_SLAB, the
                                                                                                                      // reverse of the MITREAN_ and MISTRUM_ runs; the
                                                                                                                      // sequence simply follows the calls as written.
                                                                                                                      output.m_246326_(ModBlocks.FORGOTTENORE.get());
                                                                                                                      output.m_246326_(ModBlocks.FORGOTTENORE_DEEPSLATE.get());
                                                                                                                      output.m_246326_(ModBlocks.FORGOTTEN_ROCK.get());
                                                                                                                      output.m_246326_(ModBlocks.FORGOTTEN_LANTERN.get());
                                                                                                                      output.m_246326_(ModBlocks.FORGOTTEN_BRICKS.get());
                                                                                                                      output.m_246326_(ModBlocks.FORGOTTEN_BRICKS_CRACKED.get());
                                                                                                                      output.m_246326_(ModBlocks.FORGOTTEN_BRICKS_STAIRS.get());
                                                                                                                      output.m_246326_(ModBlocks.FORGOTTEN_BRICKS_SLAB.get());
                                                                                                                      output.m_246326_(ModBlocks.FORGOTTEN_PILLAR.get());
                                                                                                                      output.m_246326_(ModBlocks.FORGOTTEN_CHISELED.get());
                                                                                                                      output.m_246326_(ModBlocks.SHIMMERING_TILES.get());
                                                                                                                      // OVERGROWN_METAL is the 230th and final call. After
                                                                                                                      // it the lambda ends, and the builder chain finishes
                                                                                                                      // with m_257652_, whose result the register supplier
                                                                                                                      // returns.
                                                                                                                      output.m_246326_(ModBlocks.OVERGROWN_METAL.get());
                                                                                                                  })

                                                                                                                  .m_257652_());

    /**
     * Built the same way as MI_TAB and queued on the same deferred register right after it during
     * class initialization, so one register(IEventBus) call covers both. It differs in its id, in
     * the key string passed to Component.m_237115_, in the item used by the m_257737_ supplier,
     * and in its content lambda. That lambda also ignores its parameters argument. No field called
     * here is also called in MI_TAB's lambda, so each entry shows up in only one of the two tabs.
     */
    public static final RegistryObject<CreativeModeTab> MI_TAB_CREATIVE =
                                                                          CREATIVE_MODE_TABS.register("mi_tab_creative",
                                                                                                      () -> CreativeModeTab.builder()
                                                                                                                           .m_257737_(() -> new ItemStack((ItemLike) ModItems.SPAWNEGG_MI.get()))
                                                                                                                           .m_257941_(Component.m_237115_("itemGroup.tabMiCreative"))
                                                                                                                           .m_257501_((parameters, output) -> {
                                                                                                                               // This lambda makes 56 calls: 31 SPAWNEGG_ fields,
                                                                                                                               // then 11 SPAWNER_ fields from ModItems, then 14
                                                                                                                               // ModBlocks fields. SPAWNEGG_MI also feeds the
                                                                                                                               // m_257737_ supplier, but as with MI_ESSENCE in the
                                                                                                                               // other tab, that use and this list entry are
                                                                                                                               // independent.
                                                                                                                               output.m_246326_(ModItems.SPAWNEGG_MI.get());
                                                                                                                               output.m_246326_(ModItems.SPAWNEGG_MI_FRIENDLY.get());
                                                                                                                               output.m_246326_(ModItems.SPAWNEGG_MI_LEADER.get());
                                                                                                                               output.m_246326_(ModItems.SPAWNEGG_MI_LEADER_HUNT.get());
                                                                                                                               output.m_246326_(ModItems.SPAWNEGG_MI_LEGIONNAIRE.get());
                                                                                                                               output.m_246326_(ModItems.SPAWNEGG_MI_ARCHER.get());
                                                                                                                               output.m_246326_(ModItems.SPAWNEGG_MI_WIZARD.get());
                                                                                                                               output.m_246326_(ModItems.SPAWNEGG_MI_FOREST.get());
                                                                                                                               output.m_246326_(ModItems.SPAWNEGG_MI_DESERT.get());
                                                                                                                               output.m_246326_(ModItems.SPAWNEGG_COMMANDO.get());
                                                                                                                               output.m_246326_(ModItems.SPAWNEGG_GOOB.get());
                                                                                                                               // SPAWNEGG_MI_RIDER and SPAWNEGG_MI_RIDER_ARCHER are
                                                                                                                               // two fields, each passed by its own call. The
                                                                                                                               // SPAWNEGG_ run follows the order written here, not
                                                                                                                               // any ordering of the names.
                                                                                                                               output.m_246326_(ModItems.SPAWNEGG_MI_RIDER.get());
                                                                                                                               output.m_246326_(ModItems.SPAWNEGG_MI_RIDER_ARCHER.get());
                                                                                                                               output.m_246326_(ModItems.SPAWNEGG_MORTIMI.get());
                                                                                                                               output.m_246326_(ModItems.SPAWNEGG_TONK.get());
                                                                                                                               output.m_246326_(ModItems.SPAWNEGG_CORVETTE.get());
                                                                                                                               output.m_246326_(ModItems.SPAWNEGG_SUBMIRINE.get());
                                                                                                                               output.m_246326_(ModItems.SPAWNEGG_BILLOO.get());
                                                                                                                               output.m_246326_(ModItems.SPAWNEGG_MI_TRACKER.get());
                                                                                                                               output.m_246326_(ModItems.SPAWNEGG_MI_FLAMETHROWER.get());
                                                                                                                               output.m_246326_(ModItems.SPAWNEGG_INCINERATOR.get());
                                                                                                                               output.m_246326_(ModItems.SPAWNEGG_WARPTROOPER.get());
                                                                                                                               output.m_246326_(ModItems.SPAWNEGG_MI_ZAPPER.get());
                                                                                                                               // SPAWNEGG_MI_LEGIONNAIRE_T2 appears well after
                                                                                                                               // SPAWNEGG_MI_LEGIONNAIRE in this run. Call order
                                                                                                                               // alone sets their positions.
                                                                                                                               output.m_246326_(ModItems.SPAWNEGG_MI_LEGIONNAIRE_T2.get());
                                                                                                                               output.m_246326_(ModItems.SPAWNEGG_MI_PISTOL.get());
                                                                                                                               output.m_246326_(ModItems.SPAWNEGG_COMMANDO_SNIPER.get());
                                                                                                                               output.m_246326_(ModItems.SPAWNEGG_TONKMI.get());
                                                                                                                               output.m_246326_(ModItems.SPAWNEGG_CARRYMI.get());
                                                                                                                               output.m_246326_(ModItems.SPAWNEGG_PLANE.get());
                                                                                                                               output.m_246326_(ModItems.SPAWNEGG_MITOPIA.get());
                                                                                                                               output.m_246326_(ModItems.SPAWNEGG_ULTRAGOOB.get());
                                                                                                                               // Eleven SPAWNER_ fields follow: MI, DIPLOMACY,
                                                                                                                               // SCOUT1 to SCOUT3, HUNT1 to HUNT3, BUILD1, BUILD2,
                                                                                                                               // ENGINEERS3. Each suffix marks a distinct field,
                                                                                                                               // and the lambda passes exactly these eleven.
                                                                                                                               output.m_246326_(ModItems.SPAWNER_MI.get());
                                                                                                                               output.m_246326_(ModItems.SPAWNER_DIPLOMACY.get());
                                                                                                                               output.m_246326_(ModItems.SPAWNER_SCOUT1.get());
                                                                                                                               output.m_246326_(ModItems.SPAWNER_SCOUT2.get());
                                                                                                                               output.m_246326_(ModItems.SPAWNER_SCOUT3.get());
                                                                                                                               output.m_246326_(ModItems.SPAWNER_HUNT1.get());
                                                                                                                               output.m_246326_(ModItems.SPAWNER_HUNT2.get());
                                                                                                                               output.m_246326_(ModItems.SPAWNER_HUNT3.get());
                                                                                                                               output.m_246326_(ModItems.SPAWNER_BUILD1.get());
                                                                                                                               output.m_246326_(ModItems.SPAWNER_BUILD2.get());
                                                                                                                               output.m_246326_(ModItems.SPAWNER_ENGINEERS3.get());
                                                                                                                               // The 14 ModBlocks entries start here. They go
                                                                                                                               // through the same m_246326_ call as the ModItems
                                                                                                                               // fields above, so nothing changes at the switch
                                                                                                                               // from one class to the other.
                                                                                                                               output.m_246326_(ModBlocks.SPAWN_RUINS.get());
                                                                                                                               output.m_246326_(ModBlocks.SPAWN_REDOUBT.get());
                                                                                                                               // SPAWN_ABANDONED_ALTAR and LAST_ALTAR are separate
                                                                                                                               // ModBlocks fields, so each needs its own call to be
                                                                                                                               // listed.
                                                                                                                               output.m_246326_(ModBlocks.SPAWN_ABANDONED_ALTAR.get());
                                                                                                                               output.m_246326_(ModBlocks.LAST_ALTAR.get());
                                                                                                                               // Eight MI_ block fields follow, from MI_BEACON to
                                                                                                                               // MI_SUPPLIES_GREAT. MI_BEACON and MI_BEACON_AMBUSH
                                                                                                                               // are distinct fields, and so are MI_SUPPLIES and
                                                                                                                               // MI_SUPPLIES_GREAT.
                                                                                                                               output.m_246326_(ModBlocks.MI_BEACON.get());
                                                                                                                               output.m_246326_(ModBlocks.MI_BEACON_AMBUSH.get());
                                                                                                                               output.m_246326_(ModBlocks.MI_SCAFFOLDING.get());
                                                                                                                               output.m_246326_(ModBlocks.MI_CORE.get());
                                                                                                                               output.m_246326_(ModBlocks.MI_RADAR.get());
                                                                                                                               output.m_246326_(ModBlocks.MI_ANCHOR.get());
                                                                                                                               output.m_246326_(ModBlocks.MI_SUPPLIES.get());
                                                                                                                               output.m_246326_(ModBlocks.MI_SUPPLIES_GREAT.get());
                                                                                                                               // METALLIUM_MINE and METALLIUM_BARBS close the list.
                                                                                                                               // After the last call the lambda ends and the chain
                                                                                                                               // finishes with m_257652_, just as for MI_TAB.
                                                                                                                               output.m_246326_(ModBlocks.METALLIUM_MINE.get());
                                                                                                                               output.m_246326_(ModBlocks.METALLIUM_BARBS.get());
                                                                                                                           })

                                                                                                                           .m_257652_());

    /**
     * Reading CREATIVE_MODE_TABS here forces class initialization first if it has not happened
     * yet, so both tab suppliers are already queued when the call runs. Neither supplier has run
     * at this point. Each one builds its tab only when the bus passed in delivers the registry
     * event to the listener that this call attaches. That bus therefore has to be the one that
     * fires registry events for creative tabs.
     */
    public static void register(IEventBus eventBus) {
        // Register the deferred register with the given Forge event bus
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
