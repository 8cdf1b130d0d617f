/*
 * Block that gives each placed pressure box starter its own PressureBoxStarterBlockEntity through
 * EntityBlock. It adds no ticker or interaction handling, so its behaviour beyond Block's defaults
 * lives in the entity.
 */
package com.galnorel.block;

import com.galnorel.block.entity.PressureBoxStarterBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Pressure Box Starter Block - backed by a PressureBoxStarterBlockEntity
 */
public class PressureBoxStarterBlock extends Block implements EntityBlock {

    public PressureBoxStarterBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * The game calls this when the block is placed or loaded at pos, and each call yields a new
     * entity bound to that position and state.
     */
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new PressureBoxStarterBlockEntity(pos, state);
    }

}
