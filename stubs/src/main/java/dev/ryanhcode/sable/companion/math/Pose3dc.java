// Stand-in for Sable's read-only pose (the library can't be had here): only what the mod calls.
package dev.ryanhcode.sable.companion.math;

import org.joml.Vector3dc;

public interface Pose3dc {
    Vector3dc rotationPoint();
}
