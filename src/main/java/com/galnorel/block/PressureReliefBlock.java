/*
 * Defines the pressure relief block, which creates a PressureReliefBlockEntity and opens that
 * entity's menu when a player right-clicks it with an empty hand.
 */
package com.galnorel.block;

import com.galnorel.block.entity.PressureReliefBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Pressure relief block - backed by a PressureReliefBlockEntity; a right-click opens its menu.
 */
public class PressureReliefBlock extends Block implements EntityBlock {

    public PressureReliefBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new PressureReliefBlockEntity(pos, state);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // The menu opens only on the server, and only when the entity at the position is a relief
        // entity. The position is sent along with the menu opening.
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof PressureReliefBlockEntity relief) {
            player.openMenu(relief, pos);
        }
        // sidedSuccess reports success on the client and consume on the server, so the click
        // counts as handled on both sides even if no menu opened.
        return InteractionResult.sidedSuccess(level.isClientSide());
    }
}
