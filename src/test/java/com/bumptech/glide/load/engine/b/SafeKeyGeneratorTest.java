/*
 * Checks that a signature's safe key is 64 lowercase hex characters, the length of a SHA-256
 * digest. The key must be equal for equal signatures and differ for different ones.
 */
package com.bumptech.glide.load.engine.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.signature.StringSignature;
import org.junit.Test;

public class SafeKeyGeneratorTest {

    @Test
    public void givesStableSha256HexPerKey() {
        SafeKeyGenerator generator = new SafeKeyGenerator();
        String first = generator.getSafeKey(new StringSignature("one"));

        assertTrue(first.matches("[0-9a-f]{64}"));
        assertEquals(first, generator.getSafeKey(new StringSignature("one")));
        assertNotEquals(first, generator.getSafeKey(new StringSignature("two")));
    }
}
