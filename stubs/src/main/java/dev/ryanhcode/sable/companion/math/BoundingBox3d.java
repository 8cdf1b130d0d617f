// Stand-in for Sable's BoundingBox3d (the library can't be had here): only what the mod calls.
package dev.ryanhcode.sable.companion.math;

public record BoundingBox3d(double minX, double minY, double minZ, double maxX, double maxY, double maxZ)
        implements BoundingBox3dc {
    @Override
    public String toString() {
        return "[" + (long) minX + " " + (long) minY + " " + (long) minZ + " .. " + (long) maxX + " " + (long) maxY + " " + (long) maxZ + "]";
    }
}
