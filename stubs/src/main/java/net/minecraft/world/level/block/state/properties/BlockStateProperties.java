// Stand-in for Minecraft 1.21.1's BlockStateProperties (not the real game): the properties callers use.
package net.minecraft.world.level.block.state.properties;

public class BlockStateProperties {
    public static final IntegerProperty LEVEL = IntegerProperty.create("level", 0, 15);
}
