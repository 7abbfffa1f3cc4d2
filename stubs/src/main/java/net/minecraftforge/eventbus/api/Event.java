// Stand-in for Forge 1.20.1's net.minecraftforge.eventbus.api.Event: this project's plain replacement, written from the mod's callers.
package net.minecraftforge.eventbus.api;

public class Event {
}
