// Stand-in for NeoForge 21.1's BaseFlowingFluid (not the real NeoForge): a fluid built from suppliers, with its bucket
// and block; no flow.
package net.neoforged.neoforge.fluids;

import java.util.function.Supplier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.*;

public abstract class BaseFlowingFluid extends FlowingFluid {
    private final Properties properties;

    protected BaseFlowingFluid(Properties properties) { this.properties = properties; }

    @Override public FluidType getFluidType() { return properties.fluidType.get(); }
    @Override public Fluid getFlowing() { return properties.flowing.get(); }
    @Override public Fluid getSource() { return properties.still.get(); }
    /**
     * A null bucket supplier throws here, where NeoForge gives Items.AIR.
     */
    @Override public Item getBucket() { return properties.bucket.get(); }
    /**
     * A null block supplier throws here, where NeoForge gives air, and NeoForge also sets the
     * block's level from the fluid state.
     */
    @Override protected BlockState createLegacyBlock(FluidState state) { return properties.block.get().defaultBlockState(); } // level 0: nothing flows

    public static class Flowing extends BaseFlowingFluid {
        public Flowing(Properties properties) { super(properties); }

        @Override public boolean isSource(FluidState state) { return false; }
    }

    public static class Source extends BaseFlowingFluid {
        public Source(Properties properties) { super(properties); }

        @Override public boolean isSource(FluidState state) { return true; }
    }

    public static class Properties {
        private final Supplier<? extends FluidType> fluidType;
        private final Supplier<? extends Fluid> still, flowing;
        Supplier<? extends Item> bucket;
        Supplier<? extends LiquidBlock> block;
        /**
         * Neither value is read in this stub, unlike NeoForge's fluid.
         */
        int slopeFindDistance = 4;
        float explosionResistance = 1;

        public Properties(Supplier<? extends FluidType> fluidType, Supplier<? extends Fluid> still, Supplier<? extends Fluid> flowing) {
            this.fluidType = fluidType;
            this.still = still;
            this.flowing = flowing;
        }

        public Properties bucket(Supplier<? extends Item> bucket) { this.bucket = bucket; return this; }
        public Properties block(Supplier<? extends LiquidBlock> block) { this.block = block; return this; }
        public Properties slopeFindDistance(int distance) { slopeFindDistance = distance; return this; }
        public Properties explosionResistance(float resistance) { explosionResistance = resistance; return this; }
    }
}
