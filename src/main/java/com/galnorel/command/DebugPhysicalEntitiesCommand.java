/*
 * Registers debug_physical_entities, which prints each entry in PhysicalEntityCache to the command
 * source with its name, shield count and seconds since its last update. A header comes first and a
 * total count last. The command takes no arguments, and no permission check is set in its
 * registration.
 */
package com.galnorel.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.galnorel.util.PhysicalEntityCache;

import java.util.Map;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

public class DebugPhysicalEntitiesCommand {
    
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
            Commands.literal("debug_physical_entities")
                .executes(DebugPhysicalEntitiesCommand::debugPhysicalEntities)
        );
    }
    
    private static int debugPhysicalEntities(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        Map<UUID, PhysicalEntityCache.EntityShieldData> entries = PhysicalEntityCache.getAll();
        long now = System.currentTimeMillis();
        
        source.sendSuccess(() -> Component.literal("§e=== CACHE FIZYCZNYCH OBIEKTÓW ==="), true);
        
        for (PhysicalEntityCache.EntityShieldData data : entries.values()) {
            // Age in whole seconds from the two millisecond timestamps, with the remainder
            // dropped. For example, an entry updated 2500 ms ago shows 2.
            long seconds = (now - data.lastUpdate) / 1000;
            source.sendSuccess(() -> Component.literal("§a" + data.entityName + " §7osłony: §f" + data.shieldCount
                    + " §7ostatnia aktualizacja: §f" + seconds + "s temu"), true);
        }
        
        // Counts every entry listed above; an empty cache prints only the header and a count of 0.
        source.sendSuccess(() -> Component.literal("§aZnaleziono: §f" + entries.size() + " §7obiektów"), true);
        // Always 1, so the command reports success whatever the cache holds.
        return 1;
    }
}
