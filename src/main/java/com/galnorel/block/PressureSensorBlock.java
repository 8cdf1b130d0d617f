/*
 * Defines the pressure sensor block. It creates a PressureSensorBlockEntity, lets the server tick
 * it, and acts as a redstone source whose strength is read from the entity each time it is
 * queried. A right-click with an empty hand opens the entity's menu on the server.
 */
package com.galnorel.block;

import com.galnorel.block.entity.ModBlockEntities;
import com.galnorel.block.entity.PressureSensorBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Pressure sensor - backed by a PressureSensorBlockEntity. Its redstone signal is the entity's; a right-click
 * opens the entity's menu.
 */
public class PressureSensorBlock extends Block implements EntityBlock {

    public PressureSensorBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new PressureSensorBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Null on the client or for another entity type. On the server, level, position and state
        // go to PressureSensorBlockEntity.tick.
        return level.isClientSide() || type != ModBlockEntities.PRESSURE_SENSOR.get() ? null
                : (l, p, s, e) -> PressureSensorBlockEntity.tick(l, p, s);
    }

    @Override
    protected boolean isSignalSource(BlockState state) {
        // Always a source, so neighbours keep asking getSignal even while the entity gives 0.
        return true;
    }

    @Override
    protected int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        // Every face gets the same strength, taken from getRedstoneSignal; a missing entity or one
        // of another kind gives 0.
        return level.getBlockEntity(pos) instanceof PressureSensorBlockEntity sensor ? sensor.getRedstoneSignal() : 0;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // Server-only, and only when the entity at pos is a pressure sensor; pos is sent with the
        // menu opening.
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof PressureSensorBlockEntity sensor) {
            player.openMenu(sensor, pos);
        }
        // The click is reported as handled on both sides, even if no menu was opened.
        return InteractionResult.sidedSuccess(level.isClientSide());
    }
}
