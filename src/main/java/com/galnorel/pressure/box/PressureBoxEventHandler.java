/*
 * Drives pressure boxes from server-side NeoForge events. Place and break events forward starter
 * and metal changes to PressureBoxManager and clear the cached starter and pump positions of any
 * box covering the changed block. Chunk loads rebuild boxes from the corners and bars saved in
 * starter block entities. Each post level tick walks a copy of every registered box, converting
 * fluids every 40 ticks, checking for explosion every 20, updating a pump every tick and syncing
 * the starter every 5, then ticks water pair block entities near players every 10.
 */
package com.galnorel.pressure.box;

import com.galnorel.ThermalKineticExpansion;
import com.galnorel.block.ModBlocks;
import com.galnorel.block.entity.PressureBoxStarterBlockEntity;
import com.galnorel.block.entity.PressurePumpBlockEntity;
import com.galnorel.block.entity.WaterPairBlockEntity;
import com.galnorel.fluid.ModFluidsRegistry;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import it.unimi.dsi.fastutil.objects.ObjectIterator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

@EventBusSubscriber
public class PressureBoxEventHandler {

    /**
     * Incremented by every server-side level's post tick, so with several levels loaded the modulo
     * cadences count level ticks rather than game ticks; nothing here resets it.
     */
    private static int tickCounter = 0;

    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        if (event.getLevel().isClientSide()) {
            return;
        }

        BlockPos pos = event.getPos();
        BlockState state = event.getLevel().getBlockState(pos);

        // Notify when a pressure box starter block is placed
        if (!event.getLevel().isClientSide() && state.is(ModBlocks.PRESSURE_BOX_STARTER.get())) {
            // Only a starter placement reaches the manager; any other block, including pressure
            // resistant metal, only clears the cache of a box it lands in.
            PressureBoxManager.onBlockPlace(event.getLevel(), pos, state);
        }

        // Invalidate cache for boxes containing this position
        invalidateCacheForPosition(event.getLevel(), pos);
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        LevelAccessor level = event.getLevel();
        BlockPos pos = event.getPos();
        // The break event carries the state before removal, so the check sees the block being
        // broken rather than air.
        BlockState state = event.getState();

        if (!level.isClientSide() && (state.is(ModBlocks.PRESSURE_RESISTANT_METAL.get())
                || state.is(ModBlocks.PRESSURE_BOX_STARTER.get()))) {
            PressureBoxManager.onBlockBreak(level, pos, state);
        }

