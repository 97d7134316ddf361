package com.bumptech.glide.load.engine.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.signature.StringSignature;
import org.junit.Test;

public class LTest {

    @Test
    public void givesStableSha256HexPerKey() {
        l generator = new l();
        String first = generator.a(new StringSignature("one"));

        assertTrue(first.matches("[0-9a-f]{64}"));
        assertEquals(first, generator.a(new StringSignature("one")));
        assertNotEquals(first, generator.a(new StringSignature("two")));
    }
}
