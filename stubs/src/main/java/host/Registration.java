// Stand-in host glue (no part of the game): bootstraps the vanilla entries, then posts registration on the mod bus
// one registry at a time in the game's order.
package host;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Registration {
    public static void fireAll(IEventBus modBus) {
        Fluids.WATER.getClass();
        Blocks.AIR.getClass();
        Items.BUCKET.getClass();
        com.simibubi.create.AllBlocks.register();
        for (var key : java.util.List.of(Registries.FLUID, Registries.BLOCK, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE, Registries.MENU,
                Registries.CREATIVE_MODE_TAB)) modBus.post(new RegisterEvent(key));
    }
}
