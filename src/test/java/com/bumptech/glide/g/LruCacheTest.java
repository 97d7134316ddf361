/*
 * Checks that the cache drops its least recently used entry once it holds more entries than its
 * size.
 */
package com.bumptech.glide.g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class LruCacheTest {

    @Test
    public void evictsLeastRecentlyUsedPastSize() {
        LruCache<String, Integer> cache = new LruCache<>(2);
        cache.put("a", 1);
        cache.put("b", 2);
        // Reading a makes b the oldest, so adding c evicts b.
        cache.get("a");
        cache.put("c", 3);

        assertNull(cache.get("b"));
        assertEquals(Integer.valueOf(1), cache.get("a"));
        assertEquals(Integer.valueOf(3), cache.get("c"));
        assertEquals(2, cache.getCurrentSize());
    }
}
