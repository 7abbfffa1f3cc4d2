// Stand-in for Minecraft 1.20.1's Packet: this project's plain replacement, written from the mod's callers.
// Nothing is sent anywhere here; a packet is a value.
package net.minecraft.network.protocol;

public interface Packet {
}
