package com.brarano.app.logic.cache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps at most limit entries; putting one more drops the oldest.
 */
public class LimitedCache<K, V> extends LinkedHashMap<K, V> {
    private final int limit;

    public LimitedCache(int limit) {
        this.limit = limit;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > limit;
    }
}
