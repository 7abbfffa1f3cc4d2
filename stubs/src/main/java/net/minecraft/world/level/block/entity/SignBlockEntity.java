// Stand-in for Minecraft 1.20.1's SignBlockEntity: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class SignBlockEntity extends BlockEntity {
    private static final BlockEntityType<SignBlockEntity> TYPE =
            BlockEntityType.Builder.m_155273_(SignBlockEntity::new, Blocks.f_50095_).m_58966_(null);
    private SignText frontText = new SignText();
    private SignText backText = new SignText();

    public SignBlockEntity(BlockPos pos, BlockState state) {
        super(TYPE, pos, state);
    }

    /** setText: one side's text (front when true) */
    public boolean m_276956_(SignText text, boolean front) {
        if (front) {
            frontText = text;
        } else {
            backText = text;
        }
        m_6596_();
        return true;
    }
}
