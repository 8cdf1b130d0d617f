// Stand-in for NeoForge 21.1's ChunkEvent (not the real loader): only what callers use.
package net.neoforged.neoforge.event.level;

import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.neoforged.bus.api.Event;

public abstract class ChunkEvent extends Event {
    private final ChunkAccess chunk;
    private final LevelAccessor level;

    public ChunkEvent(ChunkAccess chunk, LevelAccessor level) {
        this.chunk = chunk;
        this.level = level;
    }

    public ChunkAccess getChunk() { return chunk; }
    public LevelAccessor getLevel() { return level; }

    // Posted for each chunk of a loaded world.
    public static class Load extends ChunkEvent {
        public Load(ChunkAccess chunk, LevelAccessor level) { super(chunk, level); }
    }
}
