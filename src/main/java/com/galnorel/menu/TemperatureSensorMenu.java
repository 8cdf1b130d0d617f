/*
 * Defines the slotless container menu of a temperature sensor. It only keeps the sensor entity it
 * was opened for so the screen can read it; shift-clicking moves nothing and the menu is never
 * judged invalid.
 */
package com.galnorel.menu;

import com.galnorel.block.entity.TemperatureSensorBlockEntity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

/**
 * Slotless menu of a temperature sensor; its screen reads the multiplier and the position from the
 * entity.
 */
public class TemperatureSensorMenu extends AbstractContainerMenu {
    private final TemperatureSensorBlockEntity blockEntity;

    public TemperatureSensorMenu(int containerId, TemperatureSensorBlockEntity blockEntity) {
        super(ModMenuTypes.TEMPERATURE_SENSOR.get(), containerId);
        this.blockEntity = blockEntity;
    }

    public TemperatureSensorBlockEntity getBlockEntity() {
        return blockEntity;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        // Always valid, so the menu stays open even if the player walks away or the sensor is
        // broken.
        return true;
    }
}
