/*
 * Block that gives each placed uranium block its own UraniumBlockEntity through EntityBlock. It
 * adds no ticker or interaction handling of its own, so any behaviour beyond plain Block defaults
 * comes from the entity.
 */
package com.galnorel.block;

import com.galnorel.block.entity.UraniumBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Uranium block - backed by a UraniumBlockEntity
 */
public class UraniumBlock extends Block implements EntityBlock {

    public UraniumBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Invoked by the game whenever the block appears at pos, and each invocation returns a fresh
     * entity for that position.
     */
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new UraniumBlockEntity(pos, state);
    }
    
}
