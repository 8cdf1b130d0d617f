/*
 * Defines the turbine block. It creates a TurbineBlockEntity that only the server ticks, and it
 * acts as a redstone source with strength 15 on every face while the entity reports energy and 0
 * otherwise.
 */
package com.galnorel.block;

import com.galnorel.block.entity.ModBlockEntities;
import com.galnorel.block.entity.TurbineBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Turbine - backed by a TurbineBlockEntity. Gives a full redstone signal on every side while its
 * entity has energy.
 */
public class TurbineBlock extends Block implements EntityBlock {

    public TurbineBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new TurbineBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Ticks only on the server, through the static TurbineBlockEntity.tick. The client and
        // other entity types get null.
        return level.isClientSide() || type != ModBlockEntities.TURBINE.get() ? null
                : (l, p, s, e) -> TurbineBlockEntity.tick(l, p, s);
    }

    @Override
    protected boolean isSignalSource(BlockState state) {
        // Always a source, so neighbours query getSignal whether or not the turbine currently has
        // energy.
        return true;
    }

    @Override
    protected int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        // All or nothing: any energy gives the full 15, while no energy or no turbine entity at
        // pos gives 0. The face asked about makes no difference.
        return level.getBlockEntity(pos) instanceof TurbineBlockEntity turbine && turbine.hasEnergy() ? 15 : 0;
    }
}
