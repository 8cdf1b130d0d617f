/*
 * Defines the steam separator block, which creates a SteamSeparatorBlockEntity at its position and
 * lets only the server tick that entity.
 */
package com.galnorel.block;

import com.galnorel.block.entity.SteamSeparatorBlockEntity;
import com.galnorel.block.entity.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Steam separator - backed by a SteamSeparatorBlockEntity, ticked on the server
 */
public class SteamSeparatorBlock extends Block implements EntityBlock {

    public SteamSeparatorBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new SteamSeparatorBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Gives null on the client or for a foreign entity type. On the server the lambda drops
        // its entity argument and passes level, position and state to the static
        // SteamSeparatorBlockEntity.tick.
        return level.isClientSide() || type != ModBlockEntities.STEAM_SEPARATOR.get() ? null
                : (l, p, s, e) -> SteamSeparatorBlockEntity.tick(l, p, s);
    }
}
