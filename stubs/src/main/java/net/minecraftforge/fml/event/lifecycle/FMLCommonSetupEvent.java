// Stand-in for Forge 1.20.1's FMLCommonSetupEvent: this project's plain replacement; the host's launcher posts it.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

/** Posted on the mod bus after registration, on client and server alike. */
public class FMLCommonSetupEvent extends Event {
}
