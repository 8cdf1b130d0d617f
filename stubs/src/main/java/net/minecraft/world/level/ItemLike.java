// Stand-in for Minecraft 1.21.1's ItemLike (not the real game): only what callers use.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item asItem();
}
