// Stand-in for Minecraft 1.20.1's ServerPlayer: this project's plain replacement, written from the mod's callers.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

/** The server's player: a Player in a ServerLevel (no connection). */
public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level) {
        super(level);
    }
}