        // Invalidate cache for boxes containing this position
        invalidateCacheForPosition(level, pos);
    }

    private static void invalidateCacheForPosition(LevelAccessor level, BlockPos pos) {
        // Asks the manager which box covers pos; clearing its cache makes the next pump update and
        // starter sync rescan the whole region, so a pump or starter placed or broken inside is
        // found or dropped.
        PressureBox box = PressureBoxManager.getBoxAt(level, pos);
        if (box != null) {
            box.invalidateCache();
        }
    }

    static boolean isInsideBox(BlockPos pos, PressureBox box) {
        // Inclusive on both corners on every axis, so a block on the shell of the box counts as
        // inside.
        return pos.getX() >= box.getMinPos().getX() && pos.getX() <= box.getMaxPos().getX() &&
               pos.getY() >= box.getMinPos().getY() && pos.getY() <= box.getMaxPos().getY() &&
               pos.getZ() >= box.getMinPos().getZ() && pos.getZ() <= box.getMaxPos().getZ();
    }

    @SubscribeEvent
    public static void onChunkLoad(ChunkEvent.Load event) {
        if (event.getLevel().isClientSide()) {
            return;
        }

        ChunkAccess chunk = event.getChunk();
        // Only a LevelChunk exposes its block entity map; other chunk kinds are skipped.
        if (!(chunk instanceof LevelChunk levelChunk)) {
            return;
        }

        // Scan for pressure box starter block entities in this chunk
        for (BlockPos pos : levelChunk.getBlockEntities().keySet()) {
            BlockEntity be = levelChunk.getBlockEntity(pos);
            if (be instanceof PressureBoxStarterBlockEntity starterBE) {
                BlockPos minPos = starterBE.getMinPos();
                BlockPos maxPos = starterBE.getMaxPos();

                // A starter without both saved corners has no box to rebuild; a restored box takes
                // the starter's position and its saved bars.
                if (minPos != null && maxPos != null) {
                    double bars = starterBE.getBars();

                    // Restore the box
                    PressureBoxManager.restoreBoxFromBlockEntity(pos, minPos, maxPos, bars);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onLevelTick(LevelTickEvent.Post event) {
        if (event.getLevel().isClientSide()) {
            return;
        }

        tickCounter++;

        // Process all boxes with different cadences
        // Process fluid conversion every 40 ticks (2 seconds)
        boolean shouldCheckFluids = (tickCounter % 40) == 0;
        // Process explosion checks every 20 ticks (1 second)
        boolean shouldCheckExplosion = (tickCounter % 20) == 0;
        // Process pressure sync every 5 ticks (0.25 seconds)
        boolean shouldSyncPressure = (tickCounter % 5) == 0;

        // A copy, because an explosion removes its box from the map during the loop.
        ObjectIterator<PressureBox> iterator =
                new ObjectArrayList<>(PressureBoxManager.getPressureBoxes().values()).iterator();
        // Per box the order is fluids, explosion, pump, then starter sync; a box removed by an
        // explosion stays in the copy, so it still gets its pump update and sync on that pass. At
        // counter 40 every cadence fires, at 20 explosion and sync but not fluids, at 25 sync
        // only.
        while (iterator.hasNext()) {
            PressureBox box = iterator.next();

            if (shouldCheckFluids) {
                convertFluidsInBox(event.getLevel(), box);
            }

            if (shouldCheckExplosion) {
                checkExplosion(event.getLevel(), box);
            }

            updatePressurePumps(event.getLevel(), box);

            if (shouldSyncPressure) {
                syncPressureToStarter(event.getLevel(), box);
            }
        }

        // Check for water pair entities every 10 ticks (0.5 seconds)
        if ((tickCounter % 10) == 0) {
            checkWaterPairEntities(event.getLevel());
        }
    }

    /**
     * Ticks water pair block entities near this level's players. A chunk near several players is
     * ticked once.
     */
    private static void checkWaterPairEntities(Level level) {
        // Membership is by chunk object; when add returns false the chunk was already visited for
        // an earlier player and is skipped.
        Set<LevelChunk> checkedChunks = new HashSet<>();
        // Check chunks around each player in this level for water pair entities
        for (Player player : level.players()) {
            int chunkX = player.chunkPosition().x;
            int chunkZ = player.chunkPosition().z;

            // Check a 7x7 chunk area around each player
            for (int cx = chunkX - 3; cx <= chunkX + 3; cx++) {
                for (int cz = chunkZ - 3; cz <= chunkZ + 3; cz++) {
                    LevelChunk chunk = level.getChunk(cx, cz);
                    if (chunk != null && checkedChunks.add(chunk)) {
                        // A copy, because a tick that removes its block removes the entity from the chunk.
                        for (BlockEntity be : new ArrayList<>(chunk.getBlockEntities().values())) {
                            if (be instanceof WaterPairBlockEntity waterPairEntity) {
                                WaterPairBlockEntity.tick(level, waterPairEntity.getBlockPos(), level.getBlockState(waterPairEntity.getBlockPos()), waterPairEntity);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Visits every block of the region once per call, so a 10x10x10 box reads 1000 states every 40
     * ticks. Water above 100 degrees becomes water pair and water pair at or below 100 turns back
     * to water, each keeping its LiquidBlock.LEVEL so a flowing block keeps its height; flag 3
     * both notifies neighbours and sends the change to clients.
     */
    private static void convertFluidsInBox(Level level, PressureBox box) {
        BlockPos minPos = box.getMinPos();
        BlockPos maxPos = box.getMaxPos();
        double temperature = box.getTemperature();
        double bars = box.getCalculatedBars(); // Include temperature in pressure calculation
        double boilingPoint = 100.0;
        double vaporizationTemp = 100.0 + (bars * 20.0);

        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();

        // Iterate through all positions in the box
        for (int x = minPos.getX(); x <= maxPos.getX(); x++) {
            for (int y = minPos.getY(); y <= maxPos.getY(); y++) {
                for (int z = minPos.getZ(); z <= maxPos.getZ(); z++) {
                    // One mutable position is reused for every block so the scan does not allocate
                    // per visit, and each branch tests the state read here, so a block converted
                    // in this pass is not revisited.
                    mutablePos.set(x, y, z);
                    BlockState state = level.getBlockState(mutablePos);

                    // Convert water to boiling state
                    if (temperature > boilingPoint && state.is(Blocks.WATER)) {
                        // Convert water to water_pair fluid block
                        level.setBlock(mutablePos,
                                ModFluidsRegistry.WATER_PAIR_BLOCK.get().defaultBlockState().setValue(LiquidBlock.LEVEL, state.getValue(LiquidBlock.LEVEL)), 3);
                    } else if (temperature <= boilingPoint && state.is(ModFluidsRegistry.WATER_PAIR_BLOCK.get())) {
                        // Convert water_pair back to normal water
                        level.setBlock(mutablePos,
                                Blocks.WATER.defaultBlockState().setValue(LiquidBlock.LEVEL, state.getValue(LiquidBlock.LEVEL)), 3);
                    }
                    // Vaporize water_pair once the temperature exceeds the vaporization point
                    else if (state.is(ModFluidsRegistry.WATER_PAIR_BLOCK.get()) && temperature > vaporizationTemp) {
                        // Replace water_pair with air
                        level.setBlock(mutablePos,
                                Blocks.AIR.defaultBlockState(), 3);
                    }
                }
            }
        }
    }

    /**
     * Pushes the box's stored bars and temperature, not the calculated bars, to one starter. The
     * cached position is tried first; if it no longer holds a starter, the whole cache, pump
     * position included, is dropped and the region is scanned x, then y, then z, caching the first
     * starter found. If none is found, nothing is written and the scan repeats on the next sync.
     */
    private static void syncPressureToStarter(Level level, PressureBox box) {
        // Use cached starter position if available
        BlockPos cachedPos = box.getCachedStarterPos();
        if (box.isCacheValid() && cachedPos != null) {
            BlockEntity be = level.getBlockEntity(cachedPos);
            if (be instanceof PressureBoxStarterBlockEntity starterBE) {
                starterBE.setBars(box.getBars());
                starterBE.setTemperature(box.getTemperature());
                return;
            } else {
                // Cache invalid, fall through to find new starter
                box.invalidateCache();
            }
        }

        // Find starter position
        BlockPos minPos = box.getMinPos();
        BlockPos maxPos = box.getMaxPos();

        for (int x = minPos.getX(); x <= maxPos.getX(); x++) {
            for (int y = minPos.getY(); y <= maxPos.getY(); y++) {
                for (int z = minPos.getZ(); z <= maxPos.getZ(); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockEntity be = level.getBlockEntity(pos);

                    if (be instanceof PressureBoxStarterBlockEntity starterBE) {
                        starterBE.setBars(box.getBars());
                        starterBE.setTemperature(box.getTemperature());
                        // Cache the position
                        box.setCachedStarterPos(pos);
                        // One flag covers both positions, so setting it here with no pump cached
                        // still works: the pump path also requires its own position to be non-null
                        // before trusting the cache.
                        box.setCacheValid(true);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Runs every tick and updates only the first pump found, in the same x, y, z order as the
     * starter scan. With a cached pump the cost is one lookup; a box with no pump rescans its
     * volume each tick, 1000 block entity lookups for a 10x10x10 box.
     */
    private static void updatePressurePumps(Level level, PressureBox box) {
        // Use cached pump position if available
        BlockPos cachedPos = box.getCachedPumpPos();
        if (box.isCacheValid() && cachedPos != null) {
            BlockEntity be = level.getBlockEntity(cachedPos);
            if (be instanceof PressurePumpBlockEntity pumpBE) {
                pumpBE.updatePressure();
                return;
            } else {
                // Cache invalid, fall through to find new pump
                box.invalidateCache();
            }
        }

        // Find pump position
        BlockPos minPos = box.getMinPos();
        BlockPos maxPos = box.getMaxPos();

        for (int x = minPos.getX(); x <= maxPos.getX(); x++) {
            for (int y = minPos.getY(); y <= maxPos.getY(); y++) {
                for (int z = minPos.getZ(); z <= maxPos.getZ(); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockEntity be = level.getBlockEntity(pos);

                    if (be instanceof PressurePumpBlockEntity pumpBE) {
                        pumpBE.updatePressure();
                        // Cache the position
                        box.setCachedPumpPos(pos);
                        box.setCacheValid(true);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Called every 20 ticks. The first check above 700 calculated bars starts the timer at zero
     * and later checks add 20 each, so the box explodes on the 94th check after the start (94 x 20
     * = 1880, the first total reaching 1875), about 1880 ticks later if pressure stays high. Any
     * check at or below 700 stops and zeroes the timer.
     */
    private static void checkExplosion(Level level, PressureBox box) {
        double pressure = box.getCalculatedBars(); // Use calculated pressure including temperature

        if (pressure > 700.0) {
            if (!box.isExplosionTimerActive()) {
                // Start explosion timer
                box.setExplosionTimerActive(true);
                box.setExplosionAccumulator(0);
                ThermalKineticExpansion.LOGGER.info(
                    "Pressure box explosion timer started! Pressure: {} bars", pressure);
            } else {
                // Accumulate explosion ticks (20 ticks per check = 1 second)
                box.addExplosionAccumulator(20);

                if (box.getExplosionAccumulator() >= 1875) {
                    // Trigger explosion
                    BlockPos minPos = box.getMinPos();
                    BlockPos maxPos = box.getMaxPos();
                    // Integer division truncates toward zero, so min x -5 and max x 2 give center
                    // x -1; the blast is placed at that block's middle.
                    BlockPos center = new BlockPos(
                        (minPos.getX() + maxPos.getX()) / 2,
                        (minPos.getY() + maxPos.getY()) / 2,
                        (minPos.getZ() + maxPos.getZ()) / 2
                    );

                    // Calculate explosion radius based on pressure above threshold
                    double excessPressure = pressure - 700.0;
                    // Radius grows by one per 50 bars of excess and caps at 10: 900 bars gives 4.0
                    // and anything from 1200 up gives 10.0, while just over 700 the radius is near
                    // zero.
                    double explosionRadius = Math.min(10.0, excessPressure / 50.0); // Scale radius with pressure

                    ThermalKineticExpansion.LOGGER.info(
                        "Pressure box EXPLODING! Pressure: {} bars, Radius: {}, Center: {}",
                        pressure, explosionRadius, center);

                    // Create explosion
                    if (level instanceof ServerLevel serverLevel) {
                        // The null source means no entity causes the blast; fire is on and block
                        // interaction lets it break blocks.
                        serverLevel.explode(null, center.getX() + 0.5, center.getY() + 0.5, center.getZ() + 0.5,
                            (float) explosionRadius, true, Level.ExplosionInteraction.BLOCK);
                    }

                    // Remove the destroyed box
                    PressureBoxManager.getPressureBoxes().remove(minPos.asLong());
                }
            }
        } else if (box.isExplosionTimerActive()) {
            // Pressure dropped below threshold, stop explosion timer
            box.setExplosionTimerActive(false);
            box.setExplosionAccumulator(0);
        }
    }
}
