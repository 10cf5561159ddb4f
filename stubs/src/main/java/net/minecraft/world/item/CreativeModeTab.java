// Stand-in for Minecraft's CreativeModeTab: title, icon, placement and the generator of its items.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;

/**
 * Holds a tab's title, the tabs it follows, an icon supplier and an item generator, all taken from
 * the Builder, and buildContents runs that generator into a fresh list.
 */
public final class CreativeModeTab {
    private final Component displayName;
    private final List<ResourceKey<CreativeModeTab>> tabsBefore;
    private final Supplier<ItemStack> iconGenerator;
    private final DisplayItemsGenerator displayItemsGenerator;

    private CreativeModeTab(Builder builder) {
        this.displayName = builder.displayName;
        this.tabsBefore = builder.tabsBefore;
        this.iconGenerator = builder.iconGenerator;
        this.displayItemsGenerator = builder.displayItemsGenerator;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Component getDisplayName() {
        return displayName;
    }

    public List<ResourceKey<CreativeModeTab>> getTabsBefore() {
        return tabsBefore;
    }

    /**
     * The supplier is called on every call, while Minecraft's tab keeps the first stack it gets
     * and returns that one afterwards.
     */
    public ItemStack getIconItem() {
        return iconGenerator.get();
    }

    /** Runs the generator, as the game does when the tab is opened. */
    public List<Item> buildContents() {
        List<Item> items = new ArrayList<>();
        displayItemsGenerator.accept(new ItemDisplayParameters(), items::add);
        return items;
    }

    public static final class Builder {
        private Component displayName;
        private List<ResourceKey<CreativeModeTab>> tabsBefore;
        private Supplier<ItemStack> iconGenerator;
        private DisplayItemsGenerator displayItemsGenerator;

        public Builder title(Component title) {
            this.displayName = title;
            return this;
        }

        @SafeVarargs
        public final Builder withTabsBefore(ResourceKey<CreativeModeTab>... tabs) {
            this.tabsBefore = List.of(tabs);
            return this;
        }

        public Builder icon(Supplier<ItemStack> icon) {
            this.iconGenerator = icon;
            return this;
        }

        public Builder displayItems(DisplayItemsGenerator generator) {
            this.displayItemsGenerator = generator;
            return this;
        }

        public CreativeModeTab build() {
            return new CreativeModeTab(this);
        }
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    @FunctionalInterface
    public interface Output {
        void accept(Item item);
    }

    /** What the game hands to the generator; the stand-in has no feature flags or permissions. */
    public record ItemDisplayParameters() {
    }
}
