/*
 * Registers `/scan_physical_blocks`, which probes a coarse lattice of fixed world positions,
 * independent of where the source stands, using the reflective SableCompanion `isInPlotGrid`
 * check. It reports each in-grid position whose block's string form contains "radiation_shield".
 * Counters live in one-element arrays because the lambdas given to `sendSuccess` may only capture
 * effectively final locals. Any exception aborts the rest of the scan and is reported as one
 * message; the command returns 1 either way.
 */
package com.galnorel.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ScanPhysicalBlocksCommand {
    
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
            Commands.literal("scan_physical_blocks")
                .executes(ScanPhysicalBlocksCommand::scanPhysicalBlocks)
        );
    }
    
    private static int scanPhysicalBlocks(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        Level level = source.getLevel();
        
        source.sendSuccess(() -> Component.literal("§e=== SKANOWANIE FIZYCZNYCH BLOKÓW RADIATION_SHIELD ==="), true);
        source.sendSuccess(() -> Component.literal("§7Skanowanie plot grid wokół gracza..."), true);
        
        try {
            Class<?> sableCompanionClass = Class.forName("dev.ryanhcode.sable.companion.SableCompanion");
            Object instance = sableCompanionClass.getField("INSTANCE").get(null);
            
            // The array reference stays final while its element changes, which is what lets the
            // closing summary lambdas read the counts.
            int[] found = {0};
            int[] scanned = {0};
            
            // Skanuj plot grid co 1 000 000 bloków w poziomie i co 16 w pionie
            int range = 10_000_000;
            // Steps of 1 000 000 from -10 000 000 to 10 000 000 inclusive give 21 x and 21 z
            // values; y runs from -64 to 320 in steps of 16, giving 25 values. That makes 21 × 21
            // × 25 = 11 025 positions, the count `scanned[0]` reports after a full run.
            for (int x = -range; x <= range; x += 1_000_000) {
                for (int z = -range; z <= range; z += 1_000_000) {
                    for (int y = -64; y <= 320; y += 16) {
                        BlockPos pos = new BlockPos(x, y, z);
                        scanned[0]++;
                        
                        // Sprawdź czy jest w plot grid
                        Class<?> vec3iClass = Class.forName("net.minecraft.core.Vec3i");
                        // The reflective call returns a boxed Boolean, which the cast unboxes.
                        boolean isInGrid = (boolean) sableCompanionClass.getMethod("isInPlotGrid", Level.class, vec3iClass)
                                .invoke(instance, level, pos);
                        
                        if (isInGrid) {
                            // To jest fizyczny blok - sprawdź co to za blok
                            BlockState blockState = level.getBlockState(pos);
                            // Matching is by substring of the block's `toString`, so any block
                            // whose description contains "radiation_shield" counts.
                            if (blockState.getBlock().toString().contains("radiation_shield")) {
                                found[0]++;
                                // `pos` is a fresh local each iteration, so each message keeps its
                                // own coordinates.
                                source.sendSuccess(() -> Component.literal("§aZnaleziono fizyczny blok RADIATION_SHIELD: §f" + pos), true);
                            }
                        }
                    }
                }
            }
            
            source.sendSuccess(() -> Component.literal("§7Przeskanowano: §f" + scanned[0] + " §7pozycji"), true);
            source.sendSuccess(() -> Component.literal("§aZnaleziono: §f" + found[0] + " §7fizycznych bloków RADIATION_SHIELD"), true);
            
        } catch (Exception e) {
            // A failure partway through means the two summary lines above are never sent, only
            // this error.
            source.sendSuccess(() -> Component.literal("§cBłąd: " + e.getClass().getSimpleName() + " - " + e.getMessage()), true);
            e.printStackTrace();
        }
        
        return 1;
    }
}
