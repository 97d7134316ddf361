/*
 * A FilterInputStream that counts bytes consumed since mark() so that no read, skip or available()
 * call goes past the mark's read limit. Every read and skip first asks getBytesToRead for a capped
 * count, passes that count to the wrapped stream, then subtracts the bytes actually consumed.
 * reset() and the constructor put the counter back to the no-mark state, in which every call
 * passes through unchanged.
 */
package com.bumptech.glide.g;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps a stream so that after mark() at most readLimit bytes can be read or skipped until
 * reset().
 */
public class MarkEnforcingInputStream extends FilterInputStream {
    // Bytes still allowed since mark(), or Integer.MIN_VALUE when no mark is set.
    private int availableBytes;

    public MarkEnforcingInputStream(InputStream stream) {
        super(stream);
        availableBytes = Integer.MIN_VALUE;
    }

    @Override
    public int available() throws IOException {
        // While marked, this never reports more than the remaining allowance.
        return availableBytes == Integer.MIN_VALUE ? super.available() : Math.min(availableBytes, super.available());
    }

    @Override
    public void mark(int readLimit) {
        super.mark(readLimit);
        // A second mark() restarts the count from the new limit.
        availableBytes = readLimit;
    }

    @Override
    public int read() throws IOException {
        // Asks for one byte; -1 means the allowance is used up, so -1 is returned as if the stream
        // had ended.
        if (getBytesToRead(1L) == -1L) {
            return -1;
        } else {
            int result = super.read();
            updateAvailableBytesAfterRead(1L);
            return result;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        long allowed = getBytesToRead(count);
        if (allowed == -1L) {
            return -1;
        } else {
            // allowed never exceeds count, so the int cast keeps its value.
            int read = super.read(buffer, offset, (int) allowed);
            // At end of stream read is -1, which updateAvailableBytesAfterRead leaves out of the
            // allowance.
            updateAvailableBytesAfterRead(read);
            return read;
        }
    }

    @Override
    public void reset() throws IOException {
        super.reset();
        // After reset the stream has no limit again until the next mark().
        availableBytes = Integer.MIN_VALUE;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        byteCount = getBytesToRead(byteCount);
        if (byteCount == -1L) {
            return -1L;
        } else {
            long skipped = super.skip(byteCount);
            // Subtracts what the wrapped stream actually skipped, which may be less than was
            // asked.
            updateAvailableBytesAfterRead(skipped);
            return skipped;
        }
    }

    // Limits the requested count to the bytes still allowed; -1 when none are left.
    private long getBytesToRead(long byteCount) {
        // Example: mark(10), then read 4 bytes: availableBytes is 6. A read of 8 asks for only 6,
        // and the read after that returns -1.
        if (availableBytes == 0) {
            byteCount = -1L;
        } else if (availableBytes != Integer.MIN_VALUE && byteCount > availableBytes) {
            byteCount = availableBytes;
        }

        return byteCount;
    }

    private void updateAvailableBytesAfterRead(long bytesRead) {
        if (availableBytes != Integer.MIN_VALUE && bytesRead != -1L) {
            // The int cast is exact because bytesRead was capped at availableBytes by
            // getBytesToRead.
            availableBytes = (int) (availableBytes - bytesRead);
        }

    }
}
