// Stand-in for Minecraft 1.21.1's MapColor (not the real game): the colours used here.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor NONE = new MapColor(0), FIRE = new MapColor(16711680), METAL = new MapColor(10987431),
            WATER = new MapColor(4210943), COLOR_GRAY = new MapColor(5000268), COLOR_LIGHT_GRAY = new MapColor(10066329),
            COLOR_BLUE = new MapColor(3361970), COLOR_BROWN = new MapColor(6704179), COLOR_GREEN = new MapColor(6717235),
            COLOR_RED = new MapColor(10040115), GOLD = new MapColor(16445005);
    public final int col;

    private MapColor(int col) { this.col = col; }
}
