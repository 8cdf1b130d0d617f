/*
 * Defines the Geiger meter, an item that stacks to one. On use it tells the player their radiation
 * from RadiationManager. If the block they look at within 5 blocks is uranium, it also starts a
 * RadiationManager scan around that block. Both steps run only on the server.
 */
package com.galnorel.item;

import com.galnorel.block.ModBlocks;
import com.galnorel.radiation.RadiationManager;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * Miernik promieniowania
 * RMB pokazuje promieniowanie gracza; RMB na uran dodatkowo skanuje bloki wokół niego
 */
public class GeigerMeterItem extends Item {
    
    public GeigerMeterItem() {
        super(new Properties().stacksTo(1));
    }
    
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.getItemInHand(hand);
        
        if (!level.isClientSide()) {
            // Read by the player's UUID, so the value follows the player rather than the item.
            double radiation = RadiationManager.getPlayerRadiation(player.getUUID());
            player.sendSystemMessage(Component.literal("§eTwoje promieniowanie: §f" + radiation));
            
            // Sprawdź czy gracz patrzy na uran
            HitResult hitResult = player.pick(5.0D, 0.0F, false);
            // The pick reaches 5 blocks and skips fluids. A miss, or a hit on anything other than
            // uranium, produces only the radiation message.
            if (hitResult instanceof BlockHitResult blockHit && level.getBlockState(blockHit.getBlockPos()).is(ModBlocks.URANIUM.get())) {
                RadiationManager.startScan(blockHit.getBlockPos(), level, player);
                player.sendSystemMessage(Component.literal("§aRozpoczęto skanowanie bloków wokół uranu na pozycji §f" + blockHit.getBlockPos()));
            }
        }
        
        // Success is returned on both sides, including on the client, where nothing was sent.
        return InteractionResultHolder.success(itemstack);
    }
}
