// Stand-in for Forge 1.20.1's FMLJavaModLoadingContext: this project's plain replacement, written from the mod's callers.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private static final FMLJavaModLoadingContext INSTANCE = new FMLJavaModLoadingContext();
    private final IEventBus modEventBus = new EventBus();

    public static FMLJavaModLoadingContext get() {
        return INSTANCE;
    }

    /** The bus that carries this mod's loading events. */
    public IEventBus getModEventBus() {
        return modEventBus;
    }
}
