// Stand-in for Minecraft 1.20.1's UseOnContext: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.item.context;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A right click on a block: who, with which hand and stack, where and on which face. */
public class UseOnContext {
    private final Level level;
    @Nullable
    private final Player player;
    private final InteractionHand hand;
    private final ItemStack stack;
    private final BlockPos pos;
    private final Direction face;

    public UseOnContext(Level level, @Nullable Player player, InteractionHand hand, ItemStack stack, BlockPos pos, Direction face) {
        this.level = level;
        this.player = player;
        this.hand = hand;
        this.stack = stack;
        this.pos = pos;
        this.face = face;
    }

    /** A player's click with the stack in that hand. */
    public UseOnContext(Player player, InteractionHand hand, BlockPos pos, Direction face) {
        this(player.m_9236_(), player, hand, player.m_21120_(hand), pos, face);
    }

    /** getLevel */
    public Level m_43725_() {
        return level;
    }

    /** getPlayer */
    @Nullable
    public Player m_43723_() {
        return player;
    }

    /** getItemInHand */
    public ItemStack m_43722_() {
        return stack;
    }

    /** getClickedPos */
    public BlockPos m_8083_() {
        return pos;
    }

    public InteractionHand getHand() {
        return hand;
    }

    public Direction getClickedFace() {
        return face;
    }
}
