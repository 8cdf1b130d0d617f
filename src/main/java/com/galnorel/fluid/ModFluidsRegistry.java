/*
 * Declares the mod's deferred registers for fluids, blocks and items, and registers one water pair
 * fluid as a source and flowing pair, its liquid block and its bucket. The shared FLUID_PROPERTIES
 * ties the four entries together: both fluid suppliers read it, and it points back at the holders
 * for both fluids, the bucket and the block. Nothing is created when the class loads; each
 * supplier runs only once its register has been attached to the event bus and the registry is
 * filled.
 */
package com.galnorel.fluid;

import com.galnorel.ThermalKineticExpansion;
import com.galnorel.block.WaterPairBlock;
import com.galnorel.item.WaterPairBucketItem;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.BaseFlowingFluid;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModFluidsRegistry {
    public static final String MOD_ID = ThermalKineticExpansion.MOD_ID;

    public static final DeferredRegister<Fluid> FLUIDS = DeferredRegister.create(Registries.FLUID, MOD_ID);
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, MOD_ID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, MOD_ID);

    /**
     * The lambda reads FLUID_PROPERTIES only when the register fires, after static initialization
     * has finished, so the field declared further down is already set; the qualified name
     * ModFluidsRegistry.FLUID_PROPERTIES is needed because a simple-name forward reference in an
     * initializer would not compile.
     */
    public static final DeferredHolder<Fluid, BaseFlowingFluid> STILL_WATER_PAIR = FLUIDS.register(
            "water_pair",
            () -> new BaseFlowingFluid.Source(ModFluidsRegistry.FLUID_PROPERTIES));

    public static final DeferredHolder<Fluid, BaseFlowingFluid> FLOWING_WATER_PAIR = FLUIDS.register(
            "flowing_water_pair",
            () -> new BaseFlowingFluid.Flowing(ModFluidsRegistry.FLUID_PROPERTIES));

    /**
     * Copies every block behaviour of vanilla water, then removes collision so entities pass
     * through the fluid block.
     */
    public static final DeferredHolder<Block, LiquidBlock> WATER_PAIR_BLOCK = BLOCKS.register(
            "water_pair_block",
            () -> new WaterPairBlock(STILL_WATER_PAIR.get(), BlockBehaviour.Properties.ofFullCopy(Blocks.WATER).noCollission()));

    /**
     * The bucket stacks to 1 and leaves an empty bucket behind when used in crafting.
     */
    public static final DeferredHolder<Item, BucketItem> WATER_PAIR_BUCKET = ITEMS.register(
            "water_pair_bucket",
            () -> new WaterPairBucketItem(STILL_WATER_PAIR.get(), new Item.Properties().craftRemainder(Items.BUCKET).stacksTo(1)));

    /**
     * The type supplier returns the vanilla water fluid type, so rendering and physics follow
     * water; a flowing fluid searches 4 blocks for a downward slope, and the fluid resists
     * explosions at 100.
     */
    public static final BaseFlowingFluid.Properties FLUID_PROPERTIES = new BaseFlowingFluid.Properties(
            () -> ModFluidTypes.WATER_PAIR_FLUID_TYPE, STILL_WATER_PAIR, FLOWING_WATER_PAIR)
            .bucket(WATER_PAIR_BUCKET).block(WATER_PAIR_BLOCK).slopeFindDistance(4).explosionResistance(100f);
}
