/*
 * Registers an operator command that reads or sets the turbine shaft speed kept by
 * TurbineSpeedData, and offers a static getter for other code. This class holds no state of its
 * own: the command and the getter both delegate to TurbineSpeedData.
 */
package com.galnorel.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.galnorel.data.TurbineSpeedData;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

public class SetTurbineSpeedCommand {
    
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // floatArg(1.0f) rejects speeds below 1.0 before setTurbineSpeed runs. The bare command
        // falls through to getTurbineSpeed, and executes resolves that reference to the
        // CommandContext overload.
        dispatcher.register(Commands.literal("set_turbine_speed")
            .requires(source -> source.hasPermission(2)) // Requires operator permissions
            .then(Commands.argument("speed", FloatArgumentType.floatArg(1.0f))
                .executes(SetTurbineSpeedCommand::setTurbineSpeed))
            .executes(SetTurbineSpeedCommand::getTurbineSpeed)); // Show current speed if no speed argument
    }

    private static int setTurbineSpeed(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        float speed = FloatArgumentType.getFloat(context, "speed");
        
        TurbineSpeedData.setShaftSpeed(speed);
        
        source.sendSuccess(() -> Component.literal("§aTurbine shaft speed set to: §f" + speed), true);
        return 1;
    }

    private static int getTurbineSpeed(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        float speed = TurbineSpeedData.getShaftSpeed();
        source.sendSuccess(() -> Component.literal("§eCurrent turbine shaft speed: §f" + speed), true);
        return 1;
    }
    
    /**
     * A no-argument overload for callers outside commands. It returns the same value the bare
     * command prints.
     */
    public static float getTurbineSpeed() {
        return TurbineSpeedData.getShaftSpeed();
    }
}
