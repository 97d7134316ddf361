package com.bumptech.glide.g;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Least recently used cache whose capacity is counted in units from b(value), one per entry unless
 * overridden.
 */
public class e<T, Y> {
    // Entries in access order, least recently used first.
    private final LinkedHashMap<T, Y> a;
    // Current maximum total size.
    private int b;
    // Total size of the cached entries.
    private int d;
    // Maximum size given at construction.
    private final int c;

    public e(int size) {
        // The access-order flag moves an entry to the end on every get, so iteration starts at the
        // least recently used entry.
        a = new LinkedHashMap(100, 0.75F, true);

        d = 0;
        c = size;
        b = size;
    }

    private void c() {
        b(b);
    }

    public Y a(T key) {
        return a.get(key);
    }

    public Y b_4(T key, Y value) {
        // An entry that alone reaches the maximum size is evicted right away.
        if (b(value) >= b) {
            a(key, value);
            return null;
        } else {
            Y previous = a.put(key, value);
            if (value != null) {
                d += b(value);
            }

            // Subtracting the replaced value keeps d equal to the summed size of the stored
            // values.
            if (previous != null) {
                d -= b(previous);
            }

            c();
            return previous;
        }
    }

    public Y c_5(T key) {
        Y removed = a.remove(key);
        if (removed != null) {
            d -= b(removed);
        }

        return removed;
    }

    protected void a(T key, Y value) {
    }

    protected int b(Y value) {
        return 1;
    }

    // Evicts least recently used entries until the total size is at most maxSize.
    protected void b(int maxSize) {
        while (d > maxSize) {
            // Example: max 3 with A, B and C stored, put D: d becomes 4 and A, first in order, is
            // evicted.
            Map.Entry entry = (Map.Entry) a.entrySet().iterator().next();
            Y value = (Y) entry.getValue();
            d -= b(value);
            T key = (T) entry.getKey();
            a.remove(key);
            // Called after removal, so the callback sees the entry already gone.
            a(key, value);
        }

    }

    public void a() {
        b(0);
    }

    public int b() {
        return d;
    }
}
