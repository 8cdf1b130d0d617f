// Stand-in for Minecraft 1.21.1's Inventory (not the real game): the player and the main-hand stack.
package net.minecraft.world.entity.player;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final Player player;
    private ItemStack selected = ItemStack.EMPTY;

    public Inventory(Player player) { this.player = player; }

    public ItemStack getSelected() { return selected; }

    public void setSelected(ItemStack stack) { selected = stack; } // stand-in: one hotbar slot
}
