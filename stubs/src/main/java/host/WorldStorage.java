// Stand-in host glue (no part of the game): the level as JSON in the world folder: per non-air block its position,
// block id, state property values and its block entity's saved tag.
package host;

import com.google.gson.*;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.chunk.LevelChunk;

/**
 * save writes each block that findBlocks reports in the loaded chunks to blocks.json as an Entry.
 * load reads them back and sets each known block with its saved property values; a property name
 * or value the block lacks leaves that property at its default. Tags go into the entities only
 * after every block is placed. It returns the touched chunks once each, in placement order, and
 * nothing when the file is missing.
 */
public final class WorldStorage {
    // Tag numbers come back exact; CompoundTag's getters take any number.
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().serializeSpecialFloatingPointValues()
            .setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER).create();

    private record Entry(int x, int y, int z, String block, Map<String, String> state, CompoundTag tag) {}

    public static void save(ServerLevel level, Path dir) {
        List<Entry> out = new ArrayList<>();
        for (LevelChunk chunk : level.getLoadedChunks())
            chunk.findBlocks(s -> true, (pos, state) -> {
                Map<String, String> values = new TreeMap<>();
                state.getValues().forEach((p, v) -> values.put(p.getName(), v.toString()));
                BlockEntity be = chunk.getBlockEntity(pos);
                out.add(new Entry(pos.getX(), pos.getY(), pos.getZ(), BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString(), values,
                        be == null ? null : be.saveWithoutMetadata(null)));
            });
        try {
            Files.createDirectories(dir);
            Files.writeString(dir.resolve("blocks.json"), GSON.toJson(out));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Sets the saved blocks as they were (their entities made, with onLoad), then loads each entity's tag. */
    public static List<LevelChunk> load(ServerLevel level, Path dir) {
        Path file = dir.resolve("blocks.json");
        Set<LevelChunk> chunks = new LinkedHashSet<>();
        if (!Files.exists(file)) return new ArrayList<>();
        Entry[] entries;
        try {
            entries = GSON.fromJson(Files.readString(file), Entry[].class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (Entry e : entries) {
            Block block = BuiltInRegistries.BLOCK.get(ResourceLocation.parse(e.block));
            if (block == null) {
                System.out.println("Unknown block " + e.block + " in the saved world, left out");
                continue;
            }
            BlockState state = block.defaultBlockState();
            for (Map.Entry<String, String> v : e.state.entrySet()) {
                Property<?> p = block.getStateDefinition().getProperty(v.getKey());
                if (p != null) state = with(state, p, v.getValue());
            }
            BlockPos pos = new BlockPos(e.x, e.y, e.z);
            level.setBlock(pos, state, Block.UPDATE_KNOWN_SHAPE); // no neighbour updates: the states are as saved
            chunks.add(level.getChunkAt(pos));
        }
        for (Entry e : entries) {
            BlockEntity be = e.tag == null ? null : level.getBlockEntity(new BlockPos(e.x, e.y, e.z));
            if (be != null) be.loadWithComponents(e.tag, null);
        }
        return new ArrayList<>(chunks);
    }

    private static <T extends Comparable<T>> BlockState with(BlockState s, Property<T> p, String v) {
        return p.getValue(v).map(x -> s.setValue(p, x)).orElse(s);
    }
}
