// Decodes a GifDecoder's next frame into a Bitmap resource backed by the given BitmapPool.
package com.bumptech.glide.load.c.c;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

class GifFrameResourceDecoder implements ResourceDecoder<GifDecoder, Bitmap> {
    /**
     * The pool is passed along with every decoded frame to BitmapResource.obtain.
     */
    private final BitmapPool bitmapPool;

    public GifFrameResourceDecoder(BitmapPool pool) {
        this.bitmapPool = pool;
    }

    @Override
    public Resource<Bitmap> decode(GifDecoder source, int width, int height) {
        // Each call asks the source for its next frame, and width and height are not used.
        Bitmap bitmap = source.getNextFrame();
        return BitmapResource.obtain(bitmap, bitmapPool);
    }

    @Override
    public String getId() {
        // A fixed id, the same for every instance whichever pool it holds.
        return "GifFrameResourceDecoder.com.bumptech.glide.load.resource.gif";
    }
}
