/*
 * An LRU cache in which put() adds a value's size to a running total, then trims from the least
 * recently used end until the total fits maxSize; remove() and eviction subtract sizes the same
 * way. Subclasses change the unit through getSize and react to removals through onItemEvicted.
 * onItemEvicted fires on trimming and on oversized puts but not on remove().
 */
package com.bumptech.glide.g;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Least recently used cache whose capacity is counted in units from getSize(value), one per entry
 * unless overridden.
 */
public class LruCache<T, Y> {
    // Entries in access order, least recently used first.
    private final LinkedHashMap<T, Y> cache;
    // Current maximum total size.
    private int maxSize;
    // Total size of the cached entries.
    private int currentSize;
    // Maximum size given at construction.
    private final int initialMaxSize;

    public LruCache(int size) {
        // The access-order flag moves an entry to the end on every get, so iteration starts at the
        // least recently used entry.
        cache = new LinkedHashMap<>(100, 0.75F, true);

        currentSize = 0;
        initialMaxSize = size;
        maxSize = size;
    }

    private void evict() {
        trimToSize(maxSize);
    }

    public Y get(T key) {
        return cache.get(key);
    }

    public Y put(T key, Y value) {
        // An entry that alone reaches the maximum size is evicted right away.
        if (getSize(value) >= maxSize) {
            onItemEvicted(key, value);
            return null;
        } else {
            Y previous = cache.put(key, value);
            // A null value adds nothing to the total.
            if (value != null) {
                currentSize += getSize(value);
            }

            // Subtracting the replaced value keeps currentSize equal to the summed size of the
            // stored values.
            if (previous != null) {
                currentSize -= getSize(previous);
            }

            // Trimming runs after the new entry is in, and that entry's size is below maxSize, so
            // the entry just put is never the one evicted.
            evict();
            return previous;
        }
    }

    public Y remove(T key) {
        Y removed = cache.remove(key);
        if (removed != null) {
            currentSize -= getSize(removed);
        }

        return removed;
    }

    protected void onItemEvicted(T key, Y value) {
    }

    protected int getSize(Y value) {
        return 1;
    }

    // Evicts least recently used entries until the total size is at most maxSize.
    protected void trimToSize(int maxSize) {
        while (currentSize > maxSize) {
            // Example: max 3 with A, B and C stored, put D: currentSize becomes 4 and A, first in
            // order, is evicted.
            Map.Entry<T, Y> entry = cache.entrySet().iterator().next();
            Y value = entry.getValue();
            currentSize -= getSize(value);
            T key = entry.getKey();
            cache.remove(key);
            // Called after removal, so the callback sees the entry already gone.
            onItemEvicted(key, value);
        }

    }

    public void clearMemory() {
        // A limit of 0 empties the cache and calls onItemEvicted for each entry, but maxSize stays
        // unchanged for later puts.
        trimToSize(0);
    }

    public int getCurrentSize() {
        return currentSize;
    }
}
