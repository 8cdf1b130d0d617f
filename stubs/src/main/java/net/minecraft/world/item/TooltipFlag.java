// Stand-in for Minecraft 1.21.1's TooltipFlag (not the real game): only what callers use.
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag NORMAL = () -> false;

    boolean isAdvanced();
}
