package com.bumptech.glide.g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ETest {

    @Test
    public void evictsLeastRecentlyUsedPastSize() {
        e<String, Integer> cache = new e<>(2);
        cache.b_4("a", 1);
        cache.b_4("b", 2);
        cache.a("a");
        cache.b_4("c", 3);

        assertNull(cache.a("b"));
        assertEquals(Integer.valueOf(1), cache.a("a"));
        assertEquals(Integer.valueOf(3), cache.a("c"));
        assertEquals(2, cache.b());
    }
}
