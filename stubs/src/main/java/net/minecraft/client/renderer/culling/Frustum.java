// Stand-in for Minecraft 1.20.1's Frustum: this project's plain replacement, written from the mod's callers.
package net.minecraft.client.renderer.culling;

/** The camera's view volume; the stand-in has no camera, so it holds nothing. */
public class Frustum {
}
