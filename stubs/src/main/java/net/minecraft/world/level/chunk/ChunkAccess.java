// Stand-in for Minecraft 1.21.1's ChunkAccess (not the real game): the non-air blocks and the block entities of
// one 16x16 column.
package net.minecraft.world.level.chunk;

import it.unimi.dsi.fastutil.longs.Long2ObjectLinkedOpenHashMap;
import java.util.*;
import java.util.function.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public abstract class ChunkAccess implements BlockGetter {
    protected final ChunkPos chunkPos;
    private final Long2ObjectLinkedOpenHashMap<BlockState> states = new Long2ObjectLinkedOpenHashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();

    protected ChunkAccess(ChunkPos chunkPos) { this.chunkPos = chunkPos; }

    public ChunkPos getPos() { return chunkPos; }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        BlockState s = states.get(pos.asLong());
        return s == null ? Blocks.AIR.defaultBlockState() : s;
    }

    /** Returns the old state, or null when nothing changed. */
    public BlockState setBlockState(BlockPos pos, BlockState state, boolean isMoving) {
        BlockState old = getBlockState(pos);
        if (old.equals(state)) return null;
        if (state.isAir()) states.remove(pos.asLong());
        else states.put(pos.asLong(), state);
        return old;
    }

    @Override public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
    public void setBlockEntity(BlockEntity be) { blockEntities.put(be.getBlockPos(), be); }
    public void removeBlockEntity(BlockPos pos) { blockEntities.remove(pos); }

    /** Every non-air block the predicate takes, in the order they were set. */
    public void findBlocks(Predicate<BlockState> predicate, BiConsumer<BlockPos, BlockState> output) {
        states.long2ObjectEntrySet().forEach(e -> { if (predicate.test(e.getValue())) output.accept(BlockPos.of(e.getLongKey()), e.getValue()); });
    }
}
