package com.galnorel.fluid;

import net.neoforged.bus.api.IEventBus;

/**
 * Registry for all custom fluids in the Thermal Kinetic mod
 */
public class ModFluids {

    /**
     * Attaches each deferred register to the mod bus; entries queued in them are registered only
     * after this call.
     */
    public static void register(IEventBus modEventBus) {
        ModFluidsRegistry.FLUIDS.register(modEventBus);
        ModFluidsRegistry.BLOCKS.register(modEventBus);
        ModFluidsRegistry.ITEMS.register(modEventBus);
    }
}
