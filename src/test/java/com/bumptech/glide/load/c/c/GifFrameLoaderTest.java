/*
 * Builds a three-frame GIF in memory, decodes it with GifDecoder and lets GifFrameLoader play it
 * under Robolectric. The frame callbacks must arrive as indexes 0, 1, 2. The test alternates real
 * sleeps with runs of the paused main looper, so both wall-clock time and posted frames move on,
 * within a ten-second limit.
 */
package com.bumptech.glide.load.c.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import com.bumptech.glide.gifdecoder.GifDecoder;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GifFrameLoaderTest {

    @Test
    public void deliversFrameIndexesInOrder() throws Exception {
        GifDecoder decoder = new GifDecoder(new GifDecoder.BitmapProvider() {
            @Override
            public Bitmap obtain(int width, int height, Bitmap.Config config) {
                // Bitmaps come straight from the platform; release does nothing, so none are
                // reused.
                return Bitmap.createBitmap(width, height, config);
            }

            @Override
            public void release(Bitmap bitmap) {
            }
        });
        decoder.read(gif(3));
        // read leaves the frame index at 0; as after setData, the first advance must land on frame 0.
        decoder.resetFrameIndex();
        final List<Integer> indexes = new ArrayList<>();
        GifFrameLoader loader = new GifFrameLoader(RuntimeEnvironment.getApplication(), new GifFrameLoader.FrameCallback() {
            @Override
            public void onFrameReady(int index) {
                indexes.add(index);
            }
        }, decoder, 1, 1);

        loader.start();
        long deadline = System.currentTimeMillis() + 10000;
        // Each pass sleeps 5 ms of real time and advances the looper 10 ms, so one 100 ms frame
        // delay takes about ten passes.
        while (indexes.size() < 3 && System.currentTimeMillis() < deadline) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // Cleared once three frames are in or the time is up, before any assert runs.
        loader.clear();

        // More than three frames may arrive as playback goes on; only the first three are checked
        // for order.
        assertTrue(indexes.toString(), indexes.size() >= 3);
        assertEquals(Arrays.asList(0, 1, 2), indexes.subList(0, 3));
    }

    // A 1x1 GIF89a with a two-color table and the given number of frames of 100 ms each.
    private static byte[] gif(int frames) {
        int[] header = {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, 0x80, 0, 0, 0, 0, 0, 255, 255, 255};
        // Graphic control extension (delay 10/100 s), image descriptor, LZW data: clear, index 0, end.
        int[] frame = {0x21, 0xF9, 4, 0, 10, 0, 0, 0, 0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 0x01, 0};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int value : header) {
            out.write(value);
        }
        // Frames are repeated back to back, so all of them share the same delay and pixel.
        for (int i = 0; i < frames; i++) {
            for (int value : frame) {
                out.write(value);
            }
        }
        out.write(0x3B);
        return out.toByteArray();
    }
}
