// Stand-in for Sable's SubLevel (the library can't be had here): a group of blocks kept in a plot
// of the plot grid and shown at its world bounds.
package dev.ryanhcode.sable.sublevel;

import dev.ryanhcode.sable.companion.math.BoundingBox3d;
import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.companion.math.Pose3dc;

import java.util.UUID;

public class SubLevel {
    private final UUID uuid = UUID.randomUUID();
    private final BoundingBox3d worldBounds, plot; // block coordinates, inclusive
    private final Pose3d pose;

    public SubLevel(BoundingBox3d worldBounds, BoundingBox3d plot) {
        this.worldBounds = worldBounds;
        this.plot = plot;
        pose = new Pose3d((plot.minX() + plot.maxX() + 1) / 2.0, (plot.minY() + plot.maxY() + 1) / 2.0,
                (plot.minZ() + plot.maxZ() + 1) / 2.0);
    }

    public UUID getUniqueId() { return uuid; }
    public Pose3dc logicalPose() { return pose; }
    public BoundingBox3d worldBounds() { return worldBounds; }
    public BoundingBox3d plot() { return plot; }

    @Override
    public String toString() { return "SubLevel{" + uuid + ", plot=" + plot + "}"; }
}
