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
class g {
    private final b_2 a;
    private final com.bumptech.glide.gifdecoder.GifDecoder b;
    private final Handler c;
    private boolean d;
    private boolean e;
    private a_2 g_3;
    private boolean h;
    private GenericRequestBuilder<com.bumptech.glide.gifdecoder.GifDecoder, com.bumptech.glide.gifdecoder.GifDecoder, Bitmap, Bitmap> f;

    public g(Context context, b_2 callback, com.bumptech.glide.gifdecoder.GifDecoder decoder, int width, int height) {
        this(callback, decoder, (Handler) null, a(context, decoder, width, height, com.bumptech.glide.Glide.get(context).getBitmapPool()));
    }

    g(b_2 callback, com.bumptech.glide.gifdecoder.GifDecoder decoder, Handler handler, GenericRequestBuilder<com.bumptech.glide.gifdecoder.GifDecoder, com.bumptech.glide.gifdecoder.GifDecoder, Bitmap, Bitmap> requestBuilder) {
        this.d = false;
        this.e = false;
        if (handler == null) {
            // Frame delivery and release run on the main thread unless a handler is supplied.
            handler = new Handler(Looper.getMainLooper(), new c_2());
        }

        this.a = callback;
        this.b = decoder;
        this.c = handler;
        this.f = requestBuilder;
    }

    private static GenericRequestBuilder<com.bumptech.glide.gifdecoder.GifDecoder, com.bumptech.glide.gifdecoder.GifDecoder, Bitmap, Bitmap> a(Context context, com.bumptech.glide.gifdecoder.GifDecoder decoder, int width, int height, com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool) {
        i frameDecoder = new i(pool);
        h loader = new h();
        com.bumptech.glide.load.Encoder defaultOption = com.bumptech.glide.load.resource.NullEncoder.get();
        GenericRequestBuilder builder = com.bumptech.glide.Glide.with(context).using(loader, com.bumptech.glide.gifdecoder.GifDecoder.class).load(decoder).as(Bitmap.class);
        builder.sourceEncoder(defaultOption);
        builder.decoder(frameDecoder);
        builder.skipMemoryCache(true);
        // Frames are not written to the disk cache.
        builder.diskCacheStrategy(DiskCacheStrategy.NONE);
        builder.override(width, height);
        return builder;
    }

    public void c() {
        if (!d) {
            d = true;
            // Clearing h lets frames loaded after a restart be shown instead of released.
            h = false;
            e();
        }

    }

    public void d() {
        // Stops new loads. A load already started still delivers its frame.
        d = false;
    }

    public void a() {
        d();
        if (g_3 != null) {
            com.bumptech.glide.Glide.clear(g_3);
            g_3 = null;
        }

        // From here on, every arriving frame is released instead of shown.
        h = true;
    }

    public void a(com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        if (transformation == null) {
            throw new NullPointerException("Transformation must not be null");
        } else {
            // Only loads started after this call use the transformation.
            f = f.transform(new com.bumptech.glide.load.Transformation[]{transformation});
        }
    }

    public Bitmap b() {
        return g_3 != null ? g_3.d() : null;
    }

    private void e() {
        // e keeps at most one load in flight. It is reset only when a frame arrives.
        if (d && !e) {
            e = true;
            b.advance();
            // sendMessageAtTime uses the uptime clock, so the target time is based on
            // SystemClock.uptimeMillis.
            long targetTime = SystemClock.uptimeMillis() + b.getNextDelay();
            a_2 target = new a_2(c, b.getCurrentFrameIndex(), targetTime);
            // A fresh random signature per load gives each frame its own cache key.
            f.signature(new d_2()).into(target);
        }
    }

    void a(a_2 frame) {
        if (h) {
            c.obtainMessage(2, frame).sendToTarget();
        } else {
            a_2 previous = g_3;
            g_3 = frame;
            // The callback sees the new index before the previous frame is released.
            a.a(frame.e);
            if (previous != null) {
                // Released through a message, so the release happens after this handler call
                // returns.
                c.obtainMessage(2, previous).sendToTarget();
            }

            // Cleared before e() so the next frame load can start.
            e = false;
            e();
        }
    }

    public interface b_2 {
        void a(int index);
    }

    // Message 1 delivers a loaded frame, message 2 releases a frame that is no longer shown.
    private class c_2 implements Handler.Callback {

        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 1) {
                a_2 frame = (a_2) message.obj;
                g.this.a(frame);
                return true;
            } else {
                if (message.what == 2) {
                    com.bumptech.glide.Glide.clear((a_2) message.obj);
                }

                return false;
            }
        }
    }

    static class a_2 extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
        private final Handler d;
        private final int e;
        private final long f;
        private Bitmap g;

        public a_2(Handler handler, int index, long targetTime) {
            this.d = handler;
            this.e = index;
            this.f = targetTime;
        }

        public Bitmap d() {
            return g;
        }

        @Override
        public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> animation) {
            g = resource;
            Message message = d.obtainMessage(1, this);
            // The frame waits until its target time even if loading finished earlier.
            d.sendMessageAtTime(message, f);
        }
    }

    // A key that only equals keys holding the same random UUID.
    static class d_2 implements com.bumptech.glide.load.Key {

        private final UUID a;

        public d_2() {
            this(UUID.randomUUID());
        }

        d_2(UUID uuid) {
            this.a = uuid;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            // This key cannot produce a digest, so it must not reach code that hashes keys.
            throw new UnsupportedOperationException("Not implemented");
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof d_2) {
                d_2 other = (d_2) o;
                return other.a.equals(a);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return a.hashCode();
        }
    }
}
