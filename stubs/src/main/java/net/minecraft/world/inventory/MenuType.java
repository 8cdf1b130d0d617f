// Stand-in for Minecraft 1.21.1's MenuType (not the real game).
package net.minecraft.world.inventory;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.IContainerFactory;

public class MenuType<T extends AbstractContainerMenu> {
    private final IContainerFactory<T> factory;

    public MenuType(IContainerFactory<T> factory) {
        this.factory = factory;
    }

    // NeoForge's IMenuTypeExtension form: the client menu is read from the data the server wrote.
    public T create(int windowId, Inventory playerInv, RegistryFriendlyByteBuf extraData) {
        return factory.create(windowId, playerInv, extraData);
    }
}
