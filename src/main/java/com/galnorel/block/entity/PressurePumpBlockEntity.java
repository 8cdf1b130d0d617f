/*
 * Turns rotation from a neighbouring Create kinetic block entity into pressure change for the
 * pressure box holding the pump. The Create class is found by name through reflection, so the code
 * compiles and runs without that mod. If the mod is absent, the failure is caught and the pump
 * counts as unconnected. updatePressure refreshes the connection, then adds speed times 0.1 bars
 * to the box. Both calls do nothing on the client.
 */
package com.galnorel.block.entity;

import com.galnorel.pressure.box.PressureBox;
import com.galnorel.pressure.box.PressureBoxManager;

import java.lang.reflect.Method;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class PressurePumpBlockEntity extends BlockEntity {
    
    /**
     * Held only in memory; not written to the saved tag here.
     */
    private double rotationSpeed = 0.0;
    private boolean isShaftConnected = false;
    
    public PressurePumpBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.PRESSURE_PUMP.get(), pos, blockState);
    }
    
    public void setRotationSpeed(double speed) {
        this.rotationSpeed = speed;
    }
    
    public double getRotationSpeed() {
        return rotationSpeed;
    }
    
    public boolean isShaftConnected() {
        return isShaftConnected;
    }
    
    /**
     * Scans neighbours in Direction order and copies the speed of the first kinetic entity found.
     * When none is found, the flag is cleared but rotationSpeed keeps its old value.
     */
    public void checkShaftConnection() {
        if (level == null || level.isClientSide()) {
            return;
        }
        
        try {
            // Check all adjacent blocks for KineticBlockEntity (Create shafts)
            for (Direction direction : Direction.values()) {
                BlockPos neighborPos = worldPosition.relative(direction);
                BlockEntity neighborBE = level.getBlockEntity(neighborPos);
                
                if (neighborBE != null) {
                    // Check if it's a Create KineticBlockEntity
                    Class<?> kineticEntityClass = Class.forName("com.simibubi.create.content.kinetics.base.KineticBlockEntity");
                    if (kineticEntityClass.isInstance(neighborBE)) {
                        // Use reflection to get the speed
                        Method getSpeedMethod = kineticEntityClass.getMethod("getSpeed");
                        // The reflective call returns a boxed Float, which the cast unboxes.
                        // Negative speeds are kept as is.
                        float speed = (float) getSpeedMethod.invoke(neighborBE);
                        
                        this.rotationSpeed = speed;
                        this.isShaftConnected = true;
                        return;
                    }
                }
            }
            this.isShaftConnected = false;
        } catch (Exception e) {
            // Create mod isn't present or reflection failed
            this.isShaftConnected = false;
        }
    }
    
    public void updatePressure() {
        if (level == null || level.isClientSide()) {
            return;
        }
        
        checkShaftConnection();
        
        if (!isShaftConnected) {
            // Clears any speed left from an earlier connection, so a disconnected pump stops
            // changing pressure.
            rotationSpeed = 0.0;
        }
        
        if (rotationSpeed == 0.0) {
            return;
        }
        
        // Null when the pump is not inside any box, in which case nothing changes.
        PressureBox box = PressureBoxManager.getBoxAt(level, worldPosition);
        
        if (box != null) {
            // For example, speed 64 adds 6.4 bars per call, while speed -32 removes 3.2, with the
            // result clamped at 0.
            double pressureChange = rotationSpeed * 0.1;
            double newPressure = Math.max(0, box.getBars() + pressureChange);
            box.setBars(newPressure);
        }
    }
}
