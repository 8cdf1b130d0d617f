/*
 * Registers an operator command that applies one player distance value to every uranium block
 * entity that UraniumBlockEntity lists for the executing source's level. It then reports how many
 * block entities were updated.
 */
package com.galnorel.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.galnorel.block.entity.UraniumBlockEntity;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;

public class SetUraniumPlayerDistanceCommand {
    
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
            Commands.literal("set_uranium_player_distance")
                .requires(source -> source.hasPermission(2)) // Requires operator permissions
                .then(Commands.argument("distance", DoubleArgumentType.doubleArg())
                    .executes(context -> {
                        // distance is an unbounded double, so zero and negative values are passed
                        // through.
                        double distance = context.getArgument("distance", Double.class);
                        ServerLevel level = context.getSource().getLevel();
                        
                        // Ustaw dystans we wszystkich istniejących uranach
                        final int[] count = {0};
                        // Only the source's level is covered. Each listed position is checked
                        // again and skipped if it no longer holds a UraniumBlockEntity, so count
                        // can end up lower than the size of the list.
                        for (BlockPos pos : UraniumBlockEntity.getAllUraniumPositions(level)) {
                            BlockEntity blockEntity = level.getBlockEntity(pos);
                            if (blockEntity instanceof UraniumBlockEntity uranium) {
                                uranium.setPlayerDistance(distance);
                                // count is a one-element array so the message lambda below can
                                // read the total. A plain local int incremented here would not be
                                // effectively final, so the lambda could not capture it.
                                count[0]++;
                            }
                        }
                        
                        context.getSource().sendSuccess(
                            () -> Component.literal("§aUstawiono dystans gracza dla " + count[0] + " uranów na: §f" + distance + " bloków"),
                            true
                        );
                        // Returns 1 even when no uranium was found and the message reports 0.
                        return 1;
                    }))
        );
    }
}
