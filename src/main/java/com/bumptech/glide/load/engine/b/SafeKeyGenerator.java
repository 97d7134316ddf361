/*
 * Maps a cache key to a string by running the bytes the key writes into a SHA-256 digest through
 * Util.sha256BytesToHex. Results are remembered in an LruCache. Both the lookup and the store
 * synchronize on that cache, but the hashing between them does not, so getSafeKey can be called
 * from several threads at once.
 */
package com.bumptech.glide.load.engine.b;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class SafeKeyGenerator {
    /**
     * Remembers up to 1000 computed keys, each counting 1.
     */
    private final com.bumptech.glide.g.LruCache<com.bumptech.glide.load.Key, String> loadIdToSafeHash = new com.bumptech.glide.g.LruCache<>(1000);

    /**
     * A cached key returns at once. A miss costs one digest and one store under the lock.
     */
    public String getSafeKey(com.bumptech.glide.load.Key key) {
        String safeKey;
        synchronized (loadIdToSafeHash) {
            safeKey = loadIdToSafeHash.get(key);
        }

        // Hashing runs outside the lock, so two threads may compute the same key and both store
        // the same string.
        if (safeKey == null) {
            try {
                // A fresh MessageDigest on each miss, because a digest instance holds state
                // between updates and is not shared across threads.
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                // The key decides which bytes it feeds into the digest.
                key.updateDiskCacheKey(digest);
                byte[] hash = digest.digest();
                // If a digest exception is caught, safeKey stays null, and null is stored and
                // returned.
                safeKey = com.bumptech.glide.util.Util.sha256BytesToHex(hash);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }

            synchronized (loadIdToSafeHash) {
                // A second thread storing the same key replaces the first entry with an equal
                // string.
                loadIdToSafeHash.put(key, safeKey);
            }
        }

        return safeKey;
    }
}
