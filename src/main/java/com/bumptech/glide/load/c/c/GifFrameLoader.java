/*
 * Drives GIF playback one frame at a time. loadNextFrame advances the decoder and starts a Glide
 * request for that frame into a DelayTarget, whose onResourceReady posts message 1 for the frame's
 * display time. On message 1 the handler calls onFrameReady, which swaps the frame into current,
 * notifies the callback, posts message 2 to release the old frame and starts the next load, so
 * loading forms a chain with one request in flight. isRunning, isLoadPending and isCleared are
 * shared across these steps; they decide whether a new load starts and whether an arriving frame
 * is shown or released.
 */
package com.bumptech.glide.load.c.c;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.security.MessageDigest;
import java.util.UUID;

/**
 * Loads decoder frames one at a time, schedules each for display, and hands them to the callback
 * on the handler's thread.
 */
class GifFrameLoader {
    private final FrameCallback callback;
    private final com.bumptech.glide.gifdecoder.GifDecoder gifDecoder;
    private final Handler handler;
    private boolean isRunning;
    private boolean isLoadPending;
    private DelayTarget current;
    private boolean isCleared;
    /**
     * Replaced by setFrameTransformation, so it carries every option added so far.
     */
    private GenericRequestBuilder<com.bumptech.glide.gifdecoder.GifDecoder, com.bumptech.glide.gifdecoder.GifDecoder, Bitmap, Bitmap> requestBuilder;

    public GifFrameLoader(Context context, FrameCallback callback, com.bumptech.glide.gifdecoder.GifDecoder decoder, int width, int height) {
        // Passing null as the handler makes the other constructor build the main-thread handler
        // with FrameLoaderCallback.
        this(callback, decoder, null, getRequestBuilder(context, decoder, width, height, com.bumptech.glide.Glide.get(context).getBitmapPool()));
    }

    GifFrameLoader(FrameCallback callback, com.bumptech.glide.gifdecoder.GifDecoder decoder, Handler handler, GenericRequestBuilder<com.bumptech.glide.gifdecoder.GifDecoder, com.bumptech.glide.gifdecoder.GifDecoder, Bitmap, Bitmap> requestBuilder) {
        this.isRunning = false;
        this.isLoadPending = false;
        if (handler == null) {
            // Frame delivery and release run on the main thread unless a handler is supplied.
            handler = new Handler(Looper.getMainLooper(), new FrameLoaderCallback());
        }

        this.callback = callback;
        this.gifDecoder = decoder;
        this.handler = handler;
        this.requestBuilder = requestBuilder;
    }

    private static GenericRequestBuilder<com.bumptech.glide.gifdecoder.GifDecoder, com.bumptech.glide.gifdecoder.GifDecoder, Bitmap, Bitmap> getRequestBuilder(Context context, com.bumptech.glide.gifdecoder.GifDecoder decoder, int width, int height, com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool) {
        GifFrameResourceDecoder frameDecoder = new GifFrameResourceDecoder(pool);
        GifFrameModelLoader loader = new GifFrameModelLoader();
        com.bumptech.glide.load.Encoder defaultOption = com.bumptech.glide.load.resource.NullEncoder.get();
        GenericRequestBuilder builder = com.bumptech.glide.Glide.with(context).using(loader, com.bumptech.glide.gifdecoder.GifDecoder.class).load(decoder).as(Bitmap.class);
        builder.sourceEncoder(defaultOption);
        builder.decoder(frameDecoder);
        // Together with the per-load signature, skipping the memory cache means each request
        // produces a freshly decoded frame.
        builder.skipMemoryCache(true);
        // Frames are not written to the disk cache.
        builder.diskCacheStrategy(DiskCacheStrategy.NONE);
        // Every frame is requested at the fixed width and height given to the constructor.
        builder.override(width, height);
        return builder;
    }

    public void start() {
        if (!isRunning) {
            isRunning = true;
            // Clearing isCleared lets frames loaded after a restart be shown instead of released.
            isCleared = false;
            loadNextFrame();
        }

    }

    public void stop() {
        // Stops new loads. A load already started still delivers its frame.
        isRunning = false;
    }

