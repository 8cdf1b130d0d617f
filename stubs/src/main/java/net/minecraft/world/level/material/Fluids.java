// Stand-in for Minecraft 1.21.1's Fluids (not the real game): empty and water, whose FluidType is NeoForge's
// default (300 K) as NeoForge's water type is.
package net.minecraft.world.level.material;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.fluids.FluidType;

public class Fluids {
    private static final FluidType EMPTY_TYPE = new FluidType(FluidType.Properties.create()), WATER_TYPE = new FluidType(FluidType.Properties.create());
    public static final Fluid EMPTY = register("empty", new Fluid() {
        @Override public boolean isSource(FluidState state) { return false; }
        @Override public FluidType getFluidType() { return EMPTY_TYPE; }
    });
    public static final FlowingFluid FLOWING_WATER = register("flowing_water", new Water(false)), WATER = register("water", new Water(true));

    private static <T extends Fluid> T register(String id, T fluid) { return Registry.register(BuiltInRegistries.FLUID, ResourceLocation.withDefaultNamespace(id), fluid); }

    /**
     * Here water's bucket is Items.AIR and its legacy block is air, unlike the game, where water
     * gives the water bucket and the water block.
     */
    private static class Water extends FlowingFluid {
        private final boolean source;

        Water(boolean source) { this.source = source; }

        @Override public Fluid getFlowing() { return FLOWING_WATER; }
        @Override public Fluid getSource() { return WATER; }
        @Override public boolean isSource(FluidState state) { return source; }
        @Override public FluidType getFluidType() { return WATER_TYPE; }
    }
}
