/*
 * Declares every block of the mod in one deferred block register, each with its destroy time,
 * explosion resistance, map color and, for some, a need for the correct tool to drop. Block
 * instances come from supplier lambdas that run only when the block registry is filled, so the
 * fields hold holders that must be read with get() after that point. Plain material blocks use
 * vanilla Block, while machine blocks use mod subclasses, some of which create block entities.
 * register must be called once with the mod event bus before registration.
 */
package com.galnorel.block;

import com.galnorel.ThermalKineticExpansion;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlocks {
    /**
     * The register is bound to the mod id, so each name below becomes an id such as
     * galnorel:uranium.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(ThermalKineticExpansion.MOD_ID);

    /**
     * strength(5.0F, 6.0F) sets a destroy time of 5 and an explosion resistance of 6.
     * requiresCorrectToolForDrops makes breaking with an unsuitable tool yield no drops. This
     * field is typed DeferredHolder, while others use DeferredBlock; both return the block through
     * get().
     */
    public static final DeferredHolder<Block, Block> PRESSURE_RESISTANT_METAL = BLOCKS.register("pressure_resistant_metal",
            () -> new Block(BlockBehaviour.Properties.of()
                    .strength(5.0F, 6.0F)
                    .requiresCorrectToolForDrops()
                    .mapColor(MapColor.METAL)));

    /**
     * The holder is typed as Block though the supplier builds a PressureBoxStarterBlock, so code
     * needing the subclass must cast the result of get().
     */
    public static final DeferredBlock<Block> PRESSURE_BOX_STARTER = BLOCKS.register("pressure_box_starter",
            () -> new PressureBoxStarterBlock(BlockBehaviour.Properties.of()
                    .strength(3.0F, 4.0F)
                    .requiresCorrectToolForDrops()
                    .mapColor(MapColor.GOLD)));

    /**
     * UraniumBlock creates a UraniumBlockEntity at each position where it is placed.
     */
    public static final DeferredBlock<Block> URANIUM = BLOCKS.register("uranium",
            () -> new UraniumBlock(BlockBehaviour.Properties.of()
                    .strength(4.0F, 5.0F)
                    .requiresCorrectToolForDrops()
                    .mapColor(MapColor.COLOR_GREEN)));

    public static final DeferredHolder<Block, Block> RADIATION_SHIELD = BLOCKS.register("radiation_shield",
            () -> new Block(BlockBehaviour.Properties.of()
                    .strength(6.0F, 7.0F)
                    .requiresCorrectToolForDrops()
                    .mapColor(MapColor.COLOR_BLUE)));

    public static final DeferredHolder<Block, Block> BORON = BLOCKS.register("boron",
            () -> new Block(BlockBehaviour.Properties.of()
                    .strength(5.0F, 6.0F)
                    .requiresCorrectToolForDrops()
                    .mapColor(MapColor.COLOR_BROWN)));

    public static final DeferredHolder<Block, Block> SILVER = BLOCKS.register("silver",
            () -> new Block(BlockBehaviour.Properties.of()
                    .strength(5.0F, 6.0F)
                    .requiresCorrectToolForDrops()
                    .mapColor(MapColor.COLOR_LIGHT_GRAY)));

    public static final DeferredHolder<Block, Block> LEAD = BLOCKS.register("lead",
            () -> new Block(BlockBehaviour.Properties.of()
                    .strength(4.0F, 5.0F)
                    .requiresCorrectToolForDrops()
                    .mapColor(MapColor.COLOR_GRAY)));

    /**
     * PressurePumpBlock gives each placed pump its own PressurePumpBlockEntity.
     */
    public static final DeferredBlock<Block> PRESSURE_PUMP = BLOCKS.register("pressure_pump",
            () -> new PressurePumpBlock(BlockBehaviour.Properties.of()
                    .strength(3.0F, 4.0F)
                    .requiresCorrectToolForDrops()
                    .mapColor(MapColor.METAL)));

    /**
     * This block and the following ones up to PRESSURE_SENSOR omit requiresCorrectToolForDrops, so
     * they keep their drops whatever tool breaks them.
     */
    public static final DeferredBlock<Block> FLUID_PIPE = BLOCKS.register("fluid_pipe",
            () -> new FluidPipeBlock(BlockBehaviour.Properties.of()
                    .strength(2.0F, 3.0F)
                    .mapColor(MapColor.METAL)));

    public static final DeferredBlock<Block> FLUID_INTAKE = BLOCKS.register("fluid_intake",
            () -> new FluidIntakeBlock(BlockBehaviour.Properties.of()
                    .strength(3.0F, 4.0F)
                    .mapColor(MapColor.METAL)));

    public static final DeferredBlock<Block> STEAM_SEPARATOR = BLOCKS.register("steam_separator",
            () -> new SteamSeparatorBlock(BlockBehaviour.Properties.of()
                    .strength(3.0F, 4.0F)
                    .mapColor(MapColor.METAL)));

    public static final DeferredBlock<Block> TURBINE = BLOCKS.register("turbine",
            () -> new TurbineBlock(BlockBehaviour.Properties.of()
                    .strength(3.0F, 4.0F)
                    .mapColor(MapColor.METAL)));

    public static final DeferredBlock<Block> TEMPERATURE_SENSOR = BLOCKS.register("temperature_sensor",
            () -> new TemperatureSensorBlock(BlockBehaviour.Properties.of()
                    .strength(3.0F, 4.0F)
                    .mapColor(MapColor.COLOR_RED)));

    public static final DeferredBlock<Block> PRESSURE_SENSOR = BLOCKS.register("pressure_sensor",
            () -> new PressureSensorBlock(BlockBehaviour.Properties.of()
                    .strength(3.0F, 4.0F)
                    .mapColor(MapColor.COLOR_BLUE)));

    /**
     * The single-argument strength(3.0F) sets both destroy time and explosion resistance to 3. The
     * order of these property calls has no effect, since each sets a separate property.
     */
    public static final DeferredHolder<Block, Block> PRESSURE_RELIEF = BLOCKS.register("pressure_relief",
            () -> new PressureReliefBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_RED)
                    .strength(3.0F)
                    .requiresCorrectToolForDrops()));

    /**
     * Without this call none of the holders above ever gets a value, and get() on them fails.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
