/*
 * Supplies the attribute set for each custom entity type when Forge asks for them. Because the
 * class is subscribed to the mod event bus, Forge calls the single static handler during loading
 * with an EntityAttributeCreationEvent. The handler puts one entry per entity type, pairing the
 * type held in ModEntities with the value returned by its own class's
 * createAttributes().m_22265_().
 */
package com.mimedex;

import com.mimedex.entities.EntityBilloo;
import com.mimedex.entities.EntityBombimi;
import com.mimedex.entities.EntityCarrymi;
import com.mimedex.entities.EntityCommando;
import com.mimedex.entities.EntityCorvette;
import com.mimedex.entities.EntityDestroyer;
import com.mimedex.entities.EntityGoob;
import com.mimedex.entities.EntityIncinerator;
import com.mimedex.entities.EntityLegacian;
import com.mimedex.entities.EntityLoon;
import com.mimedex.entities.EntityMi;
import com.mimedex.entities.EntityPlane;
import com.mimedex.entities.EntityRelicoid;
import com.mimedex.entities.EntitySubmirine;
import com.mimedex.entities.EntityTonk;
import com.mimedex.entities.EntityTonkTurret;
import com.mimedex.entities.EntityTorpimi;
import com.mimedex.entities.EntityTracker;
import com.mimedex.entities.EntityTurretAP;
import com.mimedex.entities.EntityTurretAutocannon;
import com.mimedex.entities.EntityTurretFlamethrower;
import com.mimedex.entities.EntityTurretMortar;
import com.mimedex.entities.EntityUltragoob;
import com.mimedex.entities.EntityWarptrooper;
import com.mimedex.entities.ModEntities;

import net.minecraft.world.entity.EntityType;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The bus must be MOD, because Forge posts the attribute creation event there. On the game bus
 * this handler would never be called, and none of these entity types would get attributes from it.
 */
@Mod.EventBusSubscriber(modid = "mimedex", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEvents {
    /**
     * Each .get() reads the registered entity type, so this relies on Forge posting the event
     * after entity registration has finished. Any new entity added to ModEntities needs its own
     * put here, or it gets no attributes from this handler.
     */
    @SubscribeEvent
    public static void entityAttributeEvent(final EntityAttributeCreationEvent event) {
        event.put(ModEntities.MI.get(), EntityMi.createAttributes().m_22265_());
        event.put(ModEntities.LOON.get(), EntityLoon.createAttributes().m_22265_());
        event.put(ModEntities.GOOB.get(), EntityGoob.createAttributes().m_22265_());
        event.put(ModEntities.COMMANDO.get(), EntityCommando.createAttributes().m_22265_());
        event.put(ModEntities.TRACKER.get(), EntityTracker.createAttributes().m_22265_());
        event.put(ModEntities.WARPTROOPER.get(), EntityWarptrooper.createAttributes().m_22265_());
        event.put(ModEntities.INCINERATOR.get(), EntityIncinerator.createAttributes().m_22265_());
        event.put(ModEntities.ULTRAGOOB.get(), EntityUltragoob.createAttributes().m_22265_());

        // These are the vehicle and turret types. Each turret key is paired with its own class,
        // for example TONK_TURRET_AP with EntityTurretAP, so renaming a class means updating its
        // line here too.
        event.put(ModEntities.TONK.get(), EntityTonk.createAttributes().m_22265_());
        event.put(ModEntities.CORVETTE.get(), EntityCorvette.createAttributes().m_22265_());
        event.put(ModEntities.DESTROYER.get(), EntityDestroyer.createAttributes().m_22265_());
        event.put(ModEntities.TONK_TURRET.get(), EntityTonkTurret.createAttributes().m_22265_());
        event.put(ModEntities.TONK_TURRET_AP.get(), EntityTurretAP.createAttributes().m_22265_());
        event.put(ModEntities.TONK_TURRET_MORTAR.get(), EntityTurretMortar.createAttributes().m_22265_());
        event.put(ModEntities.TONK_TURRET_FLAMETHROWER.get(), EntityTurretFlamethrower.createAttributes().m_22265_());
        event.put(ModEntities.TONK_TURRET_AUTOCANNON.get(), EntityTurretAutocannon.createAttributes().m_22265_());

        // The same pairing covers these six types, each ModEntities key matched with the class of
        // the same name.
        event.put(ModEntities.BILLOO.get(), EntityBilloo.createAttributes().m_22265_());
        event.put(ModEntities.SUBMIRINE.get(), EntitySubmirine.createAttributes().m_22265_());
        event.put(ModEntities.CARRYMI.get(), EntityCarrymi.createAttributes().m_22265_());
        event.put(ModEntities.PLANE.get(), EntityPlane.createAttributes().m_22265_());
        event.put(ModEntities.BOMBIMI.get(), EntityBombimi.createAttributes().m_22265_());
        event.put(ModEntities.TORPIMI.get(), EntityTorpimi.createAttributes().m_22265_());

        // The last two entries, LEGACIAN and RELICOID, are each paired with their same-named
        // class.
        event.put(ModEntities.LEGACIAN.get(), EntityLegacian.createAttributes().m_22265_());
        event.put(ModEntities.RELICOID.get(), EntityRelicoid.createAttributes().m_22265_());

    }
}
