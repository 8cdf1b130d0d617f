// Stand-in for Sable's companion API (the library can't be had here): the two calls the mod makes by reflection.
package dev.ryanhcode.sable.companion;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.sublevel.SubLevel;
import net.minecraft.core.Vec3i;
import net.minecraft.world.level.Level;

public class SableCompanion {
    public static final SableCompanion INSTANCE = new SableCompanion();

    public boolean isInPlotGrid(Level level, Vec3i pos) {
        return getContaining(level, pos) != null;
    }

    /** The sub-level whose plot holds the position, else null. */
    public SubLevel getContaining(Level level, Vec3i pos) {
        for (SubLevel s : Sable.HELPER.getAll(level))
            if (s.plot().contains(pos.getX(), pos.getY(), pos.getZ())) return s;
        return null;
    }
}
