/*
 * Holds the bounds of a pressure box and its two inputs, bars and temperature, plus a derived
 * total pressure. Every setter marks the entity changed. Both input setters and loading recompute
 * the derived value, which is itself never written to the tag.
 */
package com.galnorel.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public class PressureBoxStarterBlockEntity extends BlockEntity {
    
    private BlockPos minPos = null;
    private BlockPos maxPos = null;
    private double bars = 0.0;
    private double temperature = 0.0;
    /**
     * Derived from bars and temperature, never saved, and rebuilt after every load and input
     * change.
     */
    private double calculatedPressure = 0.0;
    
    public PressureBoxStarterBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.PRESSURE_BOX_STARTER.get(), pos, blockState);
    }
    
    /**
     * Stored as given, with no check that min lies below max on each axis.
     */
    public void setBoxBounds(BlockPos minPos, BlockPos maxPos) {
        this.minPos = minPos;
        this.maxPos = maxPos;
        setChanged();
    }
    
    public BlockPos getMinPos() {
        return minPos;
    }
    
    public BlockPos getMaxPos() {
        return maxPos;
    }
    
    public double getBars() {
        return bars;
    }
    
    public void setBars(double bars) {
        // For example, setBars(-3) stores 0.0.
        this.bars = Math.max(0.0, bars); // Bars can't be negative
        updateCalculatedPressure();
        setChanged();
    }
    
    public double getTemperature() {
        return temperature;
    }
    
    /**
     * Temperature is not clamped, so a negative temperature lowers the total pressure below bars.
     */
    public void setTemperature(double temperature) {
        this.temperature = temperature;
        updateCalculatedPressure();
        setChanged();
    }
    
    public double getCalculatedPressure() {
        return calculatedPressure;
    }
    
    /**
     * For example, bars 2.0 and temperature 100.0 give 2.0 + 50.0 = 52.0.
     */
    private void updateCalculatedPressure() {
        // Total pressure: bars plus half the temperature
        calculatedPressure = bars + (temperature * 0.5);
    }
    
    @Override
    protected void saveAdditional(@NotNull CompoundTag tag, HolderLookup.@NotNull Provider provider) {
        super.saveAdditional(tag, provider);
        
        // A corner is written only when set, so an unset corner stays null after loading.
        if (minPos != null) {
            tag.putInt("MinX", minPos.getX());
            tag.putInt("MinY", minPos.getY());
            tag.putInt("MinZ", minPos.getZ());
        }
        if (maxPos != null) {
            tag.putInt("MaxX", maxPos.getX());
            tag.putInt("MaxY", maxPos.getY());
            tag.putInt("MaxZ", maxPos.getZ());
        }
        
        tag.putDouble("Bars", bars);
        tag.putDouble("Temperature", temperature);
    }
    
    @Override
    protected void loadAdditional(@NotNull CompoundTag tag, HolderLookup.@NotNull Provider provider) {
        super.loadAdditional(tag, provider);
        
        // The presence of MinX is taken to mean MinY and MinZ are present too. A missing one would
        // read as 0.
        if (tag.contains("MinX")) {
            minPos = new BlockPos(tag.getInt("MinX"), tag.getInt("MinY"), tag.getInt("MinZ"));
        }
        if (tag.contains("MaxX")) {
            maxPos = new BlockPos(tag.getInt("MaxX"), tag.getInt("MaxY"), tag.getInt("MaxZ"));
        }
        
        if (tag.contains("Bars")) {
            bars = tag.getDouble("Bars");
        }
        if (tag.contains("Temperature")) {
            temperature = tag.getDouble("Temperature");
        }
        
        // Must run after the inputs are read, or the total would stay at its initial 0.0.
        updateCalculatedPressure();
    }
}
