package com.galnorel.pressure.box;

import com.galnorel.block.ModBlocks;
import com.galnorel.block.entity.PressureBoxStarterBlockEntity;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

/**
 * All detected pressure boxes, keyed by minPos.asLong(). One static map serves every level; boxes
 * are found from their starter, changed by wall breaks and restored from saved starters.
 */
public class PressureBoxManager {
    private static final Long2ObjectMap<PressureBox> pressureBoxes = new Long2ObjectOpenHashMap<>();
    /**
     * The flood fill from a starter stops once it has gathered this many blocks.
     */
    private static final int MAX_BLOCKS = 4096;

    /**
     * The live map; callers iterate and remove from it directly.
     */
    public static Long2ObjectMap<PressureBox> getPressureBoxes() {
        return pressureBoxes;
    }

    /**
     * The first box whose bounds, inclusive on every face, hold pos; null if none does.
     */
    public static PressureBox getBoxAt(LevelAccessor level, BlockPos pos) {
        for (PressureBox box : pressureBoxes.values()) {
            if (PressureBoxEventHandler.isInsideBox(pos, box)) {
                return box;
            }
        }
        return null;
    }

    /**
     * Gathers the face-connected wall blocks from the starter; their bounding box is the box. Each
     * side must be at least 3 blocks long so that there is an inside.
     */
    public static void onBlockPlace(LevelAccessor level, BlockPos pos, BlockState state) {
        Set<BlockPos> found = new HashSet<>();
        ArrayDeque<BlockPos> queue = new ArrayDeque<>();
        found.add(pos);
        queue.add(pos);
        while (!queue.isEmpty() && found.size() < MAX_BLOCKS) {
            BlockPos current = queue.poll();
            for (Direction direction : Direction.values()) {
                BlockPos next = current.relative(direction);
                if (found.size() < MAX_BLOCKS && !found.contains(next) && isWall(level.getBlockState(next))) {
                    found.add(next);
                    queue.add(next);
                }
            }
        }

        int minX = pos.getX(), minY = pos.getY(), minZ = pos.getZ();
        int maxX = minX, maxY = minY, maxZ = minZ;
        for (BlockPos p : found) {
            minX = Math.min(minX, p.getX());
            minY = Math.min(minY, p.getY());
            minZ = Math.min(minZ, p.getZ());
            maxX = Math.max(maxX, p.getX());
            maxY = Math.max(maxY, p.getY());
            maxZ = Math.max(maxZ, p.getZ());
        }
        if (maxX - minX < 2 || maxY - minY < 2 || maxZ - minZ < 2) {
            return;
        }

        BlockPos minPos = new BlockPos(minX, minY, minZ);
        BlockPos maxPos = new BlockPos(maxX, maxY, maxZ);
        pressureBoxes.put(minPos.asLong(), createBox(level, minPos, maxPos, null));
        if (level.getBlockEntity(pos) instanceof PressureBoxStarterBlockEntity starter) {
            starter.setBoxBounds(minPos, maxPos);
        }
    }

    /**
     * Runs before the block is gone. A starter inside a box removes that box; a wall block on its
     * shell replaces it by one whose leaks count the broken position, with the same bars and
     * temperature.
     */
    public static void onBlockBreak(LevelAccessor level, BlockPos pos, BlockState state) {
        PressureBox box = getBoxAt(level, pos);
        if (box == null) {
            return;
        }
        if (state.is(ModBlocks.PRESSURE_BOX_STARTER.get())) {
            pressureBoxes.remove(box.getMinPos().asLong());
        } else if (state.is(ModBlocks.PRESSURE_RESISTANT_METAL.get()) && isOnShell(pos, box.getMinPos(), box.getMaxPos())) {
            PressureBox newBox = createBox(level, box.getMinPos(), box.getMaxPos(), pos);
            newBox.setBars(box.getBars());
            newBox.setTemperature(box.getTemperature());
            pressureBoxes.put(box.getMinPos().asLong(), newBox);
        }
    }

    /**
     * No leak count is saved with the starter, so the restored box has none.
     */
    public static void restoreBoxFromBlockEntity(BlockPos starterPos, BlockPos minPos, BlockPos maxPos, double bars) {
        PressureBox box = new PressureBox(minPos, maxPos, 0, 0.0);
        box.setBars(bars);
        pressureBoxes.put(minPos.asLong(), box);
    }

    /**
     * Counts the shell positions holding no wall block (gone counts as empty); the percentage is
     * over the shell's size, e.g. 1 of the 98 shell blocks of a 5x5x5 box is about 1.02%.
     */
    private static PressureBox createBox(LevelAccessor level, BlockPos minPos, BlockPos maxPos, BlockPos gone) {
        int shell = 0;
        int leaks = 0;
        for (int x = minPos.getX(); x <= maxPos.getX(); x++) {
            for (int y = minPos.getY(); y <= maxPos.getY(); y++) {
                for (int z = minPos.getZ(); z <= maxPos.getZ(); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    if (isOnShell(pos, minPos, maxPos)) {
                        shell++;
                        if (pos.equals(gone) || !isWall(level.getBlockState(pos))) {
                            leaks++;
                        }
                    }
                }
            }
        }
        return new PressureBox(minPos, maxPos, leaks, leaks * 100.0 / shell);
    }

    private static boolean isWall(BlockState state) {
        return state.is(ModBlocks.PRESSURE_RESISTANT_METAL.get()) || state.is(ModBlocks.PRESSURE_BOX_STARTER.get());
    }

    /**
     * Assumes pos already lies inside the bounds.
     */
    private static boolean isOnShell(BlockPos pos, BlockPos minPos, BlockPos maxPos) {
        return pos.getX() == minPos.getX() || pos.getX() == maxPos.getX() ||
               pos.getY() == minPos.getY() || pos.getY() == maxPos.getY() ||
               pos.getZ() == minPos.getZ() || pos.getZ() == maxPos.getZ();
    }
}
