// Stand-in for Minecraft 1.21.1's LevelChunk (not the real game): a chunk of a level.
package net.minecraft.world.level.chunk;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class LevelChunk extends ChunkAccess {
    private final Level level;

    public LevelChunk(Level level, ChunkPos pos) {
        super(pos);
        this.level = level;
    }

    public Level getLevel() { return level; }

    /** The chunk's own map, as in the game: changing a block while going through it fails. */
    public Map<BlockPos, BlockEntity> getBlockEntities() { return blockEntities; }
}
