// Stand-in for Minecraft 1.21.1's Level (not the real game): blocks and block entities kept in chunks of 16x16
// columns at any coordinates; unknown positions read as air.
package net.minecraft.world.level;

import it.unimi.dsi.fastutil.longs.Long2ObjectLinkedOpenHashMap;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.Vec3;

public abstract class Level implements LevelAccessor {
    private final boolean isClientSide;
    protected final Long2ObjectLinkedOpenHashMap<LevelChunk> chunks = new Long2ObjectLinkedOpenHashMap<>();
    /** Live block entities with a ticker, in placement order. */
    protected final Map<BlockEntity, BlockEntityTicker<?>> tickers = new LinkedHashMap<>();

    protected Level(boolean isClientSide) { this.isClientSide = isClientSide; }

    @Override public boolean isClientSide() { return isClientSide; }
    @Override public MinecraftServer getServer() { return null; }
    public abstract List<? extends Player> players();

    /** The chunk, made empty if it was not there yet. */
    public LevelChunk getChunk(int x, int z) { return chunks.computeIfAbsent(ChunkPos.asLong(x, z), k -> new LevelChunk(this, new ChunkPos(x, z))); }

    public LevelChunk getChunkAt(BlockPos pos) { return getChunk(pos.getX() >> 4, pos.getZ() >> 4); }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        LevelChunk c = chunks.get(ChunkPos.asLong(pos.getX() >> 4, pos.getZ() >> 4));
        return c == null ? Blocks.AIR.defaultBlockState() : c.getBlockState(pos);
    }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        LevelChunk c = chunks.get(ChunkPos.asLong(pos.getX() >> 4, pos.getZ() >> 4));
        return c == null ? null : c.getBlockEntity(pos);
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) { return setBlock(pos, state, flags, 512); }

    /**
     * As the game: a changed block loses its block entity, an EntityBlock gets one (level set, stored, onLoad, ticker);
     * flag 1 notifies the neighbours, and unless flag 16 is set the neighbours' shapes are updated.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        LevelChunk chunk = getChunkAt(pos);
        BlockState old = chunk.setBlockState(pos, state, false);
        if (old == null) return false;
        pos = pos.immutable();
        BlockEntity be = chunk.getBlockEntity(pos);
        if (be != null && old.getBlock() != state.getBlock()) {
            chunk.removeBlockEntity(pos);
            be.setRemoved();
            tickers.remove(be);
            be = null;
        }
        if (state.getBlock() instanceof EntityBlock eb) {
            if (be != null) be.setBlockState(state);
            else if ((be = eb.newBlockEntity(pos, state)) != null) {
                be.setLevel(this);
                chunk.setBlockEntity(be);
                be.onLoad();
            }
            BlockEntityTicker<?> t = be == null ? null : eb.getTicker(this, state, be.getType());
            if (t != null) tickers.put(be, t);
            else if (be != null) tickers.remove(be);
        }
        if ((flags & 1) != 0) updateNeighborsAt(pos, old.getBlock());
        if ((flags & 16) == 0 && recursionLeft > 0)
            for (Direction d : Direction.values()) {
                BlockPos n = pos.relative(d);
                BlockState ns = getBlockState(n), shaped = ns.updateShape(d.getOpposite(), state, this, n, pos);
                if (!shaped.equals(ns)) setBlock(n, shaped, flags & ~33, recursionLeft - 1);
            }
        return true;
    }

    public void updateNeighborsAt(BlockPos pos, Block block) {
        for (Direction d : Direction.values()) getBlockState(pos.relative(d)).handleNeighborChanged(this, pos.relative(d), block, pos, false);
    }

    /** The strongest signal of the six neighbours. */
    public int getBestNeighborSignal(BlockPos pos) {
        int best = 0;
        for (Direction d : Direction.values()) best = Math.max(best, getBlockState(pos.relative(d)).getSignal(this, pos.relative(d), d));
        return best;
    }

    /** Takes away every block whose centre lies within the radius (unless NONE); no fire, drops or damage. */
    public void explode(Entity source, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
        if (interaction == ExplosionInteraction.NONE) return;
        Vec3 centre = new Vec3(x, y, z);
        BlockPos c = BlockPos.containing(centre);
        int r = (int) Math.ceil(radius);
        for (int dx = -r; dx <= r; dx++)
            for (int dy = -r; dy <= r; dy++)
                for (int dz = -r; dz <= r; dz++) {
                    BlockPos p = c.offset(dx, dy, dz);
                    if (Vec3.atCenterOf(p).distanceTo(centre) <= radius && !getBlockState(p).isAir()) setBlock(p, Blocks.AIR.defaultBlockState(), 3);
                }
    }

    public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT, TRIGGER }
}
