// Stand-in for Minecraft 1.21.1's Position (the game can't be had here): only what callers use.
package net.minecraft.core;

public interface Position {
    double x();

    double y();

    double z();
}
