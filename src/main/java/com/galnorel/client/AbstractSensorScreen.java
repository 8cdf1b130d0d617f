/*
 * Generic base for the menu-backed configuration screens, typed by menu class so subclasses see
 * `this.menu` as their own menu type; it only forwards construction to AbstractContainerScreen.
 */
package com.galnorel.client;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

/**
 * Base class for the sensor configuration screens.
 */
public abstract class AbstractSensorScreen<T extends AbstractContainerMenu> extends AbstractContainerScreen<T> {

    protected AbstractSensorScreen(T menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
    }
}
