// Stand-in for Minecraft 1.20.1's CreativeModeTab: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Component title;
    private final Supplier<ItemStack> icon;
    private final DisplayItemsGenerator displayItems;
    private List<ItemStack> contents = List.of();

    private CreativeModeTab(Builder builder) {
        this.title = builder.title;
        this.icon = builder.icon;
        this.displayItems = builder.displayItems;
    }

    /** Forge's builder with no row or column. */
    public static CreativeModeTab.Builder builder() {
        return new Builder();
    }

    public Component getDisplayName() {
        return title;
    }

    public ItemStack getIconItem() {
        return icon.get();
    }

    /** Runs displayItems; the contents are what it accepted, in order. */
    public List<ItemStack> buildContents(ItemDisplayParameters parameters) {
        Collector output = new Collector();
        displayItems.accept(parameters, output);
        contents = Collections.unmodifiableList(output.stacks);
        return contents;
    }

    public List<ItemStack> getDisplayItems() {
        return contents;
    }

    public static class Builder {
        private Component title = Component.m_237113_("");
        private Supplier<ItemStack> icon = () -> ItemStack.f_41583_;
        private DisplayItemsGenerator displayItems = (parameters, output) -> {
        };

        /** icon */
        public Builder m_257737_(Supplier<ItemStack> icon) {
            this.icon = icon;
            return this;
        }

        /** title */
        public Builder m_257941_(Component title) {
            this.title = title;
            return this;
        }

        /** displayItems */
        public Builder m_257501_(DisplayItemsGenerator displayItems) {
            this.displayItems = displayItems;
            return this;
        }

        /** build */
        public CreativeModeTab m_257652_() {
            return new CreativeModeTab(this);
        }
    }

    /** Where displayItems puts the tab's entries. */
    public interface Output {
        /** accept */
        void m_246326_(ItemLike item);
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    /** What the tab is built for. */
    public static class ItemDisplayParameters {
        private final boolean hasPermissions;

        public ItemDisplayParameters(boolean hasPermissions) {
            this.hasPermissions = hasPermissions;
        }

        public boolean hasPermissions() {
            return hasPermissions;
        }
    }

    /**
     * Collects one stack of each accepted item, in order. An item with no item form (AIR) or one
     * accepted twice is refused with an exception, as the game refuses them when the tab is built.
     */
    private static class Collector implements Output {
        private final List<ItemStack> stacks = new ArrayList<>();

        @Override
        public void m_246326_(ItemLike like) {
            ItemStack stack = new ItemStack(like);
            if (stack.m_41619_()) throw new IllegalArgumentException("No item for " + like + " in a creative tab");
            for (ItemStack s : stacks) {
                if (s.m_41720_() == stack.m_41720_()) throw new IllegalStateException("Item " + stack.m_41720_() + " added twice to a creative tab");
            }
            stacks.add(stack);
        }
    }
}
