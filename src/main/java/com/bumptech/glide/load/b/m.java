// The cache of n: an LRU cache over n's keys that hands each evicted key back to the key pool.
package com.bumptech.glide.load.b;

class m<A, B> extends com.bumptech.glide.g.e<n.a_2<A>, B> {

    m(n<A, B> owner, int size) {
        super(size);
    }

    @Override
    protected void a(n.a_2<A> key, B value) {
        key.a();
    }
}
