// Stand-in for Minecraft 1.21.1's Fluid with NeoForge's getFluidType (not the real game).
package net.minecraft.world.level.material;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.fluids.FluidType;

public abstract class Fluid {
    private final FluidState defaultState = new FluidState(this);

    public final FluidState defaultFluidState() { return defaultState; }

    public abstract boolean isSource(FluidState state);

    public abstract FluidType getFluidType();

    // Only BaseFlowingFluid has a bucket and a block here; the vanilla fluids keep these defaults.
    public Item getBucket() { return Items.AIR; }

    protected BlockState createLegacyBlock(FluidState state) { return Blocks.AIR.defaultBlockState(); }
}
