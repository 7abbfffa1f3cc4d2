// Stand-in for Minecraft 1.20.1's Blocks: this project's plain replacement, written from the mod's callers.
// The vanilla blocks the mod names, as plain blocks with their own ids: the name the mod or the notes give them,
// else the field's own name. Each but air and lava has its item, filed under the same name.
package net.minecraft.world.level.block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public class Blocks {
    /** AIR */
    public static final Block f_50016_ = make("air", new Block(Properties.m_284310_().m_60910_()), false);
    /** LAVA: holds lava fluid */
    public static final Block f_49991_ = make("lava", new Block(Properties.m_284310_().m_60910_()) {
        // Lava is a plain block here that only reports lava fluid; in the game it is a liquid
        // block.
        @Override
        public FluidState fluidState(BlockState state) {
            return Fluids.LAVA.m_76145_();
        }
    }, false);
    /** WHEAT */
    public static final Block f_50092_ = block("wheat");
    /** a sign: its block entity holds text */
    public static final Block f_50095_ = make("sign", new SignBlock(Properties.m_284310_().m_60910_()), true);
    public static final Block f_49992_ = block("f_49992_");
    public static final Block f_49994_ = block("f_49994_");
    public static final Block f_49995_ = block("f_49995_");
    public static final Block f_49996_ = block("f_49996_");
    public static final Block f_49997_ = block("f_49997_");
    public static final Block f_50033_ = block("f_50033_");
    public static final Block f_50036_ = block("f_50036_");
    public static final Block f_50056_ = block("f_50056_");
    public static final Block f_50061_ = block("f_50061_");
    public static final Block f_50069_ = block("f_50069_");
    public static final Block f_50075_ = block("f_50075_");
    public static final Block f_50081_ = block("f_50081_");
    public static final Block f_50083_ = block("f_50083_");
    public static final Block f_50091_ = block("f_50091_");
    public static final Block f_50093_ = block("f_50093_");
    public static final Block f_50094_ = block("f_50094_");
    public static final Block f_50111_ = block("f_50111_");
    public static final Block f_50125_ = block("f_50125_");
    public static final Block f_50128_ = block("f_50128_");
    public static final Block f_50130_ = block("f_50130_");
    public static final Block f_50134_ = block("f_50134_");
    public static final Block f_50195_ = block("f_50195_");
    public static final Block f_50259_ = block("f_50259_");
    public static final Block f_50378_ = block("f_50378_");
    public static final Block f_50440_ = block("f_50440_");
    public static final Block f_50493_ = block("f_50493_");
    public static final Block f_50599_ = block("f_50599_");
    public static final Block f_50683_ = block("f_50683_");
    public static final Block f_50685_ = block("f_50685_");
    public static final Block f_50752_ = block("f_50752_");

    private static Block block(String name) {
        // These are plain blocks with default properties here, whatever their kind in the game,
        // where crops and the like have their own classes and states.
        return make(name, new Block(Properties.m_284310_()), true);
    }

    private static Block make(String name, Block block, boolean withItem) {
        block.builtInId = new ResourceLocation("minecraft", name);
        if (withItem) {
            // Each block made with an item gets a block item under its own name; in the game some
            // blocks, wheat among them, are placed from an item of another name.
            new BlockItem(block, new Item.Properties()).vanilla(name);
        }
        return block;
    }

    private static final class SignBlock extends Block implements EntityBlock {
        SignBlock(Properties properties) {
            super(properties);
        }

        @Override
        @Nullable
        public BlockEntity m_142194_(BlockPos pos, BlockState state) {
            return new SignBlockEntity(pos, state);
        }
    }
}
