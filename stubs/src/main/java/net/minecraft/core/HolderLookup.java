// Stand-in for Minecraft 1.21.1's HolderLookup (the game can't be had here): the Provider passed to block entity save/load.
package net.minecraft.core;

public interface HolderLookup<T> {
    interface Provider {
    }
}
