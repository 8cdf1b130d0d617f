/*
 * Binds each of the three mod menu types to the client screen that draws it, during NeoForge's
 * menu-screen registration event on the mod bus. Each factory takes the menu, player inventory and
 * title that the client built for an opened menu and passes them unchanged to the screen
 * constructor. The menu types are read with get() here, so their deferred register must already
 * have been filled.
 */
package com.galnorel;

import com.galnorel.client.PressureReliefScreen;
import com.galnorel.client.PressureSensorScreen;
import com.galnorel.client.TemperatureSensorScreen;
import com.galnorel.menu.ModMenuTypes;
import com.galnorel.menu.PressureReliefMenu;
import com.galnorel.menu.PressureSensorMenu;
import com.galnorel.menu.TemperatureSensorMenu;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

/**
 * Dist.CLIENT keeps this subscriber from being loaded on a dedicated server, where the screen
 * classes cannot be used.
 */
@EventBusSubscriber(modid = ThermalKineticExpansion.MOD_ID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEvents {

    @SubscribeEvent
    public static void registerMenuScreens(RegisterMenuScreensEvent event) {
        // The explicit type arguments tie the menu type to the screen type, so a factory built for
        // the wrong menu class fails to compile.
        event.<TemperatureSensorMenu, TemperatureSensorScreen>register(
            ModMenuTypes.TEMPERATURE_SENSOR.get(),
            (menu, inventory, title) -> new TemperatureSensorScreen(menu, inventory, title)
        );
        event.<PressureSensorMenu, PressureSensorScreen>register(
            ModMenuTypes.PRESSURE_SENSOR.get(),
            (menu, inventory, title) -> new PressureSensorScreen(menu, inventory, title)
        );
        event.<PressureReliefMenu, PressureReliefScreen>register(
            ModMenuTypes.PRESSURE_RELIEF.get(),
            (menu, inventory, title) -> new PressureReliefScreen(menu, inventory, title)
        );
    }
}
