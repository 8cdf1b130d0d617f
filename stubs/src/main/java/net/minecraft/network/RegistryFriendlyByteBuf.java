// Stand-in for Minecraft 1.21.1's RegistryFriendlyByteBuf (not the real game).
package net.minecraft.network;

import java.util.ArrayDeque;
import net.minecraft.core.BlockPos;

public class RegistryFriendlyByteBuf {
    private final ArrayDeque<Long> data = new ArrayDeque<>();

    public RegistryFriendlyByteBuf writeBlockPos(BlockPos pos) {
        data.add(pos.asLong());
        return this;
    }

    public BlockPos readBlockPos() {
        return BlockPos.of(data.remove());
    }
}
