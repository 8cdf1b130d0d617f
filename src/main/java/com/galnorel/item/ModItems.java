/*
 * Creates the item deferred register for the mod id and fills it with one BlockItem for each
 * listed block holder in ModBlocks, plus two standalone tools, the box inspector and the Geiger
 * meter. Each block item supplier calls its block holder's get only when the item registry is
 * filled, and that comes after blocks are registered, so the holders resolve by then. register
 * attaches the whole set to the mod event bus.
 */
package com.galnorel.item;

import com.galnorel.ThermalKineticExpansion;
import com.galnorel.block.ModBlocks;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registry for all items in the mod.
 * Block items correspond to blocks defined in {@link ModBlocks}.
 */
public class ModItems {
    
    /**
     * Must stay above every entry: static fields initialize in source order, so an entry declared
     * before ITEMS would call register on null and fail class loading.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(ThermalKineticExpansion.MOD_ID);

    /**
     * Registers all items with the mod event bus.
     * @param modEventBus The mod's event bus.
     */
    public static void register(IEventBus modEventBus) {
        // Calling this static method initializes the class first, so every entry below has already
        // been added to ITEMS before it is attached to the bus, even though those fields are
        // declared after this method.
        ITEMS.register(modEventBus);
    }

    /**
     * Block items use plain properties, so they keep the default stack size of 64 and no extra
     * behaviour.
     */
    public static final DeferredItem<Item> PRESSURE_RESISTANT_METAL_ITEM = ITEMS.register("pressure_resistant_metal", 
        () -> new BlockItem(ModBlocks.PRESSURE_RESISTANT_METAL.get(), new Item.Properties()));

    public static final DeferredItem<Item> PRESSURE_BOX_STARTER_ITEM = ITEMS.register("pressure_box_starter", 
        () -> new BlockItem(ModBlocks.PRESSURE_BOX_STARTER.get(), new Item.Properties()));
    
    public static final DeferredItem<Item> URANIUM_ITEM = ITEMS.register("uranium", 
        () -> new BlockItem(ModBlocks.URANIUM.get(), new Item.Properties()));

    public static final DeferredItem<Item> RADIATION_SHIELD_ITEM = ITEMS.register("radiation_shield", 
        () -> new BlockItem(ModBlocks.RADIATION_SHIELD.get(), new Item.Properties()));

    public static final DeferredItem<Item> BORON_ITEM = ITEMS.register("boron", 
        () -> new BlockItem(ModBlocks.BORON.get(), new Item.Properties()));

    public static final DeferredItem<Item> SILVER_ITEM = ITEMS.register("silver", 
        () -> new BlockItem(ModBlocks.SILVER.get(), new Item.Properties()));

    public static final DeferredItem<Item> LEAD_ITEM = ITEMS.register("lead", 
        () -> new BlockItem(ModBlocks.LEAD.get(), new Item.Properties()));
    
    public static final DeferredItem<Item> PRESSURE_PUMP_ITEM = ITEMS.register("pressure_pump",
        () -> new BlockItem(ModBlocks.PRESSURE_PUMP.get(), new Item.Properties()));

    public static final DeferredItem<Item> FLUID_PIPE_ITEM = ITEMS.register("fluid_pipe",
        () -> new BlockItem(ModBlocks.FLUID_PIPE.get(), new Item.Properties()));

    /**
     * The fluid intake, steam separator and turbine items place the station blocks whose links
     * DevBoxInspectorItem reports.
     */
    public static final DeferredItem<Item> FLUID_INTAKE_ITEM = ITEMS.register("fluid_intake",
        () -> new BlockItem(ModBlocks.FLUID_INTAKE.get(), new Item.Properties()));

    public static final DeferredItem<Item> STEAM_SEPARATOR_ITEM = ITEMS.register("steam_separator",
        () -> new BlockItem(ModBlocks.STEAM_SEPARATOR.get(), new Item.Properties()));

    public static final DeferredItem<Item> TURBINE_ITEM = ITEMS.register("turbine",
        () -> new BlockItem(ModBlocks.TURBINE.get(), new Item.Properties()));

    /**
     * The two sensor items place the blocks whose readings DevBoxInspectorItem shows.
     */
    public static final DeferredItem<Item> TEMPERATURE_SENSOR_ITEM = ITEMS.register("temperature_sensor",
        () -> new BlockItem(ModBlocks.TEMPERATURE_SENSOR.get(), new Item.Properties()));

    public static final DeferredItem<Item> PRESSURE_SENSOR_ITEM = ITEMS.register("pressure_sensor",
        () -> new BlockItem(ModBlocks.PRESSURE_SENSOR.get(), new Item.Properties()));

    public static final DeferredItem<Item> PRESSURE_RELIEF_ITEM = ITEMS.register("pressure_relief",
        () -> new BlockItem(ModBlocks.PRESSURE_RELIEF.get(), new Item.Properties()));
    
    // Narzędzie deweloperskie
    public static final DeferredItem<Item> DEV_BOX_INSPECTOR = ITEMS.register("dev_box_inspector",
        () -> new DevBoxInspectorItem());
    
    // Miernik promieniowania
    public static final DeferredItem<Item> GEIGER_METER = ITEMS.register("geiger_meter",
        GeigerMeterItem::new);
}
