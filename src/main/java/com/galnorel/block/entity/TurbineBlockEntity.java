/*
 * Turbine station whose energy is refilled to 100 each time a separator delivers fluid, and which
 * drains one point per tick. It notifies neighbours on every tick and on each refill, so they can
 * read the changing energy through getEnergyPoints or hasEnergy.
 */
package com.galnorel.block.entity;

import com.galnorel.block.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class TurbineBlockEntity extends StationBlockEntity {
    
    /**
     * Energy points are not saved to NBT.
     */
    private int energyPoints = 0;
    private static final int MAX_ENERGY_POINTS = 100;

    public TurbineBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.TURBINE.get(), pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state) {
        if (level.getBlockEntity(pos) instanceof TurbineBlockEntity entity) {
            entity.tickInternal(level, pos);
        }
    }
    
    private void tickInternal(Level level, BlockPos pos) {
        super.tick(level, pos);
        
        if (energyPoints > 0) {
            energyPoints--;
        }
        
        // Neighbours are notified on every tick, even when the energy did not change.
        level.updateNeighborsAt(pos, ModBlocks.TURBINE.get());
    }
    
    public void receiveFluid() {
        // Any value below 100 jumps straight to 100. For example, 40 becomes 100, and with no
        // further deliveries that lasts 100 ticks.
        if (energyPoints < MAX_ENERGY_POINTS) {
            energyPoints = MAX_ENERGY_POINTS;
            this.setChanged();
            level.updateNeighborsAt(worldPosition, ModBlocks.TURBINE.get());
        }
    }
    
    public int getEnergyPoints() {
        return energyPoints;
    }
    
    public boolean hasEnergy() {
        return energyPoints > 0;
    }

    @Override
    protected StationType getStationType() {
        return StationType.TURBINE;
    }
}
