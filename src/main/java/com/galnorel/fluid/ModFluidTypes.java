package com.galnorel.fluid;

import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.fluids.FluidType;

/**
 * Fluid types for pressure system fluids; water pair reuses the vanilla water type.
 */
public class ModFluidTypes {
    
    /**
     * Reuses vanilla water's FluidType, so the water pair gets water's type properties and needs
     * no type of its own.
     */
    public static final FluidType WATER_PAIR_FLUID_TYPE = Fluids.WATER.getFluidType();
}
