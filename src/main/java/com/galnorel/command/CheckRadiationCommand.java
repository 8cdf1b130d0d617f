/*
 * Registers `/check_radiation`, which reports the radiation value that RadiationManager holds for
 * a player UUID. With no argument it reports the executing player; with a name it looks that
 * player up among those online. Replies are Polish chat messages using § colour codes, and the
 * handlers return 1 on success and 0 on failure.
 */
package com.galnorel.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.galnorel.radiation.RadiationManager;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class CheckRadiationCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
            Commands.literal("check_radiation")
                .executes(CheckRadiationCommand::checkSelfRadiation)
                .then(Commands.argument("player", StringArgumentType.string())
                    .executes(CheckRadiationCommand::checkPlayerRadiation))
        );
    }

    private static int checkSelfRadiation(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();

        // Console and command-block sources have no ServerPlayer entity, so they take the failure
        // branch.
        if (source.getEntity() instanceof ServerPlayer player) {
            double radiation = RadiationManager.getPlayerRadiation(player.getUUID());
            // Passing true also broadcasts the result to operators, not just to the sender.
            source.sendSuccess(() -> Component.literal("§eTwoje promieniowanie: §f" + radiation), true);
            return 1;
        } else {
            source.sendFailure(Component.literal("§cTa komenda może być użyta tylko przez gracza"));
            return 0;
        }
    }

    private static int checkPlayerRadiation(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        String playerName = context.getArgument("player", String.class);

        // Only players currently on the server can be found.
        ServerPlayer targetPlayer = source.getServer().getPlayerList().getPlayerByName(playerName);

        // An offline or misspelled name yields null, and the command fails with 0 before
        // RadiationManager is consulted.
        if (targetPlayer == null) {
            source.sendFailure(Component.literal("§cGracz '" + playerName + "' nie został znaleziony"));
            return 0;
        }

        double radiation = RadiationManager.getPlayerRadiation(targetPlayer.getUUID());
        source.sendSuccess(() -> Component.literal("§ePromieniowanie gracza §f" + playerName + "§e: §f" + radiation), true);
        return 1;
    }
}
