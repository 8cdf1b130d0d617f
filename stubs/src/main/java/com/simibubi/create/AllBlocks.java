// Stand-in for Create's block registration (Create can't be had here): only create:shaft.
package com.simibubi.create;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.content.kinetics.simpleRelays.ShaftBlock;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Fields here are plain objects that register() sets, while Create holds registry entries filled
 * by its own registration.
 */
public class AllBlocks {
    public static ShaftBlock SHAFT;
    public static BlockEntityType<KineticBlockEntity> SHAFT_ENTITY;

    public static void register() {
        if (SHAFT != null) return;
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("create", "shaft");
        SHAFT = Registry.register(BuiltInRegistries.BLOCK, id, new ShaftBlock(BlockBehaviour.Properties.of()));
        SHAFT_ENTITY = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, id,
                BlockEntityType.Builder.of((pos, state) -> new KineticBlockEntity(SHAFT_ENTITY, pos, state), SHAFT).build(null));
    }
}
