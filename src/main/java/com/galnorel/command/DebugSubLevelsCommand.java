/*
 * Registers debug_sub_levels, which lists every Sable sub-level whose bounds meet a cube centred
 * on the command source's block, giving each one's id and rotation point, and then a count. An
 * exception during the lookup is sent to the source as an error line and its stack trace is
 * printed. The command returns 1 in every case.
 */
package com.galnorel.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.companion.math.BoundingBox3d;
import dev.ryanhcode.sable.sublevel.SubLevel;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

import org.joml.Vector3dc;

public class DebugSubLevelsCommand {
    
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
            Commands.literal("debug_sub_levels")
                .executes(DebugSubLevelsCommand::debugSubLevels)
        );
    }
    
    private static int debugSubLevels(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        Level level = source.getLevel();
        // The source's exact position is reduced to the block that contains it, and the cube is
        // centred on that block.
        BlockPos pos = BlockPos.containing(source.getPosition());
        
        source.sendSuccess(() -> Component.literal("§e=== SUB-LEVELE SABLE W POBLIŻU ==="), true);
        
        try {
            // Ten sam sześcian 21x21x21, który skanuje UraniumBlockEntity
            int range = 10;
            // Corners lie range blocks either way on each axis. For example, a source at 0 64 0
            // gives a box from -10 54 -10 to 10 74 10.
            BoundingBox3d box = new BoundingBox3d(
                    pos.getX() - range, pos.getY() - range, pos.getZ() - range,
                    pos.getX() + range, pos.getY() + range, pos.getZ() + range);
            
            // A one-element array because the final message lambda captures the count; a plain
            // local changed in the loop could not be captured.
            int[] found = {0};
            for (SubLevel subLevel : Sable.HELPER.getAllIntersecting(level, box)) {
                found[0]++;
                // The rotation point of the sub-level's logical pose is printed as its location.
                Vector3dc point = subLevel.logicalPose().rotationPoint();
                source.sendSuccess(() -> Component.literal("§aSub-level: §f" + subLevel.getUniqueId()
                        + " §7punkt obrotu: §f" + point.x() + ", " + point.y() + ", " + point.z()), true);
            }
            
            source.sendSuccess(() -> Component.literal("§aZnaleziono: §f" + found[0] + " §7sub-leveli"), true);
            
        } catch (Exception e) {
            // The exception's class name and message are sent instead of rethrowing, so the player
            // sees what failed and the command still ends normally.
            source.sendSuccess(() -> Component.literal("§cBłąd: " + e.getClass().getSimpleName() + " - " + e.getMessage()), true);
            e.printStackTrace();
        }
        
        return 1;
    }
}
