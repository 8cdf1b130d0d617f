/*
 * Registers an operator command that reads or sets the rotation speed of a pressure pump block
 * entity at given coordinates in the executing source's level. Both forms share the x y z prefix:
 * a trailing number goes to setSpeed, and the literal get goes to getSpeed. Each handler finds the
 * block entity at that position and acts only when it is a PressurePumpBlockEntity. Otherwise it
 * sends a failure message and returns 0, so the command counts as unsuccessful.
 */
package com.galnorel.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.galnorel.block.entity.PressurePumpBlockEntity;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class SetPumpSpeedCommand {
    
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The two x/y/z chains use the same argument names, and Brigadier merges child nodes with
        // equal names, so speed and get end up as siblings under one z node. IntegerArgumentType
        // does not parse ~ relative coordinates, so positions must be typed as plain integers.
        dispatcher.register(
            Commands.literal("set_pump_speed")
                .requires(source -> source.hasPermission(2)) // Requires operator permissions
                .then(Commands.argument("x", IntegerArgumentType.integer())
                    .then(Commands.argument("y", IntegerArgumentType.integer())
                        .then(Commands.argument("z", IntegerArgumentType.integer())
                            .then(Commands.argument("speed", DoubleArgumentType.doubleArg())
                                .executes(SetPumpSpeedCommand::setSpeed)))))
                .then(Commands.argument("x", IntegerArgumentType.integer())
                    .then(Commands.argument("y", IntegerArgumentType.integer())
                        .then(Commands.argument("z", IntegerArgumentType.integer())
                            .then(Commands.literal("get")
                                .executes(SetPumpSpeedCommand::getSpeed)))))
        );
    }
    
    private static int setSpeed(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        // speed is an unbounded double, so zero and negative values reach the pump unchanged.
        double speed = context.getArgument("speed", Double.class);
        int x = context.getArgument("x", Integer.class);
        int y = context.getArgument("y", Integer.class);
        int z = context.getArgument("z", Integer.class);
        
        BlockPos pos = new BlockPos(x, y, z);
        Level level = source.getLevel();
        
        // The lookup uses the source's own level, so a pump in another dimension is not found from
        // here.
        BlockEntity blockEntity = level.getBlockEntity(pos);
        if (blockEntity instanceof PressurePumpBlockEntity pump) {
            pump.setRotationSpeed(speed);
            source.sendSuccess(() -> Component.literal("§aUstawiono prędkość pompy na pozycji " + pos + " na: §f" + speed), true);
            return 1;
        } else {
            source.sendFailure(Component.literal("§cNie znaleziono pompy na pozycji " + pos));
            return 0;
        }
    }
    
    private static int getSpeed(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        int x = context.getArgument("x", Integer.class);
        int y = context.getArgument("y", Integer.class);
        int z = context.getArgument("z", Integer.class);
        
        BlockPos pos = new BlockPos(x, y, z);
        Level level = source.getLevel();
        
        BlockEntity blockEntity = level.getBlockEntity(pos);
        if (blockEntity instanceof PressurePumpBlockEntity pump) {
            // This must stay ahead of the isShaftConnected call below, because the status text is
            // built from that call.
            pump.checkShaftConnection(); // Sprawdź połączenie przed wyświetleniem
            String connectionStatus = pump.isShaftConnected() ? "§aPołączony z Create shaft" : "§cNie połączony z shaft";
            source.sendSuccess(() -> Component.literal("§ePrędkość pompy na pozycji " + pos + ": §f" + pump.getRotationSpeed() + " §7| " + connectionStatus), true);
            return 1;
        } else {
            source.sendFailure(Component.literal("§cNie znaleziono pompy na pozycji " + pos));
            return 0;
        }
    }
}
