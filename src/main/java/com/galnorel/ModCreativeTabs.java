/*
 * Declares one creative inventory tab through a deferred register, so the tab object is built only
 * when the game fills the creative tab registry. The icon and content lambdas run later still,
 * when the tab is shown, which lets them read block and item holders that exist only after their
 * own registers have run. register must be called once with the mod event bus, as the mod's
 * constructor does.
 */
package com.galnorel;

import com.galnorel.block.ModBlocks;
import com.galnorel.item.ModItems;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, ThermalKineticExpansion.MOD_ID);

    /**
     * The registry path "galnorel" combines with the mod id into the tab's id, and the title is a
     * translation key that language files resolve. The icon supplier creates a new ItemStack of
     * the pressure resistant metal block each time it is called.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> GALNOREL_TAB =
            CREATIVE_MODE_TABS.register("galnorel", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.galnorel"))
                    .icon(() -> new ItemStack(ModBlocks.PRESSURE_RESISTANT_METAL.get()))
                    .displayItems((parameters, output) -> {
                        // Items appear in the tab in exactly this order, and an item not accepted
                        // here does not show in this tab at all. accept takes the item holders
                        // directly, so they are resolved only when the list is built.
                        output.accept(ModItems.PRESSURE_RESISTANT_METAL_ITEM);
                        output.accept(ModItems.PRESSURE_BOX_STARTER_ITEM);
                        output.accept(ModItems.URANIUM_ITEM);
                        output.accept(ModItems.RADIATION_SHIELD_ITEM);
                        output.accept(ModItems.BORON_ITEM);
                        output.accept(ModItems.SILVER_ITEM);
                        output.accept(ModItems.LEAD_ITEM);
                        output.accept(ModItems.PRESSURE_PUMP_ITEM);
                        output.accept(ModItems.FLUID_PIPE_ITEM);
                        output.accept(ModItems.FLUID_INTAKE_ITEM);
                        output.accept(ModItems.STEAM_SEPARATOR_ITEM);
                        output.accept(ModItems.TURBINE_ITEM);
                        output.accept(ModItems.TEMPERATURE_SENSOR_ITEM);
                        output.accept(ModItems.PRESSURE_SENSOR_ITEM);
                        output.accept(ModItems.PRESSURE_RELIEF_ITEM);
                        output.accept(ModItems.DEV_BOX_INSPECTOR);
                        output.accept(ModItems.GEIGER_METER);
                    }).build());

    /**
     * Attaching the register to the bus is what makes the deferred tab actually get created.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
