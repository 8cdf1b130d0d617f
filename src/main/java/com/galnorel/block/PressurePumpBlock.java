/*
 * Block that gives each placed pressure pump its own PressurePumpBlockEntity through EntityBlock.
 * It supplies no ticker and no interaction handling, so anything more than plain Block behaviour
 * lives in that entity.
 */
package com.galnorel.block;

import com.galnorel.block.entity.PressurePumpBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Pressure Pump Block - backed by a PressurePumpBlockEntity
 */
public class PressurePumpBlock extends Block implements EntityBlock {

    public PressurePumpBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Called by the game for each placement or load at pos, and a new entity is made for each
     * call.
     */
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new PressurePumpBlockEntity(pos, state);
    }

}
