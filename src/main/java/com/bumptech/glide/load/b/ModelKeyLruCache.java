// The cache of ModelCache: an LRU cache over ModelCache's keys that hands each evicted key back to
// the key pool.
package com.bumptech.glide.load.b;

class ModelKeyLruCache<A, B> extends com.bumptech.glide.g.LruCache<ModelCache.ModelKey<A>, B> {

    ModelKeyLruCache(ModelCache<A, B> owner, int size) {
        super(size);
    }

    @Override
    protected void onItemEvicted(ModelCache.ModelKey<A> key, B value) {
        // Also runs for a put rejected as oversized, so that key goes straight back to the pool;
        // keys removed through remove() never reach this.
        key.release();
    }
}
