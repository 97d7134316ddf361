/*
 * Caches values under a composite key of model, width and height, taking those keys from a shared
 * static pool so that a lookup does not allocate one. get() borrows a key, looks up the value and
 * returns the key to the pool. put() leaves its key in the LRU cache, and ModelKeyLruCache returns
 * that key to the pool when it is evicted.
 */
package com.bumptech.glide.load.b;

import java.util.Queue;

/**
 * Caches values by model, width and height, and takes lookup keys from a pool.
 */
public class ModelCache<A, B> {

    private final com.bumptech.glide.g.LruCache<ModelKey<A>, B> cache;

    public ModelCache(int size) {
        this.cache = new ModelKeyLruCache<>(this, size);
    }

    /**
     * Returns the cached value or null if the value is not present in the cache.
     */
    public B get(A model, int width, int height) {
        ModelKey<A> key = ModelKey.get(model, width, height);
        B result = cache.get(key);
        // The map does not keep a lookup key, so it goes back to the pool at once. Keys stored by
        // put are never pooled.
        key.release();
        return result;
    }

    /**
     * Caches the value for the given model, width and height.
     */
    public void put(A model, int width, int height, B value) {
        ModelKey<A> key = ModelKey.get(model, width, height);
        cache.put(key, value);
    }

    static final class ModelKey<A> {

        // Pool of recycled keys.
        private static final Queue<ModelKey<?>> KEY_QUEUE = com.bumptech.glide.util.Util.createQueue(0);
        private int width;
        private int height;
        private A model;

        private ModelKey() {
        }

        static <A> ModelKey<A> get(A model, int width, int height) {
            // init overwrites a pooled key, so no caller may keep using a key after release().
            ModelKey<A> result = (ModelKey<A>) KEY_QUEUE.poll();
            if (result == null) {
                result = new ModelKey<>();
            }
            result.init(model, width, height);
            return result;
        }

        private void init(A model, int width, int height) {
            this.model = model;
            this.width = width;
            this.height = height;
        }

        public void release() {
            KEY_QUEUE.offer(this);
        }

        @Override
        public boolean equals(Object o) {
            boolean result = false;
            if (o instanceof ModelKey) {
                ModelKey other = (ModelKey) o;
                // Example: two distinct key objects for the same model at 100x200 are equal, which
                // is what lets a pooled lookup key find an entry stored under a key from put.
                result =
                        width == other.width
                                && height == other.height
                                && model.equals(other.model);
            }
            return result;
        }

        @Override
        public int hashCode() {
            // Uses the same three fields as equals, so equal keys hash alike.
            int result = height;
            result = 31 * result + width;
            result = 31 * result + model.hashCode();
            return result;
        }
    }
}
