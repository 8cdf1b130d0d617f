// Stand-in for Minecraft 1.21.1's InteractionHand (not the real game): only what callers use.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }
