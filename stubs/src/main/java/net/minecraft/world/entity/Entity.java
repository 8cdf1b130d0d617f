// Stand-in for Minecraft 1.21.1's Entity (not the real game): position, look, sneaking and pick().
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final Level level;
    protected UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot, xRot;
    private boolean shiftKeyDown;

    protected Entity(Level level) { this.level = level; }

    public Level level() { return level; }
    public UUID getUUID() { return uuid; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public ChunkPos chunkPosition() { return new ChunkPos(blockPosition().getX() >> 4, blockPosition().getZ() >> 4); }

    /**
     * This only stores the coordinates; the game's setPos also moves the bounding box and the
     * cached block and chunk positions.
     */
    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setYRot(float yRot) { this.yRot = yRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }

    /**
     * This is fixed at a standing player's eye height for every entity and pose, sneaking
     * included, while the game's varies with both.
     */
    public float getEyeHeight() { return 1.62F; }
    public double getEyeY() { return y + getEyeHeight(); }
    public Vec3 getEyePosition() { return new Vec3(x, getEyeY(), z); }

    // As vanilla's calculateViewVector: yaw 0 looks south (+z), 90 west; pitch 90 looks down.
    public Vec3 getLookAngle() {
        double p = Math.toRadians(xRot), w = Math.toRadians(yRot);
        return new Vec3(-Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    // Walks the blocks the look ray crosses from the eyes (voxel traversal); every block is a full cube.
    public HitResult pick(double distance, float partialTicks, boolean includeFluids) {
        // partialTicks is ignored, so there is no interpolation between ticks, unlike the game's
        // pick.
        Vec3 from = getEyePosition(), d = getLookAngle();
        double[] o = {from.x, from.y, from.z}, v = {d.x, d.y, d.z}, tMax = new double[3], tDelta = new double[3];
        int[] c = new int[3], step = new int[3];
        for (int i = 0; i < 3; i++) {
            c[i] = (int) Math.floor(o[i]);
            step[i] = v[i] > 0 ? 1 : v[i] < 0 ? -1 : 0;
            tDelta[i] = step[i] == 0 ? Double.POSITIVE_INFINITY : 1 / Math.abs(v[i]);
            tMax[i] = step[i] == 0 ? Double.POSITIVE_INFINITY : (step[i] > 0 ? c[i] + 1 - o[i] : o[i] - c[i]) * tDelta[i];
        }
        Direction[][] faces = {{Direction.EAST, Direction.WEST}, {Direction.UP, Direction.DOWN}, {Direction.SOUTH, Direction.NORTH}};
        Direction face = null;
        double t = 0;
        while (t <= distance) {
            BlockPos pos = new BlockPos(c[0], c[1], c[2]);
            BlockState state = level.getBlockState(pos);
            if (!state.isAir() && (includeFluids || !(state.getBlock() instanceof LiquidBlock))) {
                Vec3 at = new Vec3(o[0] + v[0] * t, o[1] + v[1] * t, o[2] + v[2] * t);
                return face == null ? new BlockHitResult(at, Direction.getNearest(-v[0], -v[1], -v[2]), pos, true)
                        : new BlockHitResult(at, face, pos, false);
            }
            int a = tMax[0] < tMax[1] ? (tMax[0] < tMax[2] ? 0 : 2) : (tMax[1] < tMax[2] ? 1 : 2);
            t = tMax[a];
            tMax[a] += tDelta[a];
            c[a] += step[a];
            face = faces[a][step[a] > 0 ? 1 : 0]; // entering through the face turned towards the eyes
        }
        Vec3 end = new Vec3(o[0] + v[0] * distance, o[1] + v[1] * distance, o[2] + v[2] * distance);
        return BlockHitResult.miss(end, Direction.getNearest(v[0], v[1], v[2]), BlockPos.containing(end));
    }
}
