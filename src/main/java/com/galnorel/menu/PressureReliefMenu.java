package com.galnorel.menu;

import com.galnorel.block.entity.PressureReliefBlockEntity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

/**
 * Slotless menu of a pressure relief block; its screen reads the temperature reduction and the
 * position from the entity.
 */
public class PressureReliefMenu extends AbstractContainerMenu {
    private final PressureReliefBlockEntity blockEntity;

    public PressureReliefMenu(int containerId, PressureReliefBlockEntity blockEntity) {
        super(ModMenuTypes.PRESSURE_RELIEF.get(), containerId);
        this.blockEntity = blockEntity;
    }

    public PressureReliefBlockEntity getBlockEntity() {
        return blockEntity;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }
}
