/*
 * Steam separator station that holds a single fluid flag and, five ticks after receiving fluid,
 * passes it to the turbine found by the base class scan. tickInternal runs the base tick first, so
 * connection retries continue, and then counts ticks while fluid is present. After each delivery
 * attempt the flag is cleared, whether or not the fluid arrived.
 */
package com.galnorel.block.entity;

import com.galnorel.block.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class SteamSeparatorBlockEntity extends StationBlockEntity {
    
    /**
     * One unit only. Receiving again while set just restarts the delay; the flag is not saved to
     * NBT.
     */
    private boolean hasFluid = false;
    private static final int TICK_DELAY = 5;
    private int tickCounter = 0;

    public SteamSeparatorBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.STEAM_SEPARATOR.get(), pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state) {
        if (level.getBlockEntity(pos) instanceof SteamSeparatorBlockEntity entity) {
            entity.tickInternal(level, pos, state);
        }
    }
    
    private void tickInternal(Level level, BlockPos pos, BlockState state) {
        super.tick(level, pos);
        
        if (this.hasFluid) {
            tickCounter++;
            // If fluid is received at counter 0, later ticks raise the counter to 1 through 5, and
            // the fifth tick passes the fluid on.
            if (tickCounter >= TICK_DELAY) {
                tickCounter = 0;
                passFluidToConnectedStation(level, pos);
            }
        }
    }
    
    public void receiveFluid() {
        this.hasFluid = true;
        this.tickCounter = 0;
        this.setChanged();
    }
    
    private void passFluidToConnectedStation(Level level, BlockPos pos) {
        if (this.connectedStationPos != null) {
            BlockState connectedState = level.getBlockState(this.connectedStationPos);
            
            // The block state is checked first. If it is a turbine but the entity is not a
            // TurbineBlockEntity, the fluid is still cleared.
            if (connectedState.is(ModBlocks.TURBINE.get())) {
                if (level.getBlockEntity(this.connectedStationPos) instanceof TurbineBlockEntity turbineEntity) {
                    turbineEntity.receiveFluid();
                }
                this.hasFluid = false;
                this.setChanged();
                return;
            }
        }
        
        // With no connection, or a non-turbine target, the fluid is dropped.
        this.hasFluid = false;
        this.setChanged();
    }
    
    @Override
    protected StationType getStationType() {
        return StationType.SEPARATOR;
    }
}
