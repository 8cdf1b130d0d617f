/*
 * Removes a water-pair block unless it sits inside a pressure box whose pressure allows its
 * fluid's temperature. On each server tick the first registered box containing the position is
 * found. With no box the block becomes air. Otherwise the limit is bars * 20 + 100, and a fluid
 * hotter than that also turns the block into air.
 */
package com.galnorel.block.entity;

import com.galnorel.pressure.box.PressureBox;
import com.galnorel.pressure.box.PressureBoxManager;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public class WaterPairBlockEntity extends BlockEntity {

    private static final int TICK_INTERVAL = 20;

    public WaterPairBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.WATER_PAIR.get(), pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, WaterPairBlockEntity entity) {
        if (level.isClientSide()) return;

        PressureBox currentBox = null;
        for (PressureBox box : PressureBoxManager.getPressureBoxes().values()) {
            // When boxes overlap, the first one found decides.
            if (isPosInBox(pos, box)) {
                currentBox = box;
                break;
            }
        }

        if (currentBox == null) {
            // Flag 3 notifies neighbours and sends the change to clients.
            level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
            return;
        }

        double totalPressure = currentBox.getCalculatedBars();
        // Example: 2 bars allow 140; 0 bars allow 100.
        double maxTemperature = totalPressure * 20.0 + 100.0;

        FluidState fluidState = state.getFluidState();
        if (fluidState.getType().getFluidType().getTemperature() > maxTemperature) {
            level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
        }
    }

    private static boolean isPosInBox(BlockPos pos, PressureBox box) {
        BlockPos minPos = box.getMinPos();
        BlockPos maxPos = box.getMaxPos();
        return pos.getX() >= minPos.getX() && pos.getX() <= maxPos.getX() &&
                pos.getY() >= minPos.getY() && pos.getY() <= maxPos.getY() &&
                pos.getZ() >= minPos.getZ() && pos.getZ() <= maxPos.getZ();
    }
}
