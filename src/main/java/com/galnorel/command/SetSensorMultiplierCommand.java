/*
 * Registers a command that sets the signal multiplier of a pressure or temperature sensor block
 * entity at given coordinates in the source's level. The type word picks which sensor class is
 * expected. setMultiplier applies the value only when the block entity at the position matches
 * that type, and reports a failure otherwise.
 */
package com.galnorel.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.galnorel.block.entity.PressureSensorBlockEntity;
import com.galnorel.block.entity.TemperatureSensorBlockEntity;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class SetSensorMultiplierCommand {
    
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // No requires clause is attached, so the command is not limited to operators. type uses
        // StringArgumentType.string(), so it must be a single word or a quoted string.
        dispatcher.register(
            Commands.literal("set_sensor_multiplier")
                .then(Commands.argument("x", IntegerArgumentType.integer())
                    .then(Commands.argument("y", IntegerArgumentType.integer())
                        .then(Commands.argument("z", IntegerArgumentType.integer())
                            .then(Commands.argument("multiplier", DoubleArgumentType.doubleArg())
                                .then(Commands.argument("type", StringArgumentType.string())
                                    .executes(SetSensorMultiplierCommand::setMultiplier))))))
        );
    }
    
    private static int setMultiplier(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        // multiplier has no bounds, so zero and negative values are passed to the sensor as given.
        double multiplier = context.getArgument("multiplier", Double.class);
        int x = context.getArgument("x", Integer.class);
        int y = context.getArgument("y", Integer.class);
        int z = context.getArgument("z", Integer.class);
        String type = context.getArgument("type", String.class);
        
        BlockPos pos = new BlockPos(x, y, z);
        Level level = source.getLevel();
        
        BlockEntity blockEntity = level.getBlockEntity(pos);
        
        // type is compared case-sensitively and must match the block entity. For example, type
        // pressure at a position holding a TemperatureSensorBlockEntity fails both tests and falls
        // through to the failure branch.
        if (type.equals("pressure") && blockEntity instanceof PressureSensorBlockEntity pressureEntity) {
            pressureEntity.setSignalMultiplier(multiplier);
            source.sendSuccess(() -> Component.literal("§aUstawiono mnożnik czujnika ciśnienia na pozycji " + pos + " na: §f" + multiplier), true);
            return 1;
        } else if (type.equals("temperature") && blockEntity instanceof TemperatureSensorBlockEntity temperatureEntity) {
            temperatureEntity.setSignalMultiplier(multiplier);
            source.sendSuccess(() -> Component.literal("§aUstawiono mnożnik czujnika temperatury na pozycji " + pos + " na: §f" + multiplier), true);
            return 1;
        } else {
            // Covers an unknown type word, a position with no block entity, and a sensor of the
            // other kind.
            source.sendFailure(Component.literal("§cNie znaleziono czujnika typu " + type + " na pozycji " + pos));
            return 0;
        }
    }
}
