/*
 * Entry point that NeoForge builds when loading the mod marked with id "galnorel". Its constructor
 * attaches every deferred register to the mod event bus and adds a common setup listener that logs
 * one line. MOD_ID must stay equal to the @Mod value, since every register uses it as the
 * namespace.
 */
package com.galnorel;

import com.galnorel.block.ModBlocks;
import com.galnorel.block.entity.ModBlockEntities;
import com.galnorel.fluid.ModFluids;
import com.galnorel.item.ModItems;
import com.galnorel.menu.ModMenuTypes;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod("galnorel")
public class ThermalKineticExpansion {
    public static final String MOD_ID = "galnorel";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Each call here only attaches a register to the bus; the entries themselves are built later,
     * when the game fills each registry.
     */
    public ThermalKineticExpansion(IEventBus modEventBus) {
        ModBlocks.register(modEventBus);
        ModItems.register(modEventBus);
        ModCreativeTabs.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModFluids.register(modEventBus);
        ModMenuTypes.register(modEventBus);

        // The listener runs once during common setup, after the registries have been filled.
        modEventBus.addListener(this::commonSetup);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        LOGGER.info("Thermal & Kinetic Expansion loaded!");
    }
}
