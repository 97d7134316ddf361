/*
 * Checks that entries are keyed by the model together with width and height.
 */
package com.bumptech.glide.load.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ModelCacheTest {

    @Test
    public void returnsValueForSameModelAndSizeOnly() {
        ModelCache<String, String> cache = new ModelCache<>(10);
        cache.put("model", 100, 50, "value");

        assertEquals("value", cache.get("model", 100, 50));
        // The same model with height 60 instead of 50 is a miss.
        assertNull(cache.get("model", 100, 60));
    }
}
