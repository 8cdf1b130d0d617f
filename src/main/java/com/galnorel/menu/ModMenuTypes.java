/*
 * Registers three menu types under the mod's id through a deferred register. Each type's factory
 * rebuilds its menu on the receiving side from a block position carried in the extra data buffer.
 * None of them takes effect until register is called with the mod event bus.
 */
package com.galnorel.menu;

import com.galnorel.ThermalKineticExpansion;
import com.galnorel.block.entity.PressureReliefBlockEntity;
import com.galnorel.block.entity.PressureSensorBlockEntity;
import com.galnorel.block.entity.TemperatureSensorBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.MENU, ThermalKineticExpansion.MOD_ID);

    /**
     * The factory reads the block position written into the buffer when the menu was opened and
     * looks up the block entity in the player's level. It builds the menu only when that entity
     * has the expected type; if the block is gone or replaced, it returns null instead of a menu.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<TemperatureSensorMenu>> TEMPERATURE_SENSOR =
            MENUS.register("temperature_sensor", () ->
                    IMenuTypeExtension.create((windowId, inv, data) -> {
                        BlockPos pos = data.readBlockPos();
                        Level level = inv.player.level();
                        BlockEntity blockEntity = level.getBlockEntity(pos);
                        if (blockEntity instanceof TemperatureSensorBlockEntity sensor) {
                            return new TemperatureSensorMenu(windowId, sensor);
                        }
                        return null;
                    }));

    /**
     * Same position lookup as the temperature sensor, matched against pressure sensor block
     * entities.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<PressureSensorMenu>> PRESSURE_SENSOR =
            MENUS.register("pressure_sensor", () ->
                    IMenuTypeExtension.create((windowId, inv, data) -> {
                        BlockPos pos = data.readBlockPos();
                        Level level = inv.player.level();
                        BlockEntity blockEntity = level.getBlockEntity(pos);
                        if (blockEntity instanceof PressureSensorBlockEntity sensor) {
                            return new PressureSensorMenu(windowId, sensor);
                        }
                        return null;
                    }));

    /**
     * Same position lookup again, matched against pressure relief block entities.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<PressureReliefMenu>> PRESSURE_RELIEF =
            MENUS.register("pressure_relief", () ->
                    IMenuTypeExtension.create((windowId, inv, data) -> {
                        BlockPos pos = data.readBlockPos();
                        Level level = inv.player.level();
                        BlockEntity blockEntity = level.getBlockEntity(pos);
                        if (blockEntity instanceof PressureReliefBlockEntity relief) {
                            return new PressureReliefMenu(windowId, relief);
                        }
                        return null;
                    }));

    /**
     * Attaches the deferred register to the mod event bus; until this runs, none of the three
     * holders resolves to a registered menu type.
     */
    public static void register(IEventBus modEventBus) {
        MENUS.register(modEventBus);
    }
}
