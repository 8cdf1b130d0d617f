/*
 * Stores one temperature reduction value, persists it in the block entity tag, and acts as the
 * menu provider that opens PressureReliefMenu for this block. The tick method has an empty body,
 * so the value only changes through its setter or loading.
 */
package com.galnorel.block.entity;

import com.galnorel.menu.PressureReliefMenu;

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

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PressureReliefBlockEntity extends BlockEntity implements MenuProvider {
    
    private double temperatureReduction = 0.0;
    
    public PressureReliefBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.PRESSURE_RELIEF.get(), pos, blockState);
    }
    
    /**
     * Empty body, so ticking this entity changes nothing.
     */
    public void tick(Level level, BlockPos pos, BlockState state) {
    }
    
    public double getTemperatureReduction() {
        return temperatureReduction;
    }
    
    /**
     * Any double is accepted, negatives included. setChanged marks the entity so the new value
     * gets saved.
     */
    public void setTemperatureReduction(double temperatureReduction) {
        this.temperatureReduction = temperatureReduction;
        setChanged();
    }
    
    @Override
    protected void saveAdditional(@NotNull CompoundTag tag, HolderLookup.@NotNull Provider provider) {
        super.saveAdditional(tag, provider);
        tag.putDouble("TemperatureReduction", temperatureReduction);
    }
    
    @Override
    protected void loadAdditional(@NotNull CompoundTag tag, HolderLookup.@NotNull Provider provider) {
        super.loadAdditional(tag, provider);
        // A tag without the key keeps the current value, 0.0 for a fresh entity.
        if (tag.contains("TemperatureReduction")) {
            temperatureReduction = tag.getDouble("TemperatureReduction");
        }
    }
    
    @Override
    public @NotNull Component getDisplayName() {
        // Literal text, so the menu title is the same in every language.
        return Component.literal("Temperature Relief Block");
    }
    
    @Override
    public @Nullable AbstractContainerMenu createMenu(int containerId, @NotNull Inventory playerInventory, @NotNull Player player) {
        // The menu receives this block entity itself rather than its value alone.
        return new PressureReliefMenu(containerId, this);
    }
}
