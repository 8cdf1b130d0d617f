/*
 * Turns the temperature of a nearby pressure box starter into a redstone level from 0 to 15, with
 * a divisor that players set through a menu. Each tick, the static tick method finds this entity
 * and calls tickInternal, which recomputes the signal and notifies neighbours only when it
 * changes. getTemperature finds a starter within 10 blocks, reads its bounds, and returns a
 * starter's temperature only if the sensor lies inside them.
 */
package com.galnorel.block.entity;

import com.galnorel.block.ModBlocks;
import com.galnorel.menu.TemperatureSensorMenu;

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

public class TemperatureSensorBlockEntity extends BlockEntity implements MenuProvider {
    /**
     * Divisor applied to the temperature. With the default of 10.0, a temperature of 87 gives
     * signal 8. It is saved to NBT.
     */
    private double signalMultiplier = 10.0;
    /**
     * Last emitted signal, used to detect changes. It is not saved, so after a load it starts at
     * 0.
     */
    private int lastSignal = 0;

    public TemperatureSensorBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.TEMPERATURE_SENSOR.get(), pos, state);
    }

    /**
     * If the entity at pos is missing or of another type, nothing happens.
     */
    public static void tick(Level level, BlockPos pos, BlockState state) {
        if (level.getBlockEntity(pos) instanceof TemperatureSensorBlockEntity entity) {
            entity.tickInternal(level, pos);
        }
    }

    private void tickInternal(Level level, BlockPos pos) {
        // Runs the full block search of getTemperature on every tick.
        int currentSignal = getRedstoneSignal();
        if (currentSignal != lastSignal) {
            lastSignal = currentSignal;
            // Neighbours read the new output only after this notification.
            level.updateNeighborsAt(pos, ModBlocks.TEMPERATURE_SENSOR.get());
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
     * Returns 0.0 with no level, with no starter entity in the 21x21x21 cube, or when the sensor
     * is outside the starter's bounds.
     */
    public double getTemperature() {
        if (level == null) return 0.0;
        
        // 查找加压箱启动器
        BlockPos minPos = null;
        BlockPos maxPos = null;
        
        // 在10格范围内搜索加压箱启动器
        for (int x = -10; x <= 10; x++) {
            // The order is x, then y, then z; a starter block lacking a matching entity is
            // skipped.
            for (int y = -10; y <= 10; y++) {
                for (int z = -10; z <= 10; z++) {
                    BlockPos checkPos = worldPosition.offset(x, y, z);
                    BlockState state = level.getBlockState(checkPos);
                    if (state.is(ModBlocks.PRESSURE_BOX_STARTER.get())) {
                        if (level.getBlockEntity(checkPos) instanceof PressureBoxStarterBlockEntity starter) {
                            minPos = starter.getMinPos();
                            maxPos = starter.getMaxPos();
                            // This break exits only the z loop; the null checks below stop the
                            // outer loops.
                            break;
                        }
                    }
                }
                if (minPos != null) break;
            }
            if (minPos != null) break;
        }
        
        // Bounds are inclusive on all axes.
        if (minPos != null && maxPos != null) {
            // 检查温度传感器是否在加压区域内
            if (worldPosition.getX() >= minPos.getX() && worldPosition.getX() <= maxPos.getX() &&
                worldPosition.getY() >= minPos.getY() && worldPosition.getY() <= maxPos.getY() &&
                worldPosition.getZ() >= minPos.getZ() && worldPosition.getZ() <= maxPos.getZ()) {
                
                // 查找加压箱启动器并返回其温度
                for (int x = minPos.getX(); x <= maxPos.getX(); x++) {
                    // This returns the first starter found inside the bounds in x, y, z order,
                    // which may differ from the one that supplied them.
                    for (int y = minPos.getY(); y <= maxPos.getY(); y++) {
                        for (int z = minPos.getZ(); z <= maxPos.getZ(); z++) {
                            BlockPos checkPos = new BlockPos(x, y, z);
                            BlockState state = level.getBlockState(checkPos);
                            if (state.is(ModBlocks.PRESSURE_BOX_STARTER.get())) {
                                if (level.getBlockEntity(checkPos) instanceof PressureBoxStarterBlockEntity starter) {
                                    return starter.getTemperature();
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
        double temperature = getTemperature();
        // The value is clamped to 0..15 and truncated. At 200 degrees with the default multiplier,
        // 20.0 gives 15; at 35, 3.5 gives 3.
        double signalStrength = temperature / signalMultiplier;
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
        // If the key is absent, the default 10.0 is kept.
        if (tag.contains("SignalMultiplier")) {
            signalMultiplier = tag.getDouble("SignalMultiplier");
        }
    }

    @Override
    public Component getDisplayName() {
        return Component.literal("Temperature Sensor");
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        // The menu receives this entity directly.
        return new TemperatureSensorMenu(containerId, this);
    }
}
