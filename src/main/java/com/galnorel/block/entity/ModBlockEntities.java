/*
 * Registers block entity types through a NeoForge DeferredRegister keyed on block entity types.
 * Each holder is filled only after the registration event runs. Every block entity constructor
 * calls its holder's get(), so such entities must not be built before registration. Each supplier
 * reads its block holder only when it runs, so the block must be registered by then.
 */
package com.galnorel.block.entity;

import com.galnorel.ThermalKineticExpansion;
import com.galnorel.block.ModBlocks;
import com.galnorel.fluid.ModFluidsRegistry;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Block entity types under the "galnorel" namespace. Each type binds one constructor to
 * exactly one valid block.
 */
public class ModBlockEntities {
    /**
     * Ids become "galnorel:<name>" and are written into saved block entities. Renaming one
     * leaves existing saved entities without a type.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, ThermalKineticExpansion.MOD_ID);

    /**
     * Builder.of pairs a constructor with its valid blocks. build(null) passes no data fixer type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<?>> PRESSURE_BOX_STARTER =
            BLOCK_ENTITIES.register("pressure_box_starter", () ->
                    BlockEntityType.Builder.of(PressureBoxStarterBlockEntity::new,
                            ModBlocks.PRESSURE_BOX_STARTER.get()).build(null));

    /**
     * Each holder here must match the holder that its block entity class passes to super, or the
     * entity would carry the wrong type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<?>> URANIUM =
            BLOCK_ENTITIES.register("uranium", () ->
                    BlockEntityType.Builder.of(UraniumBlockEntity::new,
                            ModBlocks.URANIUM.get()).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<?>> PRESSURE_PUMP =
            BLOCK_ENTITIES.register("pressure_pump", () ->
                    BlockEntityType.Builder.of(PressurePumpBlockEntity::new,
                            ModBlocks.PRESSURE_PUMP.get()).build(null));

    /**
     * Bound to the fluid block from ModFluidsRegistry rather than ModBlocks, so this type also
     * depends on that registry being registered.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<?>> WATER_PAIR =
            BLOCK_ENTITIES.register("water_pair", () ->
                    BlockEntityType.Builder.of(WaterPairBlockEntity::new,
                            ModFluidsRegistry.WATER_PAIR_BLOCK.get()).build(null));

    /**
     * The intake entity's constructor reads FLUID_INTAKE.get(), so this name and that class must
     * stay paired.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<?>> FLUID_INTAKE =
            BLOCK_ENTITIES.register("fluid_intake", () ->
                    BlockEntityType.Builder.of(FluidIntakeBlockEntity::new,
                            ModBlocks.FLUID_INTAKE.get()).build(null));

    /**
     * Fluid pipes find each other by checking for ModBlocks.FLUID_PIPE and then this entity class,
     * so the block listed here must be that same block.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<?>> FLUID_PIPE =
            BLOCK_ENTITIES.register("fluid_pipe", () ->
                    BlockEntityType.Builder.of(FluidPipeBlockEntity::new,
                            ModBlocks.FLUID_PIPE.get()).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<?>> STEAM_SEPARATOR =
            BLOCK_ENTITIES.register("steam_separator", () ->
                    BlockEntityType.Builder.of(SteamSeparatorBlockEntity::new,
                            ModBlocks.STEAM_SEPARATOR.get()).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<?>> TURBINE =
            BLOCK_ENTITIES.register("turbine", () ->
                    BlockEntityType.Builder.of(TurbineBlockEntity::new,
                            ModBlocks.TURBINE.get()).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<?>> TEMPERATURE_SENSOR =
            BLOCK_ENTITIES.register("temperature_sensor", () ->
                    BlockEntityType.Builder.of(TemperatureSensorBlockEntity::new,
                            ModBlocks.TEMPERATURE_SENSOR.get()).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<?>> PRESSURE_SENSOR =
            BLOCK_ENTITIES.register("pressure_sensor", () ->
                    BlockEntityType.Builder.of(PressureSensorBlockEntity::new,
                            ModBlocks.PRESSURE_SENSOR.get()).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<?>> PRESSURE_RELIEF =
            BLOCK_ENTITIES.register("pressure_relief", () ->
                    BlockEntityType.Builder.of(PressureReliefBlockEntity::new,
                            ModBlocks.PRESSURE_RELIEF.get()).build(null));

    /**
     * Attaches the deferred register to the given bus. It should be the mod event bus, during
     * setup, before registration events fire, or the holders above are never filled.
     */
    public static void register(IEventBus eventBus) {
        BLOCK_ENTITIES.register(eventBus);
    }
}
