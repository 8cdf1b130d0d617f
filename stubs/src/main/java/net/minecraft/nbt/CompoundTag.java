// Stand-in for Minecraft 1.21.1's CompoundTag (not the real game): named values, read back as the asked type
// (0 when missing).
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag {
    private Map<String, Object> tags = new LinkedHashMap<>();

    public void putInt(String key, int v) { tags.put(key, v); }
    public void putFloat(String key, float v) { tags.put(key, v); }
    public void putDouble(String key, double v) { tags.put(key, v); }

    private Number num(String key) { return tags.get(key) instanceof Number n ? n : 0; }

    public int getInt(String key) { return num(key).intValue(); }
    public float getFloat(String key) { return num(key).floatValue(); }
    public double getDouble(String key) { return num(key).doubleValue(); }
    public boolean contains(String key) { return tags.containsKey(key); }
}
