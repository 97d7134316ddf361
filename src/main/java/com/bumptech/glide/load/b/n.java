package com.bumptech.glide.load.b;

import java.util.Queue;

/**
 * Caches values by model, width and height, and takes lookup keys from a pool.
 */
public class n<A, B> {

    private final com.bumptech.glide.g.e<a_2<A>, B> a;

    public n(int size) {
        this.a = new m(this, size);
    }

    /**
     * Returns the cached value or null if the value is not present in the cache.
     */
    public B a(A model, int width, int height) {
        a_2<A> key = a_2.a(model, width, height);
        B result = a.a(key);
        // The map does not keep a lookup key, so it goes back to the pool at once. Keys stored by
        // put are never pooled.
        key.a();
        return result;
    }

    /**
     * Caches the value for the given model, width and height.
     */
    public void a(A model, int width, int height, B value) {
        a_2<A> key = a_2.a(model, width, height);
        a.b_4(key, value);
    }

    static final class a_2<A> {

        // Pool of recycled keys.
        private static final Queue<a_2<?>> a = com.bumptech.glide.util.Util.createQueue(0);
        private int c;
        private int b;
        private A d;

        private a_2() {
        }

        static <A> a_2<A> a(A model, int width, int height) {
            // b overwrites a pooled key, so no caller may keep using a key after a().
            a_2<A> result = (a_2<A>) a.poll();
            if (result == null) {
                result = new a_2<>();
            }
            result.b(model, width, height);
            return result;
        }

        private void b(A model, int width, int height) {
            this.d = model;
            this.c = width;
            this.b = height;
        }

        public void a() {
            a.offer(this);
        }

        @Override
        public boolean equals(Object o) {
            boolean result = false;
            if (o instanceof a_2) {
                a_2 other = (a_2) o;
                result =
                        c == other.c
                                && b == other.b
                                && d.equals(other.d);
            }
            return result;
        }

        @Override
        public int hashCode() {
            // Uses the same three fields as equals, so equal keys hash alike.
            int result = b;
            result = 31 * result + c;
            result = 31 * result + d.hashCode();
            return result;
        }
    }
}
