// Model loader whose fetcher hands the GifDecoder it was given on as the data.
package com.bumptech.glide.load.c.c;

import com.bumptech.glide.Priority;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

class h implements ModelLoader<GifDecoder, GifDecoder> {

    @Override
    public DataFetcher<GifDecoder> getResourceFetcher(GifDecoder model, int width, int height) {
        return new a_2(model);
    }

    private static class a_2 implements DataFetcher<GifDecoder> {
        private final GifDecoder a;

        a_2(GifDecoder decoder) {
            this.a = decoder;
        }

        @Override
        public GifDecoder loadData(Priority priority) {
            return a;
        }

        @Override
        public void cleanup() {
        }

        @Override
        public String getId() {
            return String.valueOf(a.getCurrentFrameIndex());
        }

        @Override
        public void cancel() {
        }
    }
}
