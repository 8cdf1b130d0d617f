/*
 * Registers a command that stores a target position on a station block entity. The station is the
 * block the player is looking at or, failing that, the block under their feet. The target
 * coordinates are stored as given, without checking what is there. Any exception thrown while
 * handling the command is caught, and its message is sent back as a failure.
 */
package com.galnorel.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.galnorel.block.entity.StationBlockEntity;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class SetStationConnectionCommand {
    
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // No requires clause is attached, so any source may run it, but the handler still needs a
        // player to find the station.
        dispatcher.register(
            Commands.literal("set_station")
                .then(Commands.argument("x", IntegerArgumentType.integer())
                    .then(Commands.argument("y", IntegerArgumentType.integer())
                        .then(Commands.argument("z", IntegerArgumentType.integer())
                            .executes(SetStationConnectionCommand::setStationConnection))))
        );
    }
    
    private static int setStationConnection(CommandContext<CommandSourceStack> context) {
        try {
            int x = context.getArgument("x", Integer.class);
            int y = context.getArgument("y", Integer.class);
            int z = context.getArgument("z", Integer.class);
            BlockPos targetPos = new BlockPos(x, y, z);
            
            ServerPlayer player = context.getSource().getPlayer();
            // The player supplies both the level and the view ray, so a source without a player
            // cannot reach the station lookup. Whatever that throws is reported by the catch at
            // the end.
            Level level = player.level();
            
            // Sprawdź blok na który patrzysz
            HitResult hitResult = player.pick(5.0, 0.0f, false);
            BlockEntity blockEntity = null;
            
            // pick traces up to 5 blocks along the player's view at partial tick 0 and ignores
            // fluids. A miss gives a non-BLOCK type, which leaves blockEntity null.
            if (hitResult.getType() == HitResult.Type.BLOCK && hitResult instanceof BlockHitResult blockHit) {
                BlockPos lookingAtPos = blockHit.getBlockPos();
                blockEntity = level.getBlockEntity(lookingAtPos);
            }
            
            // Jeśli nie patrzysz na stację, sprawdź pod stopami
            if (!(blockEntity instanceof StationBlockEntity)) {
                // The fallback also runs when the aimed-at block has a block entity of another
                // kind. For example, aiming at a chest while standing on a station still selects
                // the station below.
                BlockPos pos = player.blockPosition().below();
                blockEntity = level.getBlockEntity(pos);
            }
            
            if (blockEntity instanceof StationBlockEntity station) {
                // This overwrites any earlier connection, and targetPos does not have to hold a
                // station.
                station.setConnectedStationPos(targetPos);
                
                context.getSource().sendSuccess(
                    () -> Component.literal("§aUstawiono pozycję separatora na: §f" + targetPos), 
                    true
                );
                return 1;
            }
            
            context.getSource().sendFailure(
                Component.literal("§cMusisz patrzeć na stację lub stać na niej (intake/separator/turbine) aby ustawić połączenie")
            );
            // Reached when neither the aimed-at block nor the block below is a station.
            return 0;
            
        } catch (Exception e) {
            context.getSource().sendFailure(
                Component.literal("§cBłąd: " + e.getMessage())
            );
            return 0;
        }
    }
}
