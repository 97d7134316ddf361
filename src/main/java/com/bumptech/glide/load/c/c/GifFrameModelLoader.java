// Model loader whose fetcher hands the GifDecoder it was given on as the data.
package com.bumptech.glide.load.c.c;

import com.bumptech.glide.Priority;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

/**
 * The model and the data are the same GifDecoder, so the loader looks nothing up, and the
 * requested width and height go unused.
 */
class GifFrameModelLoader implements ModelLoader<GifDecoder, GifDecoder> {

    @Override
    public DataFetcher<GifDecoder> getResourceFetcher(GifDecoder model, int width, int height) {
        // A new fetcher wraps the given decoder on each call, and no work happens until loadData.
        return new GifFrameDataFetcher(model);
    }

    private static class GifFrameDataFetcher implements DataFetcher<GifDecoder> {
        /**
         * The caller's own decoder object is held by reference, not copied.
         */
        private final GifDecoder decoder;

        GifFrameDataFetcher(GifDecoder decoder) {
            this.decoder = decoder;
        }

        @Override
        public GifDecoder loadData(Priority priority) {
            // The decoder comes back as is and priority is ignored. Nothing is opened, so cleanup
            // and cancel have nothing to do.
            return decoder;
        }

        @Override
        public void cleanup() {
        }

        @Override
        public String getId() {
            // The id is the decoder's current frame index as decimal text: index 3 gives "3".
            return String.valueOf(decoder.getCurrentFrameIndex());
        }

        @Override
        public void cancel() {
        }
    }
}
