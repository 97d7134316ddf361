/*
 * Checks that a mark caps how far the stream may be read until reset is called.
 */
package com.bumptech.glide.g;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import org.junit.Test;

public class MarkEnforcingInputStreamTest {

    @Test
    public void limitsReadsAfterMarkUntilReset() throws Exception {
        MarkEnforcingInputStream stream = new MarkEnforcingInputStream(new ByteArrayInputStream(new byte[] {10, 11, 12, 13, 14}));
        stream.mark(3);

        // Five bytes are asked for but only three are given under mark(3), and the next read
        // reports the end.
        assertEquals(3, stream.read(new byte[5], 0, 5));
        assertEquals(-1, stream.read());
        stream.reset();
        assertEquals(10, stream.read());
        // After reset the cap is lifted: 10 comes again, then the other four bytes.
        assertEquals(4, stream.read(new byte[5], 0, 5));
    }
}
