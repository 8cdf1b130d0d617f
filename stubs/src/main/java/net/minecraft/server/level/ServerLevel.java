// Stand-in for Minecraft 1.21.1's ServerLevel (not the real game): the console server's one level.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.chunk.LevelChunk;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override public List<ServerPlayer> players() { return players; }
    @Override public MinecraftServer getServer() { return server; }
    public Collection<LevelChunk> getLoadedChunks() { return Collections.unmodifiableCollection(chunks.values()); }

    /** Runs every live block entity's ticker in placement order, with the state now at its position. */
    @SuppressWarnings("unchecked")
    public void tickBlockEntities() {
        for (Map.Entry<BlockEntity, BlockEntityTicker<?>> e : new ArrayList<>(tickers.entrySet())) {
            BlockEntity be = e.getKey();
            if (be.isRemoved()) tickers.remove(be);
            else ((BlockEntityTicker<BlockEntity>) e.getValue()).tick(this, be.getBlockPos(), getBlockState(be.getBlockPos()), be);
        }
    }
}
