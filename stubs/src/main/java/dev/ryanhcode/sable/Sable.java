// Stand-in for the Sable sub-level library (it can't be had here): only what the mod calls.
package dev.ryanhcode.sable;

import dev.ryanhcode.sable.companion.math.BoundingBox3dc;
import dev.ryanhcode.sable.sublevel.SubLevel;
import net.minecraft.world.level.Level;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class Sable {
    public static final Helper HELPER = new Helper();

    public static final class Helper {
        private final Map<Level, List<SubLevel>> subLevels = new WeakHashMap<>();

        // stand-in: the level's live list, in order of creation
        public List<SubLevel> getAll(Level level) {
            return subLevels.computeIfAbsent(level, l -> new ArrayList<>());
        }

        public Iterable<SubLevel> getAllIntersecting(Level level, BoundingBox3dc box) {
            List<SubLevel> out = new ArrayList<>();
            for (SubLevel s : getAll(level)) if (s.worldBounds().intersects(box)) out.add(s);
            return out;
        }
    }
}
