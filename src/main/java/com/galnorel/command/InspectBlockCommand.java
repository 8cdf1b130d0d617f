/*
 * Registers `/inspect_block`, which reports the block at the source's own position or at explicit
 * x y z. It then probes a SableCompanion singleton through reflection to show whether that
 * position is in its plot grid and which sub-level, if any, contains it. Both entry points only
 * build a BlockPos and delegate to `inspectBlockAt`. Reflection lets the command load and run
 * without that class; missing pieces are reported in chat instead of failing the command.
 */
package com.galnorel.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class InspectBlockCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
            Commands.literal("inspect_block")
                .executes(InspectBlockCommand::inspectBlockAtPlayer)
                .then(Commands.argument("x", IntegerArgumentType.integer())
                    .then(Commands.argument("y", IntegerArgumentType.integer())
                        .then(Commands.argument("z", IntegerArgumentType.integer())
                            .executes(InspectBlockCommand::inspectBlockAtPosition))))
        );
    }

    private static int inspectBlockAtPlayer(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        Level level = source.getLevel();
        // `BlockPos.containing` floors each coordinate, so a source at (12.7, 64.0, -3.2) inspects
        // block (12, 64, -4).
        BlockPos pos = BlockPos.containing(source.getPosition());

        return inspectBlockAt(source, level, pos);
    }

    private static int inspectBlockAtPosition(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        Level level = source.getLevel();
        int x = IntegerArgumentType.getInteger(context, "x");
        int y = IntegerArgumentType.getInteger(context, "y");
        int z = IntegerArgumentType.getInteger(context, "z");
        BlockPos pos = new BlockPos(x, y, z);

        return inspectBlockAt(source, level, pos);
    }

    private static int inspectBlockAt(CommandSourceStack source, Level level, BlockPos pos) {
        // The block state is read before the reflective probe, so the basic block report is sent
        // even if the probe then fails.
        BlockState state = level.getBlockState(pos);

        source.sendSuccess(() -> Component.literal("§e=== INSPEKCJA BLOKU ==="), true);
        source.sendSuccess(() -> Component.literal("§7Pozycja: §f" + pos), true);
        source.sendSuccess(() -> Component.literal("§7Bloek: §f" + state.getBlock().toString()), true);

        // Use reflection to call Sable's API
        try {
            // `Class.forName` throws ClassNotFoundException when the class is not on the
            // classpath, which the first catch turns into a message.
            Class<?> sableCompanionClass = Class.forName("dev.ryanhcode.sable.companion.SableCompanion");
            source.sendSuccess(() -> Component.literal("§7Znaleziono klasę SableCompanion"), true);

            // INSTANCE is read as a static field, hence null as the receiver.
            Object sableCompanionInstance = sableCompanionClass.getField("INSTANCE").get(null);
            source.sendSuccess(() -> Component.literal("§7Pobrano INSTANCE"), true);

            // Check isInPlotGrid first
            Class<?> vec3iClass = Class.forName("net.minecraft.core.Vec3i");
            // `invoke` returns Object, and the cast unboxes a Boolean; a mismatched return type
            // would throw and land in the generic catch.
            boolean inPlotGrid = (boolean) sableCompanionClass.getMethod("isInPlotGrid", Level.class, vec3iClass)
                    .invoke(sableCompanionInstance, level, pos);
            source.sendSuccess(() -> Component.literal("§7IsInPlotGrid: §f" + inPlotGrid), true);

            // Look up the containing sub-level
            Object subLevel = sableCompanionClass.getMethod("getContaining", Level.class, vec3iClass)
                    .invoke(sableCompanionInstance, level, pos);
            // A null result is printed as "null" here by string concatenation.
            source.sendSuccess(() -> Component.literal("§7Wywołano getContaining: " + subLevel), true);

            // A non-null containing sub-level is what classifies the block as physical; null means
            // a static world block.
            if (subLevel != null) {
                // This is a physical block in a Sable sub-level
                source.sendSuccess(() -> Component.literal("§aFIZYCZNY BLOK SABLE"), true);
                source.sendSuccess(() -> Component.literal("§7SubLevel: §f" + subLevel.toString()), true);
            } else {
                // This is a static block (not physical)
                source.sendSuccess(() -> Component.literal("§7Statyczny blok (nie fizyczny)"), true);
            }

        } catch (ClassNotFoundException e) {
            // The specific reflection exceptions are caught before Exception, which would
            // otherwise absorb them. Errors thrown inside the invoked methods arrive wrapped and
            // reach the last branch.
            source.sendSuccess(() -> Component.literal("§cSable API nie znalezione: " + e.getMessage()), true);
        } catch (NoSuchFieldException e) {
            source.sendSuccess(() -> Component.literal("§cPole INSTANCE nie znalezione: " + e.getMessage()), true);
        } catch (NoSuchMethodException e) {
            source.sendSuccess(() -> Component.literal("§cMetoda getContaining nie znaleziona: " + e.getMessage()), true);
        } catch (Exception e) {
            source.sendSuccess(() -> Component.literal("§cBłąd Sable API: " + e.getClass().getSimpleName() + " - " + e.getMessage()), true);
            // Also writes the full stack trace to standard error for anything not matched above.
            e.printStackTrace();
        }

        // Returns 1 whatever the probe found, since every probe failure has already been reported
        // as a message.
        return 1;
    }
}
