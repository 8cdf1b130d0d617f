/*
 * Holds a process-wide static map from UUID to an entity name, a shield count and a last-update
 * time in milliseconds. put creates or replaces entries, get reads them (null when absent),
 * contains tests for them, and remove or clear drops them. getAll hands out a copy of the map.
 */
package com.galnorel.util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PhysicalEntityCache {
    
    private static final Map<UUID, EntityShieldData> cache = new HashMap<>();
    
    public static class EntityShieldData {
        public final String entityName;
        public int shieldCount;
        public long lastUpdate;
        
        /**
         * Both this constructor and updateShieldCount stamp lastUpdate with wall-clock time, so it
         * marks the latest count assignment.
         */
        public EntityShieldData(String entityName, int shieldCount) {
            this.entityName = entityName;
            this.shieldCount = shieldCount;
            this.lastUpdate = System.currentTimeMillis();
        }
        
        public void updateShieldCount(int newCount) {
            this.shieldCount = newCount;
            this.lastUpdate = System.currentTimeMillis();
        }
    }
    
    /**
     * Always builds a fresh entry, which resets the timestamp even when the count is unchanged.
     * updateShieldCount on an existing entry keeps the same object instead.
     */
    public static void put(UUID uuid, String entityName, int shieldCount) {
        cache.put(uuid, new EntityShieldData(entityName, shieldCount));
    }
    
    public static EntityShieldData get(UUID uuid) {
        return cache.get(uuid);
    }
    
    public static boolean contains(UUID uuid) {
        return cache.containsKey(uuid);
    }
    
    public static void remove(UUID uuid) {
        cache.remove(uuid);
    }
    
    public static void clear() {
        cache.clear();
    }
    
    public static Map<UUID, EntityShieldData> getAll() {
        // The copy is shallow. Callers can add or remove keys without touching the cache, but the
        // EntityShieldData objects are shared, so their updates show up here.
        return new HashMap<>(cache);
    }
}
