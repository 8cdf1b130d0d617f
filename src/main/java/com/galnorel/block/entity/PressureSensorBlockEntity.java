/*
 * Turns the pressure reported by a nearby pressure box starter into a redstone level from 0 to 15,
 * with a divisor that players set through a menu. Each tick, the static tick method finds this
 * entity at the position and calls tickInternal. That method recomputes the signal, and only when
 * it differs from the last value does it notify neighbours and print a log line. getPressure finds
 * a starter within 10 blocks, reads its bounds, and returns a starter's calculated pressure only
 * if the sensor lies inside those bounds.
 */
package com.galnorel.block.entity;

import com.galnorel.block.ModBlocks;
import com.galnorel.menu.PressureSensorMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class PressureSensorBlockEntity extends BlockEntity implements MenuProvider {
    /**
     * Divisor applied to the pressure. With the default of 1.0, a pressure of 7.8 gives signal 7.
     * It is saved to NBT.
     */
    private double signalMultiplier = 1.0;
    /**
     * Last emitted signal, used only to detect a change. It is not saved, so after a load it
     * starts at 0 and the first tick with a non-zero signal triggers an update.
     */
    private int lastSignal = 0;

    public PressureSensorBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.PRESSURE_SENSOR.get(), pos, state);
    }

    /**
     * Re-fetches the entity at pos; if the entity is missing or of another type, nothing happens.
     */
    public static void tick(Level level, BlockPos pos, BlockState state) {
        if (level.getBlockEntity(pos) instanceof PressureSensorBlockEntity entity) {
            entity.tickInternal(level, pos);
        }
    }

    private void tickInternal(Level level, BlockPos pos) {
        // Runs the full block search of getPressure on every tick.
        int currentSignal = getRedstoneSignal();
        if (currentSignal != lastSignal) {
            lastSignal = currentSignal;
            
            // Neighbours read the new output only after this notification, so skipping it would
            // leave them on the old level.
            level.updateNeighborsAt(pos, ModBlocks.PRESSURE_SENSOR.get());
            
            System.out.println("PressureSensor at " + pos + " signal changed to: " + currentSignal + " (pressure: " + getPressure() + ")");
        }
    }

    public void setSignalMultiplier(double multiplier) {
        this.signalMultiplier = multiplier;
        setChanged();
    }

    public double getSignalMultiplier() {
        return signalMultiplier;
    }

    /**
     * Returns 0.0 when there is no level, when no starter entity is found in the 21x21x21 cube, or
     * when the sensor lies outside the starter's bounds.
     */
    public double getPressure() {
        if (level == null) return 0.0;
        
        // 查找加压箱启动器
        BlockPos minPos = null;
        BlockPos maxPos = null;
        
        // 在10格范围内搜索加压箱启动器
        for (int x = -10; x <= 10; x++) {
            // The order is x, then y, then z; a starter block with no matching entity is skipped
            // and the scan goes on.
            for (int y = -10; y <= 10; y++) {
                for (int z = -10; z <= 10; z++) {
                    BlockPos checkPos = worldPosition.offset(x, y, z);
                    BlockState state = level.getBlockState(checkPos);
                    if (state.is(ModBlocks.PRESSURE_BOX_STARTER.get())) {
                        if (level.getBlockEntity(checkPos) instanceof PressureBoxStarterBlockEntity starter) {
                            minPos = starter.getMinPos();
                            maxPos = starter.getMaxPos();
                            // This break leaves only the z loop; the null checks below stop the y
                            // and x loops on the first match.
                            break;
                        }
                    }
                }
                if (minPos != null) break;
            }
            if (minPos != null) break;
        }
        
        // Bounds are inclusive on every axis. For example, min (0,0,0) and max (4,4,4) contain a
        // sensor at (4,2,0).
        if (minPos != null && maxPos != null) {
            // 检查压力传感器是否在加压区域内
            if (worldPosition.getX() >= minPos.getX() && worldPosition.getX() <= maxPos.getX() &&
                worldPosition.getY() >= minPos.getY() && worldPosition.getY() <= maxPos.getY() &&
                worldPosition.getZ() >= minPos.getZ() && worldPosition.getZ() <= maxPos.getZ()) {
                
                // 查找加压箱启动器并返回计算的压力
                for (int x = minPos.getX(); x <= maxPos.getX(); x++) {
                    // This scan returns the first starter found inside the bounds in x, y, z
                    // order, which need not be the one that supplied the bounds.
                    for (int y = minPos.getY(); y <= maxPos.getY(); y++) {
                        for (int z = minPos.getZ(); z <= maxPos.getZ(); z++) {
                            BlockPos checkPos = new BlockPos(x, y, z);
                            BlockState state = level.getBlockState(checkPos);
                            if (state.is(ModBlocks.PRESSURE_BOX_STARTER.get())) {
                                if (level.getBlockEntity(checkPos) instanceof PressureBoxStarterBlockEntity starter) {
                                    return starter.getCalculatedPressure();
                                }
                            }
                        }
                    }
                }
            }
        }
        
        // 如果不在加压区域内，返回0
        return 0.0;
    }

    public int getRedstoneSignal() {
        double pressure = getPressure();
        // The value is clamped to 0..15, then truncated by the cast. With pressure 50 and
        // multiplier 3, 16.67 gives 15; with pressure 10 and multiplier 3, 3.33 gives 3; a
        // negative result gives 0.
        double signalStrength = pressure / signalMultiplier;
        return (int) Math.min(15, Math.max(0, signalStrength));
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider provider) {
        super.saveAdditional(tag, provider);
        tag.putDouble("SignalMultiplier", signalMultiplier);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider provider) {
        super.loadAdditional(tag, provider);
        // If the key is absent, the default 1.0 is kept.
        if (tag.contains("SignalMultiplier")) {
            signalMultiplier = tag.getDouble("SignalMultiplier");
        }
    }

    @Override
    public Component getDisplayName() {
        return Component.literal("Pressure Sensor");
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        // The menu receives this entity directly; the player inventory is not passed on.
        return new PressureSensorMenu(containerId, this);
    }
}