    public void clear() {
        stop();
        if (current != null) {
            // Clearing the target cancels its request if it is still loading and hands its bitmap
            // back to Glide; current is set to null so getCurrentFrame returns null.
            com.bumptech.glide.Glide.clear(current);
            current = null;
        }

        // From here on, every arriving frame is released instead of shown.
        isCleared = true;
    }

    public void setFrameTransformation(com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        if (transformation == null) {
            throw new NullPointerException("Transformation must not be null");
        } else {
            // Only loads started after this call use the transformation.
            requestBuilder = requestBuilder.transform(new com.bumptech.glide.load.Transformation[]{transformation});
        }
    }

    public Bitmap getCurrentFrame() {
        // Null until the first frame is shown, and again after clear().
        return current != null ? current.getResource() : null;
    }

    private void loadNextFrame() {
        // isLoadPending keeps at most one load in flight. It is reset only when a frame arrives.
        if (isRunning && !isLoadPending) {
            isLoadPending = true;
            // The decoder moves to the next frame before its delay and index are read, so both
            // belong to the frame being loaded.
            gifDecoder.advance();
            // sendMessageAtTime uses the uptime clock, so the target time is based on
            // SystemClock.uptimeMillis.
            long targetTime = SystemClock.uptimeMillis() + gifDecoder.getNextDelay();
            DelayTarget target = new DelayTarget(handler, gifDecoder.getCurrentFrameIndex(), targetTime);
            // A fresh random signature per load gives each frame its own cache key.
            requestBuilder.signature(new FrameSignature()).into(target);
        }
    }

    void onFrameReady(DelayTarget frame) {
        if (isCleared) {
            // A frame that arrives after clear() is released through message 2 instead of being
            // shown, and no further load is started.
            handler.obtainMessage(2, frame).sendToTarget();
        } else {
            DelayTarget previous = current;
            current = frame;
            // The callback sees the new index before the previous frame is released.
            callback.onFrameReady(frame.index);
            if (previous != null) {
                // Released through a message, so the release happens after this handler call
                // returns.
                handler.obtainMessage(2, previous).sendToTarget();
            }

            // Cleared before loadNextFrame() so the next frame load can start.
            isLoadPending = false;
            // Keeps playback going: each delivered frame starts the load of the next one, until
            // stop() clears isRunning.
            loadNextFrame();
        }
    }

    public interface FrameCallback {
        /**
         * Receives the decoder's index of the frame that is now current; getCurrentFrame then
         * returns its bitmap.
         */
        void onFrameReady(int index);
    }

    // Message 1 delivers a loaded frame, message 2 releases a frame that is no longer shown.
    private class FrameLoaderCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 1) {
                DelayTarget frame = (DelayTarget) message.obj;
                GifFrameLoader.this.onFrameReady(frame);
                return true;
            } else {
                if (message.what == 2) {
                    // Glide.clear on the target gives the frame's bitmap back to Glide.
                    com.bumptech.glide.Glide.clear((DelayTarget) message.obj);
                }

                return false;
            }
        }
    }

    static class DelayTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
        private final Handler handler;
        private final int index;
        private final long targetTime;
        /**
         * Set by onResourceReady and read through getResource once the frame is current.
         */
        private Bitmap resource;

        public DelayTarget(Handler handler, int index, long targetTime) {
            this.handler = handler;
            // index and targetTime are fixed when the load starts, before the bitmap exists.
            this.index = index;
            this.targetTime = targetTime;
        }

        public Bitmap getResource() {
            return resource;
        }

        @Override
        public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> animation) {
            this.resource = resource;
            // obtainMessage binds the message to this target's handler, so delivery runs on that
            // handler's thread.
            Message message = handler.obtainMessage(1, this);
            // The frame waits until its target time even if loading finished earlier.
            handler.sendMessageAtTime(message, targetTime);
        }
    }

    // A key that only equals keys holding the same random UUID.
    static class FrameSignature implements com.bumptech.glide.load.Key {

        private final UUID uuid;

        public FrameSignature() {
            this(UUID.randomUUID());
        }

        FrameSignature(UUID uuid) {
            this.uuid = uuid;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            // This key cannot produce a digest, so it must not reach code that hashes keys.
            throw new UnsupportedOperationException("Not implemented");
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof FrameSignature) {
                FrameSignature other = (FrameSignature) o;
                return other.uuid.equals(uuid);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Matches equals, which compares only the UUID.
            return uuid.hashCode();
        }
    }
}
