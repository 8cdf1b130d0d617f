// Stand-in for Minecraft 1.21.1's Fluid with NeoForge's getFluidType (not the real game).
package net.minecraft.world.level.material;

import net.neoforged.neoforge.fluids.FluidType;

public abstract class Fluid {
    private final FluidState defaultState = new FluidState(this);

    public final FluidState defaultFluidState() { return defaultState; }

    public abstract boolean isSource(FluidState state);

    public abstract FluidType getFluidType();
}
