/*
 * Runs block scans around a uranium position spread across several ticks, and keeps a radiation
 * value for each player. startScan queues a ScanState that holds an 11×11×11 cube of positions.
 * Each server-side post-tick of that player then advances the scan by up to BLOCKS_PER_TICK
 * positions, recording non-air blocks together with a flag from checkIfPhysical. When the cube is
 * exhausted, the results go to the player as chat lines and the scan is dropped. activeScans and
 * playerRadiation are static collections shared by all callers, with no locking.
 */
package com.galnorel.radiation;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber
public class RadiationManager {
    
    /**
     * Half-width of the cube. Covering center±5 gives 11 positions per axis, 1331 in total.
     */
    private static final int SCAN_RADIUS = 5;
    /**
     * At 1331 positions and 11 per tick, a full scan takes 121 ticks of the scanning player.
     */
    private static final int BLOCKS_PER_TICK = 11;
    
    /**
     * Progress of one player's scan. currentIndex is the next entry of positionsToCheck and only
     * ever grows, and results collects finds in scan order.
     */
    public static class ScanState {
        public final BlockPos centerPos;
        public final Level level;
        public final Player player;
        public int currentIndex;
        public final List<BlockPos> positionsToCheck;
        public final List<BlockScanResult> results;
        
        public ScanState(BlockPos centerPos, Level level, Player player) {
            this.centerPos = centerPos;
            this.level = level;
            this.player = player;
            this.currentIndex = 0;
            this.positionsToCheck = generatePositionsToCheck(centerPos);
            this.results = new ObjectArrayList<>();
        }
        
        /**
         * Builds the list with x outermost and z innermost, so index 0 is the minimum corner and
         * the last index is the maximum corner.
         */
        private List<BlockPos> generatePositionsToCheck(BlockPos center) {
            List<BlockPos> positions = new ObjectArrayList<>();
            
            int minX = center.getX() - SCAN_RADIUS;
            int minY = center.getY() - SCAN_RADIUS;
            int minZ = center.getZ() - SCAN_RADIUS;
            int maxX = center.getX() + SCAN_RADIUS;
            int maxY = center.getY() + SCAN_RADIUS;
            int maxZ = center.getZ() + SCAN_RADIUS;
            
            for (int x = minX; x <= maxX; x++) {
                for (int y = minY; y <= maxY; y++) {
                    for (int z = minZ; z <= maxZ; z++) {
                        positions.add(new BlockPos(x, y, z));
                    }
                }
            }
            
            return positions;
        }
    }
    
    /**
     * One non-air block found by a scan. isPhysical is the checkIfPhysical answer taken at the
     * tick that position was read.
     */
    public static class BlockScanResult {
        public final BlockPos pos;
        public final BlockState state;
        public final boolean isPhysical;
        
        public BlockScanResult(BlockPos pos, BlockState state, boolean isPhysical) {
            this.pos = pos;
            this.state = state;
            this.isPhysical = isPhysical;
        }
    }
    
    private static final ObjectArrayList<ScanState> activeScans = new ObjectArrayList<>();
    /**
     * Radiation keyed by player UUID. Unknown players read as 0.0, and setPlayerRadiation
     * overwrites any earlier value.
     */
    private static final Map<UUID, Double> playerRadiation = new HashMap<>();

    public static double getPlayerRadiation(UUID playerUUID) {
        return playerRadiation.getOrDefault(playerUUID, 0.0);
    }
    
    public static void setPlayerRadiation(UUID playerUUID, double radiation) {
        playerRadiation.put(playerUUID, radiation);
    }
    
    public static void startScan(BlockPos uraniumPos, Level level, Player player) {
        // A new scan replaces any running scan for the same player object, matched by identity.
        // Because startScan is the only place that adds, each player has at most one entry, and
        // the findFirst in onPlayerTick sees it.
        activeScans.removeIf(scan -> scan.player == player);
        activeScans.add(new ScanState(uraniumPos, level, player));
    }
    
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        
        // Scans live on the server thread; the client's player tick leaves the list alone.
        if (player.level().isClientSide()) return;
        
        // Linear search over all active scans on every tick. Players without a scan stop here.
        ScanState scan = activeScans.stream()
            .filter(s -> s.player == player)
            .findFirst()
            .orElse(null);
        
        if (scan == null) return;
        
        // Stops after BLOCKS_PER_TICK reads or at the end of the list, whichever comes first. Each
        // block is read when visited, so results reflect the world at that tick.
        for (int i = 0; i < BLOCKS_PER_TICK && scan.currentIndex < scan.positionsToCheck.size(); i++) {
            BlockPos pos = scan.positionsToCheck.get(scan.currentIndex);
            BlockState state = scan.level.getBlockState(pos);
            
            boolean isPhysical = checkIfPhysical(scan.level, pos);
            
            // Air positions still advance the index but add no result, so the reported count
            // covers non-air blocks only.
            if (!state.isAir()) {
                scan.results.add(new BlockScanResult(pos, state, isPhysical));
            }
            
            scan.currentIndex++;
        }
        
        // Checked after the loop, so a scan that finishes partway through a tick reports on that
        // same tick.
        if (scan.currentIndex >= scan.positionsToCheck.size()) {
            displayResults(scan);
            activeScans.remove(scan);
        }
    }
    
    // Asks Sable via reflection whether the position belongs to a sub-level; any failure counts as static
    private static boolean checkIfPhysical(Level level, BlockPos pos) {
        try {
            // The Sable class is looked up by name on every call, so this works without a
            // compile-time dependency.
            Class<?> sableCompanionClass = Class.forName("dev.ryanhcode.sable.companion.SableCompanion");
            Object instance = sableCompanionClass.getField("INSTANCE").get(null);
            Class<?> vec3iClass = Class.forName("net.minecraft.core.Vec3i");
            Object subLevelAccess = sableCompanionClass.getMethod("getContaining", Level.class, vec3iClass)
                .invoke(instance, level, pos);
            
            // A non-null result from getContaining means a sub-level contains pos.
            return subLevelAccess != null;
            
        } catch (Exception e) {
            return false;
        }
    }
    
    private static void displayResults(ScanState scan) {
        scan.player.sendSystemMessage(Component.literal("§6=== BLOKI W POBLIŻU URANU ==="));
        scan.player.sendSystemMessage(Component.literal("§eZnaleziono: §f" + scan.results.size() + " bloków"));
        scan.player.sendSystemMessage(Component.literal("§7--- Lista bloków ---"));
        
        for (BlockScanResult result : scan.results) {
            String blockName = result.state.getBlock().getName().getString();
            String type = result.isPhysical ? "§e[FIZYCZNE]" : "§7[STATYCZNE]";
            // One message per found block, so a solid cube can produce up to 1331 lines.
            scan.player.sendSystemMessage(Component.literal(
                String.format("%s §f%s at %s", type, blockName, result.pos)
            ));
        }
    }
}
