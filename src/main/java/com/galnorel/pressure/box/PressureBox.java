/*
 * Holds the state of one box-shaped region between two inclusive corner blocks. Size and leak
 * figures are fixed in the constructor, while pressure, temperature, bars, validity, a cached
 * starter and pump position and an explosion countdown are changed by callers through setters. The
 * cached positions mean something only while cacheValid is true, and invalidateCache resets all
 * three together.
 */
package com.galnorel.pressure.box;

import net.minecraft.core.BlockPos;

public class PressureBox {
    private final BlockPos minPos;
    private final BlockPos maxPos;
    private final int width;
    private final int height;
    private final int depth;
    private final int volume;
    private final int leakCount;
    private final double leakPercentage;

    private double pressure;
    private double temperature;
    private boolean valid;
    private boolean hasUranium = false;
    private double bars = 0.0;

    // Cached starter and pump positions
    private BlockPos cachedStarterPos = null;
    private BlockPos cachedPumpPos = null;
    private boolean cacheValid = false;

    // Explosion tracking
    private int explosionAccumulator = 0;
    private boolean explosionTimerActive = false;

    /**
     * Sizes count both corners, so min (0,0,0) and max (2,3,4) give width 3, height 4, depth 5 and
     * volume 60; min must not exceed max on any axis. A box starts valid only with leakPercentage
     * at most 10.0: 10.0 is valid, 10.5 is not.
     */
    public PressureBox(BlockPos minPos, BlockPos maxPos, int leakCount, double leakPercentage) {
        this.minPos = minPos;
        this.maxPos = maxPos;
        this.width = maxPos.getX() - minPos.getX() + 1;
        this.height = maxPos.getY() - minPos.getY() + 1;
        this.depth = maxPos.getZ() - minPos.getZ() + 1;
        this.volume = width * height * depth;
        this.leakCount = leakCount;
        this.leakPercentage = leakPercentage;
        this.pressure = 0.0;
        this.temperature = 20.0;
        this.valid = leakPercentage <= 10.0;
    }

    public BlockPos getMinPos() {
        return minPos;
    }

    public BlockPos getMaxPos() {
        return maxPos;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getDepth() {
        return depth;
    }

    public int getVolume() {
        return volume;
    }

    public int getLeakCount() {
        return leakCount;
    }

    public double getLeakPercentage() {
        return leakPercentage;
    }

    public double getPressure() {
        return pressure;
    }

    public void setPressure(double pressure) {
        this.pressure = pressure;
    }

    public double getTemperature() {
        return temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public boolean hasUranium() {
        return hasUranium;
    }

    public void setHasUranium(boolean hasUranium) {
        this.hasUranium = hasUranium;
    }

    public double getBars() {
        return bars;
    }

    public void setBars(double bars) {
        // Negative input clamps to zero, so bars set through here is never below 0.0.
        this.bars = Math.max(0.0, bars);
    }

    public double getCalculatedBars() {
        // Each degree adds half a bar: 30 stored bars at 80 degrees give 30 + 40 = 70, and at the
        // starting 20 degrees an empty box already reads 10.
        return this.bars + (this.temperature * 0.5);
    }

    public BlockPos getCachedStarterPos() {
        return cachedStarterPos;
    }

    public void setCachedStarterPos(BlockPos pos) {
        this.cachedStarterPos = pos;
    }

    public BlockPos getCachedPumpPos() {
        return cachedPumpPos;
    }

    public void setCachedPumpPos(BlockPos pos) {
        this.cachedPumpPos = pos;
    }

    public boolean isCacheValid() {
        return cacheValid;
    }

    public void setCacheValid(boolean valid) {
        this.cacheValid = valid;
    }

    public void invalidateCache() {
        this.cacheValid = false;
        this.cachedStarterPos = null;
        this.cachedPumpPos = null;
    }

    public int getExplosionAccumulator() {
        return explosionAccumulator;
    }

    public void setExplosionAccumulator(int accumulator) {
        this.explosionAccumulator = accumulator;
    }

    /**
     * No bound is kept here; the explosion check compares the running total against its own
     * threshold.
     */
    public void addExplosionAccumulator(int amount) {
        this.explosionAccumulator += amount;
    }

    public boolean isExplosionTimerActive() {
        return explosionTimerActive;
    }

    public void setExplosionTimerActive(boolean active) {
        this.explosionTimerActive = active;
    }
}
