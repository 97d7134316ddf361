package com.bumptech.glide.g;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps a stream so that after mark() at most readLimit bytes can be read or skipped until
 * reset().
 */
public class f extends FilterInputStream {
    // Bytes still allowed since mark(), or Integer.MIN_VALUE when no mark is set.
    private int a;

    public f(InputStream stream) {
        super(stream);
        a = -2147483648;
    }

    @Override
    public int available() throws IOException {
        // While marked, this never reports more than the remaining allowance.
        return a == -2147483648 ? super.available() : Math.min(a, super.available());
    }

    @Override
    public void mark(int readLimit) {
        super.mark(readLimit);
        a = readLimit;
    }

    @Override
    public int read() throws IOException {
        if (e(1L) == -1L) {
            return -1;
        } else {
            int result = super.read();
            f(1L);
            return result;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        long allowed = e((long) count);
        if (allowed == -1L) {
            return -1;
        } else {
            // allowed never exceeds count, so the int cast keeps its value.
            int read = super.read(buffer, offset, (int) allowed);
            // At end of stream read is -1, which f leaves out of the allowance.
            f((long) read);
            return read;
        }
    }

    @Override
    public void reset() throws IOException {
        super.reset();
        a = -2147483648;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        byteCount = e(byteCount);
        if (byteCount == -1L) {
            return -1L;
        } else {
            long skipped = super.skip(byteCount);
            f(skipped);
            return skipped;
        }
    }

    // Limits the requested count to the bytes still allowed; -1 when none are left.
    private long e(long byteCount) {
        // Example: mark(10), then read 4 bytes: a is 6. A read of 8 asks for only 6, and the read
        // after that returns -1.
        if (a == 0) {
            byteCount = -1L;
        } else if (a != -2147483648 && byteCount > (long) a) {
            byteCount = (long) a;
        }

        return byteCount;
    }

    private void f(long bytesRead) {
        if (a != -2147483648 && bytesRead != -1L) {
            a = (int) ((long) a - bytesRead);
        }

    }
}
