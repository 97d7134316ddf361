package com.bumptech.glide.load.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class NTest {

    @Test
    public void returnsValueForSameModelAndSizeOnly() {
        n<String, String> cache = new n<>(10);
        cache.a("model", 100, 50, "value");

        assertEquals("value", cache.a("model", 100, 50));
        assertNull(cache.a("model", 100, 60));
    }
}
