/*
 * Liquid block whose placed positions each carry a WaterPairBlockEntity, joining LiquidBlock's
 * fluid flow with EntityBlock's per-position data. The fluid is passed in by the caller, so this
 * one class can serve any FlowingFluid.
 */
package com.galnorel.block;

import com.galnorel.block.entity.WaterPairBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.FluidState;

/**
 * Liquid block for a flowing fluid that can also create a WaterPairBlockEntity.
 */
public class WaterPairBlock extends LiquidBlock implements EntityBlock {

    public WaterPairBlock(FlowingFluid fluid, BlockBehaviour.Properties properties) {
        super(fluid, properties);
    }

    /**
     * The override only delegates, so the fluid state is whatever LiquidBlock derives from this
     * block state.
     */
    @Override
    public FluidState getFluidState(BlockState state) {
        return super.getFluidState(state);
    }

    /**
     * LiquidBlock is used for source and flowing states alike, so every cell of this fluid, source
     * or flowing, gets its own entity.
     */
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new WaterPairBlockEntity(pos, state);
    }

}
