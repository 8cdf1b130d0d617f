/*
 * Registers set_pressure_relief_value x y z value. It looks up the block entity at that position
 * in the source's level and, if it is a pressure relief entity, sets its temperature reduction to
 * the value and reports success. Any other entity, or none, gives a failure message and a result
 * of 0.
 */
package com.galnorel.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.galnorel.block.entity.PressureReliefBlockEntity;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class SetPressureReliefValueCommand {
    
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Arguments nest as x, y, z, value, and only the full chain executes. The coordinates are
        // plain integers and the value is any double with no bounds, so zero or negative
        // reductions reach the entity unchanged.
        dispatcher.register(
            Commands.literal("set_pressure_relief_value")
                .then(Commands.argument("x", IntegerArgumentType.integer())
                    .then(Commands.argument("y", IntegerArgumentType.integer())
                        .then(Commands.argument("z", IntegerArgumentType.integer())
                            .then(Commands.argument("value", DoubleArgumentType.doubleArg())
                                .executes(SetPressureReliefValueCommand::setValue)))))
        );
    }
    
    private static int setValue(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        // Each argument is read by the name and type it was registered with in register.
        double value = context.getArgument("value", Double.class);
        int x = context.getArgument("x", Integer.class);
        int y = context.getArgument("y", Integer.class);
        int z = context.getArgument("z", Integer.class);
        
        // Integer arguments give absolute coordinates only; there is no relative form.
        BlockPos pos = new BlockPos(x, y, z);
        Level level = source.getLevel();
        
        BlockEntity blockEntity = level.getBlockEntity(pos);
        if (blockEntity instanceof PressureReliefBlockEntity relief) {
            relief.setTemperatureReduction(value);
            source.sendSuccess(() -> Component.literal("§aUstawiono redukcję temperatury zaworu bezpieczeństwa na pozycji " + pos + " na: §f" + value), true);
            return 1;
        } else {
            source.sendFailure(Component.literal("§cNie znaleziono zaworu bezpieczeństwa na pozycji " + pos));
            // 0 tells the dispatcher's caller that the command did nothing.
            return 0;
        }
    }
}
