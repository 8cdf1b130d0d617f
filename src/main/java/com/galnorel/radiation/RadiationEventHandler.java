/*
 * Intercepts right-clicks on the uranium block and, on the server side, prints a chat diagnostic
 * of the block's group when the player holds the inspector item. onRightClickBlock reads the
 * clicked block state and the main-hand item, then passes the block entity to showDetectedBlocks.
 * That method chooses leader or member reporting from getGroupLeader. Output is sent line by line
 * as system messages using section-sign colour codes.
 */
package com.galnorel.radiation;

import com.galnorel.block.ModBlocks;
import com.galnorel.block.entity.UraniumBlockEntity;
import com.galnorel.item.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

@EventBusSubscriber
public class RadiationEventHandler {
    
    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        Level level = event.getLevel();
        BlockPos pos = event.getPos();
        BlockState state = level.getBlockState(pos);
        Player player = event.getEntity();
        ItemStack heldItem = player.getMainHandItem();
        
        // Any other block returns before the cancel, so interaction with other blocks is left
        // alone.
        if (!state.is(ModBlocks.URANIUM.get())) return;

        if (heldItem.is(ModItems.DEV_BOX_INSPECTOR.get())) {
            // Only the server reads the block entity and sends messages, but the client still
            // reaches the cancel below, so both sides stop the click.
            if (!level.isClientSide()) {
                BlockEntity be = level.getBlockEntity(pos);
                // If the block entity is missing or of another type, nothing is shown, but the
                // click is still cancelled.
                if (be instanceof UraniumBlockEntity uraniumBE) {
                    showDetectedBlocks(player, uraniumBE, pos);
                }
            }
            event.setCanceled(true);
        } else {
            // Without the inspector the click is cancelled too, so a right-click on uranium never
            // goes further, whatever is in hand.
            event.setCanceled(true);
        }
    }

    /**
     * Prints a header and the block position, then status, shield count, cache count, group size
     * and target and actual temperature for the group this uranium block belongs to.
     */
    private static void showDetectedBlocks(Player player, UraniumBlockEntity uraniumBE, BlockPos uraniumPos) {
        BlockPos leaderPos = uraniumBE.getGroupLeader();
        // A null leader means no leader is recorded, and the block reports as its own leader. For
        // example, a leader at (10,64,3) clicked at (10,64,3) also takes the leader branch.
        boolean isLeader = (leaderPos == null || leaderPos.equals(uraniumPos));

        player.sendSystemMessage(Component.literal("§6=== DIAGNOSTYKA URANIUM ==="));
        player.sendSystemMessage(Component.literal("§ePozycja uranu: §f" + uraniumPos));

        // A leader reports its own counters. A member reports counters read through the getLeader*
        // getters, and temperatures from the leader's entity (its own where none stands there).
        if (isLeader) {
            player.sendSystemMessage(Component.literal("§eStatus: §aLIDER GRUPY"));
            player.sendSystemMessage(Component.literal("§eShieldy na gigantycznych koordynatach: §f" + uraniumBE.getSubLevelShieldCount()));
            player.sendSystemMessage(Component.literal("§eOdczytane z cache: §f" + uraniumBE.getFromCacheCount()));
            player.sendSystemMessage(Component.literal("§eWielkość grupy: §f" + uraniumBE.getGroupSize()));
            // Temperatures are formatted to two decimals in the default locale, so 21.456 prints
            // as 21.46.
            player.sendSystemMessage(Component.literal("§eDocelowa temperatura: §f" + String.format("%.2f", uraniumBE.getGroupTemperature()) + "°C"));
            player.sendSystemMessage(Component.literal("§eAktualna temperatura: §f" + String.format("%.2f", uraniumBE.getActualTemperature()) + "°C"));
        } else {
            player.sendSystemMessage(Component.literal("§eStatus: §7Członek grupy"));
            player.sendSystemMessage(Component.literal("§eLider grupy: §f" + leaderPos));
            player.sendSystemMessage(Component.literal("§eShieldy na gigantycznych koordynatach (z lidera): §f" + uraniumBE.getLeaderShieldCount()));
            player.sendSystemMessage(Component.literal("§eOdczytane z cache (z lidera): §f" + uraniumBE.getLeaderFromCacheCount()));
            player.sendSystemMessage(Component.literal("§eWielkość grupy (z lidera): §f" + uraniumBE.getLeaderGroupSize()));
            // leaderPos is non-null here, because a null leader always takes the leader branch.
            UraniumBlockEntity leaderBE = uraniumBE.getLevel().getBlockEntity(leaderPos) instanceof UraniumBlockEntity be ? be : uraniumBE;
            player.sendSystemMessage(Component.literal("§eDocelowa temperatura (z lidera): §f" + String.format("%.2f", leaderBE.getGroupTemperature()) + "°C"));
            player.sendSystemMessage(Component.literal("§eAktualna temperatura (z lidera): §f" + String.format("%.2f", leaderBE.getActualTemperature()) + "°C"));
        }
    }
}
