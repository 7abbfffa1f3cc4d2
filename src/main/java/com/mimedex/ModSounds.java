/*
 * Declares one DeferredRegister for SoundEvents under the mimedex namespace and fills it, during
 * class initialisation, with one RegistryObject per sound. Each entry pairs a registry name with a
 * supplier that builds the SoundEvent from a ResourceLocation with the same path. Nothing is
 * created when the fields are assigned: the suppliers run only after register(IEventBus) has
 * attached SOUNDS to an event bus and Forge fires its registry event for sound events. Other code
 * reads the public fields and calls get() on them once registration has happened, so the fields
 * act as shared, read-only handles for the whole mod.
 */
package com.mimedex;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * ModSounds — Deferred sound event registry.
 * All mimedex custom sounds are registered here.
 */
public class ModSounds {
    /**
     * This namespace and the "mimedex" namespace in every ResourceLocation below must be the
     * same string. Each entry is filed under this namespace plus the name passed to register, so a
     * mismatch would give a SoundEvent whose location differs from the id it is registered under.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS =
        DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "mimedex");

    // ── Generic Mi sounds ──────────────────────────────────────────────────
    public static final RegistryObject<SoundEvent> MI_AMBIENT   = SOUNDS.register("item.mi_ambient",   () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.mi_ambient")));
    /**
     * Every entry follows the pattern of MI_AMBIENT above: the first string is the name inside
     * SOUNDS and the second is the path of the ResourceLocation given to the factory, and the two
     * must stay identical. For item.mi_attack both resolve to mimedex:item.mi_attack, which is
     * also the key the game looks up in the namespace's sounds.json to find the audio. Changing
     * one string without the other, or without the json key, leaves the event pointing at a
     * different id than it is filed under.
     */
    public static final RegistryObject<SoundEvent> MI_ATTACK    = SOUNDS.register("item.mi_attack",    () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.mi_attack")));
    /**
     * The lambda is a Supplier, so creating the SoundEvent is deferred: assigning MI_HURT only
     * records the name and supplier and returns a handle whose value stays empty until the
     * registry event has run.
     */
    public static final RegistryObject<SoundEvent> MI_HURT      = SOUNDS.register("item.mi_hurt",      () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.mi_hurt")));
    public static final RegistryObject<SoundEvent> MI_DEATH     = SOUNDS.register("item.mi_death",     () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.mi_death")));

    /**
     * Attaches SOUNDS to the given bus so Forge can call every supplier during its sound event
     * registry event. It must be called once, before that event fires. Declaring it among the
     * fields is harmless: the first call to ModSounds.register triggers class initialisation,
     * which runs all static field initialisers in text order, including the ones below. So every
     * entry down to SFX_TRACKER_STATIC is already added to SOUNDS before SOUNDS.register(bus)
     * runs.
     */
    public static void register(IEventBus bus) { SOUNDS.register(bus); }

    /**
     * The entries below are registered the same way. Their order in the file is the order in which
     * they are added to SOUNDS, but it does not change their ids, so lines can be moved or
     * regrouped as long as each name stays unique.
     */
    public static final RegistryObject<SoundEvent> MI_REINFORCE      = SOUNDS.register("item.mi_reinforce",      () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.mi_reinforce")));
    public static final RegistryObject<SoundEvent> MI_YES  = SOUNDS.register("item.mi_yes",  () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.mi_yes")));
    public static final RegistryObject<SoundEvent> MI_ALERT  = SOUNDS.register("item.mi_alert",  () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.mi_alert")));
    public static final RegistryObject<SoundEvent> MI_CALL  = SOUNDS.register("item.mi_call",  () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.mi_call")));
    public static final RegistryObject<SoundEvent> MI_DEMAND      = SOUNDS.register("item.mi_demand",      () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.mi_demand")));
    public static final RegistryObject<SoundEvent> MI_OPENING      = SOUNDS.register("item.mi_opening",      () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.mi_opening")));
    public static final RegistryObject<SoundEvent> MI_SURRENDER      = SOUNDS.register("item.mi_surrender",      () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.mi_surrender")));
    public static final RegistryObject<SoundEvent> MI_GRENADE      = SOUNDS.register("item.mi_grenade",      () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.mi_grenade")));
    public static final RegistryObject<SoundEvent> MI_RETREAT         = SOUNDS.register("item.mi_retreat",         () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.mi_retreat")));
    public static final RegistryObject<SoundEvent> MI_ADVANCE         = SOUNDS.register("item.mi_advance",         () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.mi_advance")));
    public static final RegistryObject<SoundEvent> MI_FALL      = SOUNDS.register("item.mi_fall",      () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.mi_fall")));
    public static final RegistryObject<SoundEvent> MI_WARNING      = SOUNDS.register("item.mi_warning",      () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.mi_warning")));
    public static final RegistryObject<SoundEvent> MI_ALONE      = SOUNDS.register("item.mi_alone",      () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.mi_alone")));
    public static final RegistryObject<SoundEvent> MI_BRACE      = SOUNDS.register("item.mi_brace",      () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.mi_brace")));
    public static final RegistryObject<SoundEvent> MI_CONSTRUCTING      = SOUNDS.register("item.mi_constructing",      () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.mi_constructing")));
    /**
     * Names may use only lowercase letters, digits, underscore, hyphen, dot and slash, because
     * ResourceLocation throws on other path characters. A capital letter here would fail during
     * class initialisation and make the whole class, and so every sound in it, unusable.
     */
    public static final RegistryObject<SoundEvent> MI_REQUEST_BOMBARDMENT       = SOUNDS.register("item.mi_request_bombardment",        () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.mi_request_bombardment")));
    /**
     * The path is item.mi_defendcolony, with no underscore between defend and colony. The
     * sounds.json key and any lookup of this sound by id must use that exact spelling.
     */
    public static final RegistryObject<SoundEvent> MI_DEFENDCOLONY = SOUNDS.register("item.mi_defendcolony", () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.mi_defendcolony")));
    /**
     * MI_CHARGE and TACTIC_CHARGE further down are separate entries because their names differ
     * (item.mi_charge versus item.tactic_charge). Two fields with the same name string would be
     * rejected by DeferredRegister as a duplicate registration.
     */
    public static final RegistryObject<SoundEvent> MI_CHARGE  = SOUNDS.register("item.mi_charge", () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.mi_charge")));
    /**
     * The officer entries use the same mimedex namespace and item. prefix as the Mi entries. The
     * prefix is only part of the path string: it has no effect on how, or in which sound category,
     * the event is played, since the category is chosen by the caller at play time.
     */
    public static final RegistryObject<SoundEvent> OFFICER_REPORT    = SOUNDS.register("item.officer_report",    () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.officer_report")));
    public static final RegistryObject<SoundEvent> OFFICER_SPEECH    = SOUNDS.register("item.officer_speech",    () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.officer_speech")));
    public static final RegistryObject<SoundEvent> MI_NO             = SOUNDS.register("item.mi_no",             () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.mi_no")));
    /**
     * The six diplomat entries share the item.mi_diplomat_ prefix, so their full ids run from
     * mimedex:item.mi_diplomat_greeting to mimedex:item.mi_diplomat_disapprove. Each still needs
     * its own sounds.json key, because nothing here groups them by prefix.
     */
    public static final RegistryObject<SoundEvent> MI_DIPLOMAT_GREETING = SOUNDS.register("item.mi_diplomat_greeting", () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.mi_diplomat_greeting")));
    public static final RegistryObject<SoundEvent> MI_DIPLOMAT_FOLLOW   = SOUNDS.register("item.mi_diplomat_follow",   () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.mi_diplomat_follow")));
    public static final RegistryObject<SoundEvent> MI_DIPLOMAT_MESSAGE  = SOUNDS.register("item.mi_diplomat_message",  () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.mi_diplomat_message")));
    public static final RegistryObject<SoundEvent> MI_DIPLOMAT_SPEECH   = SOUNDS.register("item.mi_diplomat_speech",   () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.mi_diplomat_speech")));
    public static final RegistryObject<SoundEvent> MI_DIPLOMAT_APPROVE  = SOUNDS.register("item.mi_diplomat_approve",  () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.mi_diplomat_approve")));
    public static final RegistryObject<SoundEvent> MI_DIPLOMAT_DISAPPROVE = SOUNDS.register("item.mi_diplomat_disapprove", () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.mi_diplomat_disapprove")));

    /**
     * A second set of officer entries. OFFICER_YES (item.officer_yes) and MI_YES (item.mi_yes)
     * differ only by prefix, so they are distinct sound events and can be given different audio.
     */
    public static final RegistryObject<SoundEvent> OFFICER_YES         = SOUNDS.register("item.officer_yes",         () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.officer_yes")));
    public static final RegistryObject<SoundEvent> OFFICER_RETREAT     = SOUNDS.register("item.officer_retreat",     () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.officer_retreat")));
    public static final RegistryObject<SoundEvent> OFFICER_PROTECT     = SOUNDS.register("item.officer_protect",     () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.officer_protect")));
    public static final RegistryObject<SoundEvent> OFFICER_HURT        = SOUNDS.register("item.officer_hurt",        () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.officer_hurt")));
    public static final RegistryObject<SoundEvent> OFFICER_GREETING    = SOUNDS.register("item.officer_greeting",    () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.officer_greeting")));
    public static final RegistryObject<SoundEvent> OFFICER_DEATH       = SOUNDS.register("item.officer_death",       () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.officer_death")));

    /**
     * Each supplier builds a fresh ResourceLocation and SoundEvent when Forge invokes it. Code
     * that needs the event later should call get() on the field rather than build its own, so that
     * it receives the instance Forge actually registered.
     */
    public static final RegistryObject<SoundEvent> CHOSEN_DEATH    = SOUNDS.register("item.chosen_death",    () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.chosen_death")));
    public static final RegistryObject<SoundEvent> CHOSEN_WIND     = SOUNDS.register("item.chosen_wind",     () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.chosen_wind")));
    public static final RegistryObject<SoundEvent> CHOSEN_ANNOUNCE = SOUNDS.register("item.chosen_announce", () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.chosen_announce")));
    public static final RegistryObject<SoundEvent> CHOSEN_TAUNT   = SOUNDS.register("item.chosen_taunt",    () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.chosen_taunt")));
    public static final RegistryObject<SoundEvent> CHOSEN_TARGET   = SOUNDS.register("item.chosen_target",   () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.chosen_target")));
    /**
     * The six ability names all take the form item.chosen_ability_ plus a suffix. An id string
     * assembled from that prefix and any other suffix has no registered SoundEvent, so the
     * suffixes here are the complete set this class provides.
     */
    public static final RegistryObject<SoundEvent> CHOSEN_ABILITY_TONK   = SOUNDS.register("item.chosen_ability_tonk",   () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.chosen_ability_tonk")));
    public static final RegistryObject<SoundEvent> CHOSEN_ABILITY_BILLOO = SOUNDS.register("item.chosen_ability_billoo", () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.chosen_ability_billoo")));
    public static final RegistryObject<SoundEvent> CHOSEN_ABILITY_RALLY  = SOUNDS.register("item.chosen_ability_rally",  () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.chosen_ability_rally")));
    public static final RegistryObject<SoundEvent> CHOSEN_ABILITY_IRON   = SOUNDS.register("item.chosen_ability_iron",   () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.chosen_ability_iron")));
    public static final RegistryObject<SoundEvent> CHOSEN_ABILITY_STRIKE = SOUNDS.register("item.chosen_ability_strike", () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.chosen_ability_strike")));
    public static final RegistryObject<SoundEvent> CHOSEN_ABILITY_POWER  = SOUNDS.register("item.chosen_ability_power",  () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.chosen_ability_power")));

    /**
     * A handle such as LOON_DRIVE can be stored or passed around before registration, since the
     * RegistryObject itself exists from class initialisation onward. Only get() depends on the
     * registry event having run.
     */
    public static final RegistryObject<SoundEvent> LOON_DRIVE    = SOUNDS.register("item.loon_drive",    () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.loon_drive")));
    public static final RegistryObject<SoundEvent> TONK_DRIVE    = SOUNDS.register("item.tonk_drive",    () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.tonk_drive")));
    public static final RegistryObject<SoundEvent> PLANE_CRUISE  = SOUNDS.register("item.plane_cruise",  () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.plane_cruise")));
    public static final RegistryObject<SoundEvent> PLANE_APPROACH= SOUNDS.register("item.plane_approach",() -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.plane_approach")));
    public static final RegistryObject<SoundEvent> PLANE_STRAFE  = SOUNDS.register("item.plane_strafe",  () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.plane_strafe")));

    /**
     * Each creature-style group here spans two or three entries (ambient and attack, greeting,
     * attack and death, ambient and hit). Each entry is independent, so adding a missing
     * counterpart means adding a new line with its own name and its own sounds.json key.
     */
    public static final RegistryObject<SoundEvent> INCINERATOR_AMBIENT  = SOUNDS.register("item.incinerator_ambient",  () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.incinerator_ambient")));
    public static final RegistryObject<SoundEvent> INCINERATOR_ATTACK   = SOUNDS.register("item.incinerator_attack",   () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.incinerator_attack")));
    public static final RegistryObject<SoundEvent> RELICOID_GREETING    = SOUNDS.register("item.relicoid_greeting",    () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.relicoid_greeting")));
    public static final RegistryObject<SoundEvent> RELICOID_ATTACK      = SOUNDS.register("item.relicoid_attack",      () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.relicoid_attack")));
    public static final RegistryObject<SoundEvent> RELICOID_DEATH       = SOUNDS.register("item.relicoid_death",       () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.relicoid_death")));
    public static final RegistryObject<SoundEvent> TUBIAN_AMBIENT       = SOUNDS.register("item.tubian_ambient",       () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.tubian_ambient")));
    public static final RegistryObject<SoundEvent> TUBIAN_HIT           = SOUNDS.register("item.tubian_hit",           () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.tubian_hit")));

    /**
     * The music entries are ordinary SoundEvents like the rest; nothing in this class marks them
     * as music. Any streaming or looping has to come from sounds.json or from the code that plays
     * them.
     */
    public static final RegistryObject<SoundEvent> MUSIC_THREAT     = SOUNDS.register("item.music_threat",     () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.music_threat")));
    public static final RegistryObject<SoundEvent> MUSIC_ENCOUNTER  = SOUNDS.register("item.music_encounter",  () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.music_encounter")));
    public static final RegistryObject<SoundEvent> MUSIC_HUNT       = SOUNDS.register("item.music_hunt",       () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.music_hunt")));
    public static final RegistryObject<SoundEvent> MUSIC_MORTAR     = SOUNDS.register("item.music_mortar",     () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.music_mortar")));
    public static final RegistryObject<SoundEvent> MUSIC_NOTE       = SOUNDS.register("item.music_note",       () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.music_note")));
    public static final RegistryObject<SoundEvent> MUSIC_PIANO      = SOUNDS.register("item.music_piano",      () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.music_piano")));
    public static final RegistryObject<SoundEvent> MUSIC_MEMORY     = SOUNDS.register("item.music_memory",     () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.music_memory")));
    public static final RegistryObject<SoundEvent> MUSIC_TOTEM      = SOUNDS.register("item.music_totem",      () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.music_totem")));

    /**
     * Entries with the sfx_ prefix appear here and again at the end of the class. The split has no
     * effect on registration, because every entry goes into the one SOUNDS register wherever it is
     * declared.
     */
    public static final RegistryObject<SoundEvent> SFX_MORTARSMALL  = SOUNDS.register("item.sfx_mortarsmall",  () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.sfx_mortarsmall")));
    public static final RegistryObject<SoundEvent> SFX_FLAMETHROWER = SOUNDS.register("item.sfx_flamethrower", () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.sfx_flamethrower")));
    public static final RegistryObject<SoundEvent> SFX_TRANSCEIVER  = SOUNDS.register("item.sfx_transceiver",  () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.sfx_transceiver")));
    /**
     * The tonkmi_ names end in short suffixes that are used only as ids here. The sounds.json keys
     * must repeat them exactly, for example item.tonkmi_he for TONKMI_HE.
     */
    public static final RegistryObject<SoundEvent> TONKMI_AA  = SOUNDS.register("item.tonkmi_aa",  () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.tonkmi_aa")));
    public static final RegistryObject<SoundEvent> TONKMI_AP  = SOUNDS.register("item.tonkmi_ap",  () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.tonkmi_ap")));
    public static final RegistryObject<SoundEvent> TONKMI_BR  = SOUNDS.register("item.tonkmi_br",  () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.tonkmi_br")));
    public static final RegistryObject<SoundEvent> TONKMI_HE  = SOUNDS.register("item.tonkmi_he",  () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.tonkmi_he")));
    public static final RegistryObject<SoundEvent> TONKMI_MG  = SOUNDS.register("item.tonkmi_mg",  () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.tonkmi_mg")));
    public static final RegistryObject<SoundEvent> TONKMI_FIRE         = SOUNDS.register("item.tonkmi_fire",         () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.tonkmi_fire")));
    public static final RegistryObject<SoundEvent> WARPTROOPER_JETPACK = SOUNDS.register("item.warptrooper_jetpack", () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.warptrooper_jetpack")));
    /**
     * ZAPPER carries no group prefix in its name, so its full id is simply mimedex:item.zapper.
     */
    public static final RegistryObject<SoundEvent> ZAPPER              = SOUNDS.register("item.zapper",              () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.zapper")));

    /**
     * Eleven tactic entries follow, each named item.tactic_ plus a single word. Like the rest,
     * they must keep the register name and the ResourceLocation path in step.
     */
    public static final RegistryObject<SoundEvent> TACTIC_FORMATION  = SOUNDS.register("item.tactic_formation",  () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.tactic_formation")));
    public static final RegistryObject<SoundEvent> TACTIC_REGROUP    = SOUNDS.register("item.tactic_regroup",    () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.tactic_regroup")));
    public static final RegistryObject<SoundEvent> TACTIC_CHARGE     = SOUNDS.register("item.tactic_charge",     () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.tactic_charge")));
    public static final RegistryObject<SoundEvent> TACTIC_SURROUND   = SOUNDS.register("item.tactic_surround",   () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.tactic_surround")));
    public static final RegistryObject<SoundEvent> TACTIC_BLITZKRIEG = SOUNDS.register("item.tactic_blitzkrieg", () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.tactic_blitzkrieg")));
    public static final RegistryObject<SoundEvent> TACTIC_VOLLEY     = SOUNDS.register("item.tactic_volley",     () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.tactic_volley")));
    public static final RegistryObject<SoundEvent> TACTIC_AEGIS      = SOUNDS.register("item.tactic_aegis",      () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.tactic_aegis")));
    public static final RegistryObject<SoundEvent> TACTIC_BARRICADE  = SOUNDS.register("item.tactic_barricade",  () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.tactic_barricade")));
    public static final RegistryObject<SoundEvent> TACTIC_ENDER      = SOUNDS.register("item.tactic_ender",      () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.tactic_ender")));
    public static final RegistryObject<SoundEvent> TACTIC_TURRET     = SOUNDS.register("item.tactic_turret",     () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.tactic_turret")));
    public static final RegistryObject<SoundEvent> TACTIC_POTION     = SOUNDS.register("item.tactic_potion",     () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.tactic_potion")));

    /**
     * Every entry is registered whether or not any code plays it. Removing one requires removing
     * every reference to its public field, since these fields are the only handles to the events
     * that this class exposes.
     */
    public static final RegistryObject<SoundEvent> SFX_POWERON          = SOUNDS.register("item.sfx_poweron",          () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.sfx_poweron")));
    public static final RegistryObject<SoundEvent> SFX_POWEROFF         = SOUNDS.register("item.sfx_poweroff",         () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.sfx_poweroff")));
    public static final RegistryObject<SoundEvent> SFX_CONFIRM          = SOUNDS.register("item.sfx_confirm",          () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.sfx_confirm")));
    /**
     * To add a sound, copy one of these lines below the last entry with a new field name, put the
     * same new name in both strings, and add a sounds.json key. No other change in this class is
     * needed, because register(bus) registers whatever SOUNDS holds once class initialisation has
     * finished.
     */
    public static final RegistryObject<SoundEvent> SFX_TRACKER_STATIC    = SOUNDS.register("item.sfx_tracker_static",    () -> SoundEvent.m_262824_(new ResourceLocation("mimedex", "item.sfx_tracker_static")));
}
