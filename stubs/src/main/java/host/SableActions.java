// Stand-in console glue (no part of the game, Sable or Create): the actions `sublevel` and `shaft`.
package host;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.companion.math.BoundingBox3d;
import dev.ryanhcode.sable.sublevel.SubLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles two console actions and returns false only when the first word is neither. "shaft x y z
 * speed" places a shaft and gives its kinetic block entity that speed. "sublevel" takes two
 * corners in either order and adds a SubLevel whose plot corner is x = 1,000,000 × (existing count
 * + 1), z = 1,000,000, at the same y. It copies each non-air block and its entity tag there, then
 * clears the originals. For example, corners 0 64 0 and 2 66 3 with no sub-levels give plot corner
 * 1000000 64 1000000, so every block shifts by 1000000 in x and z.
 */
public final class SableActions {
    public static boolean handle(String[] words, ServerLevel level) {
        boolean sub = words[0].equals("sublevel");
        if (!sub && !words[0].equals("shaft")) return false;
        int[] n = new int[sub ? 6 : 3];
        float speed;
        if (words.length != n.length + (sub ? 1 : 2)) {
            System.out.println("Error: usage: " + (sub ? "sublevel x1 y1 z1 x2 y2 z2" : "shaft x y z <speed>"));
            return true;
        }
        try {
            for (int i = 0; i < n.length; i++) n[i] = Integer.parseInt(words[i + 1]);
            speed = sub ? 0 : Float.parseFloat(words[4]);
        } catch (NumberFormatException e) {
            System.out.println("Error: not a number: " + e.getMessage());
            return true;
        }
        if (!sub) {
            BlockPos pos = new BlockPos(n[0], n[1], n[2]);
            level.setBlock(pos, AllBlocks.SHAFT.defaultBlockState(), 3);
            if (level.getBlockEntity(pos) instanceof KineticBlockEntity k) k.setSpeed(speed);
            System.out.println("Shaft at " + n[0] + " " + n[1] + " " + n[2] + " turning at " + speed + " RPM");
            return true;
        }
        BlockPos min = new BlockPos(Math.min(n[0], n[3]), Math.min(n[1], n[4]), Math.min(n[2], n[5]));
        BlockPos max = new BlockPos(Math.max(n[0], n[3]), Math.max(n[1], n[4]), Math.max(n[2], n[5]));
        List<SubLevel> all = Sable.HELPER.getAll(level);
        BlockPos corner = new BlockPos(1_000_000 * (all.size() + 1), min.getY(), 1_000_000);
        int cx = corner.getX() - min.getX(), cz = corner.getZ() - min.getZ(); // world -> plot shift (y stays)
        SubLevel s = new SubLevel(new BoundingBox3d(min.getX(), min.getY(), min.getZ(), max.getX(), max.getY(), max.getZ()),
                new BoundingBox3d(corner.getX(), min.getY(), corner.getZ(), max.getX() + cx, max.getY(), max.getZ() + cz));
        all.add(s);
        // Copy every block (and its entity's data) into the plot first, then clear the region.
        List<BlockPos> moved = new ArrayList<>();
        for (int x = min.getX(); x <= max.getX(); x++)
            for (int y = min.getY(); y <= max.getY(); y++)
                for (int z = min.getZ(); z <= max.getZ(); z++) {
                    BlockPos from = new BlockPos(x, y, z);
                    BlockState state = level.getBlockState(from);
                    if (state.isAir()) continue;
                    BlockEntity be = level.getBlockEntity(from);
                    CompoundTag tag = be == null ? null : be.saveWithoutMetadata(null);
                    BlockPos to = from.offset(cx, 0, cz);
                    level.setBlock(to, state, 3);
                    BlockEntity copy = level.getBlockEntity(to);
                    if (tag != null && copy != null) copy.loadWithComponents(tag, null);
                    moved.add(from);
                }
        for (BlockPos p : moved) level.setBlock(p, Blocks.AIR.defaultBlockState(), 3);
        System.out.println("Sub-level " + s.getUniqueId() + " assembled: " + moved.size() + " blocks, plot at "
                + corner.getX() + " " + corner.getY() + " " + corner.getZ());
        return true;
    }
}
