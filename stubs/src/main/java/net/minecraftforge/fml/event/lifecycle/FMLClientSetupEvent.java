// Stand-in for Forge 1.20.1's FMLClientSetupEvent: this project's plain replacement, written from the mod's callers.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {
}
