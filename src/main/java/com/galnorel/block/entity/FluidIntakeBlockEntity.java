/*
 * Drains adjacent water source blocks, one per tick. Each tick it first runs the parent station
 * tick, then checks the six neighbours in Direction order. The first mod water source found is
 * replaced with air, and the linked separator or turbine gets a receiveFluid call. The first
 * vanilla water source found is only removed. The link comes from connectedStationPos, which the
 * parent station keeps.
 */
package com.galnorel.block.entity;

import com.galnorel.block.ModBlocks;
import com.galnorel.fluid.ModFluidsRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class FluidIntakeBlockEntity extends StationBlockEntity {
    
    public FluidIntakeBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.FLUID_INTAKE.get(), pos, blockState);
    }
    
    /**
     * Static ticker entry point. It looks the block entity up again by position, so nothing runs
     * if the entity at pos is missing or of another type.
     */
    public static void tick(Level level, BlockPos pos, BlockState state) {
        if (level.getBlockEntity(pos) instanceof FluidIntakeBlockEntity entity) {
            entity.tickInternal(level, pos, state);
        }
    }
    
    private void tickInternal(Level level, BlockPos pos, BlockState state) {
        // Call parent tick to handle basic station functionality
        super.tick(level, pos);
        
        // Check all adjacent positions for source blocks (level 0)
        for (Direction direction : Direction.values()) {
            BlockPos neighborPos = pos.relative(direction);
            BlockState neighborState = level.getBlockState(neighborPos);
            
            // Check for custom water source block (level 0)
            if (neighborState.is(ModFluidsRegistry.WATER_PAIR_BLOCK.get())) {
                // LEVEL 0 marks a source block, so flowing water at higher levels is left alone
                // and the scan moves on.
                int fluidLevel = neighborState.getValue(BlockStateProperties.LEVEL);
                
                if (fluidLevel == 0) {
                    // Replace the source block with air
                    level.setBlock(neighborPos, Blocks.AIR.defaultBlockState(), 3);
                    
                    // Send fluid to connected steam separator or turbine
                    sendFluidToConnectedStation(level, pos);
                    // Returning here ends the scan, so at most one source is drained per tick even
                    // when several neighbours are sources.
                    return;
                }
            }
            // Also check for vanilla water source blocks (level 0) - just remove them
            else if (neighborState.is(Blocks.WATER)) {
                int fluidLevel = neighborState.getValue(BlockStateProperties.LEVEL);
                
                if (fluidLevel == 0) {
                    // Remove vanilla water source blocks
                    level.setBlock(neighborPos, Blocks.AIR.defaultBlockState(), 3);
                    return;
                }
            }
        }
    }
    
    /**
     * Checks both the block at the linked position and the class of its block entity before
     * calling receiveFluid. A link to any other block makes the drained water go nowhere.
     */
    private void sendFluidToConnectedStation(Level level, BlockPos intakePos) {
        // Null when no station has been linked, in which case the source is still consumed.
        if (connectedStationPos == null) return;
        
        BlockState connectedState = level.getBlockState(connectedStationPos);
        
        if (connectedState.is(ModBlocks.STEAM_SEPARATOR.get())) {
            if (level.getBlockEntity(connectedStationPos) instanceof SteamSeparatorBlockEntity separatorEntity) {
                separatorEntity.receiveFluid();
            }
        } else if (connectedState.is(ModBlocks.TURBINE.get())) {
            if (level.getBlockEntity(connectedStationPos) instanceof TurbineBlockEntity turbineEntity) {
                turbineEntity.receiveFluid();
            }
        }
    }
    
    /**
     * Reports this station to the parent as the intake kind.
     */
    @Override
    protected StationType getStationType() {
        return StationType.INTAKE;
    }
}
