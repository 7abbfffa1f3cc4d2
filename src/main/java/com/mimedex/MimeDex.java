/*
 * Serves as the mod's entry point: Forge constructs the class named in the @Mod annotation, and
 * the constructor only wires work onto event buses. It hands the mod event bus to each content
 * holder's register method, registers the common config spec, and subscribes a client-setup
 * callback plus two handler objects on the global Forge bus. Once registries are filled, the
 * client-setup callback pairs each custom entity type with its renderer's constructor.
 */
package com.mimedex;

import com.mimedex.block.ModBlocks;
import com.mimedex.block.ModTileEntities;
import com.mimedex.entities.ModEntities;
import com.mimedex.entities.RenderBilloo;
import com.mimedex.entities.RenderBombimi;
import com.mimedex.entities.RenderCarrymi;
import com.mimedex.entities.RenderCommando;
import com.mimedex.entities.RenderCorvette;
import com.mimedex.entities.RenderDestroyer;
import com.mimedex.entities.RenderGoob;
import com.mimedex.entities.RenderIncinerator;
import com.mimedex.entities.RenderLegacian;
import com.mimedex.entities.RenderLoon;
import com.mimedex.entities.RenderMi;
import com.mimedex.entities.RenderPlane;
import com.mimedex.entities.RenderRelicoid;
import com.mimedex.entities.RenderSubmirine;
import com.mimedex.entities.RenderTonk;
import com.mimedex.entities.RenderTonkTurret;
import com.mimedex.entities.RenderTonkTurretAP;
import com.mimedex.entities.RenderTonkTurretAutocannon;
import com.mimedex.entities.RenderTonkTurretFlamethrower;
import com.mimedex.entities.RenderTonkTurretMortar;
import com.mimedex.entities.RenderTorpimi;
import com.mimedex.entities.RenderTracker;
import com.mimedex.entities.RenderUltragoob;
import com.mimedex.entities.RenderWarptrooper;
import com.mimedex.item.ModItemGroup;
import com.mimedex.item.ModItems;
import com.mojang.logging.LogUtils;

import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(MimeDex.MODID)
public class MimeDex {

    private static final Logger LOGGER = LogUtils.getLogger();
    
    public static final String MODID = "mimedex";

    /**
     * Runs once when Forge loads the mod; nothing here reads a registry entry, since none exist
     * yet.
     */
    public MimeDex() {
        // Mod-lifecycle events such as registry and setup events arrive on this bus, separate from
        // MinecraftForge.EVENT_BUS, which carries in-game events.
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        
        // Each register call attaches its holder's deferred entries to the mod bus; those entries
        // become usable only after Forge fires the registry events.
        ModEntities.register(modBus);
        ModItemGroup.register(modBus);
        ModItems.register(modBus);
        ModTileEntities.register(modBus);
        ModBlocks.register(modBus);
        ModSounds.register(modBus);

        // Registers MiCon.SPEC as a COMMON config stored in the named TOML file, so it applies on
        // both client and server.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, MiCon.SPEC, "mimedex-common.toml");

        // Forge infers the event type from clientSetup's parameter, FMLClientSetupEvent, which
        // fires only on the physical client.
        modBus.addListener(this::clientSetup);
        // Passing instances means their non-static @SubscribeEvent methods are the ones
        // subscribed; static handler methods would not be picked up this way.
        MinecraftForge.EVENT_BUS.register(new ModSubscriptions());
        MinecraftForge.EVENT_BUS.register(new MiWorldData());
    }

    /**
     * Entity types are fetched here rather than in the constructor because .get() on a registry
     * entry works only after registration has finished, which precedes client setup.
     */
    private void clientSetup(final FMLClientSetupEvent event) {
        // Each call pairs one entity type with a renderer factory; the constructor reference is
        // invoked later, when the game builds renderers.
        EntityRenderers.m_174036_(ModEntities.MI.get(), RenderMi::new);
        EntityRenderers.m_174036_(ModEntities.LOON.get(), RenderLoon::new);
        EntityRenderers.m_174036_(ModEntities.GOOB.get(), RenderGoob::new);
        EntityRenderers.m_174036_(ModEntities.INCINERATOR.get(), RenderIncinerator::new);
        EntityRenderers.m_174036_(ModEntities.ULTRAGOOB.get(), RenderUltragoob::new);
        EntityRenderers.m_174036_(ModEntities.COMMANDO.get(), RenderCommando::new);
        EntityRenderers.m_174036_(ModEntities.TRACKER.get(), RenderTracker::new);
        EntityRenderers.m_174036_(ModEntities.WARPTROOPER.get(), RenderWarptrooper::new);
        EntityRenderers.m_174036_(ModEntities.TONK.get(), RenderTonk::new);
        EntityRenderers.m_174036_(ModEntities.CORVETTE.get(), RenderCorvette::new);
        EntityRenderers.m_174036_(ModEntities.DESTROYER.get(), RenderDestroyer::new);
        EntityRenderers.m_174036_(ModEntities.TONK_TURRET.get(), RenderTonkTurret::new);
        EntityRenderers.m_174036_(ModEntities.TONK_TURRET_AP.get(), RenderTonkTurretAP::new);
        EntityRenderers.m_174036_(ModEntities.TONK_TURRET_MORTAR.get(), RenderTonkTurretMortar::new);
        EntityRenderers.m_174036_(ModEntities.TONK_TURRET_FLAMETHROWER.get(), RenderTonkTurretFlamethrower::new);
        EntityRenderers.m_174036_(ModEntities.TONK_TURRET_AUTOCANNON.get(), RenderTonkTurretAutocannon::new);
        EntityRenderers.m_174036_(ModEntities.BILLOO.get(), RenderBilloo::new);
        EntityRenderers.m_174036_(ModEntities.SUBMIRINE.get(), RenderSubmirine::new);
        EntityRenderers.m_174036_(ModEntities.PLANE.get(), RenderPlane::new);
        EntityRenderers.m_174036_(ModEntities.CARRYMI.get(), RenderCarrymi::new);
        EntityRenderers.m_174036_(ModEntities.BOMBIMI.get(), RenderBombimi::new);
        EntityRenderers.m_174036_(ModEntities.TORPIMI.get(), RenderTorpimi::new);
        EntityRenderers.m_174036_(ModEntities.LEGACIAN.get(), RenderLegacian::new);
        EntityRenderers.m_174036_(ModEntities.RELICOID.get(), RenderRelicoid::new);
    }
}
