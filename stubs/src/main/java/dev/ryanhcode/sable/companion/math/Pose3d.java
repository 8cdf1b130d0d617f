// Stand-in for Sable's Pose3d (the library can't be had here): only the rotation point.
package dev.ryanhcode.sable.companion.math;

import org.joml.Vector3d;
import org.joml.Vector3dc;

public class Pose3d implements Pose3dc {
    private final Vector3d rotationPoint;

    public Pose3d(double x, double y, double z) { rotationPoint = new Vector3d(x, y, z); }

    @Override
    public Vector3dc rotationPoint() { return rotationPoint; }
}
