// Stand-in for Forge 1.20.1's MinecraftForge: this project's plain replacement, written from the mod's callers.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    /** The game-wide bus. */
    public static final IEventBus EVENT_BUS = new EventBus();
}
