/*
 * A pool key that holds only a capacity; with no equals override, two keys of equal capacity are
 * still separate map keys.
 */
package cache;

/**
 * One wrapper's slot in the shared pool: keys compare by identity, and each keeps at most
 * capacity idle objects.
 */
public final class CacheKey {
    public final int capacity;

    public CacheKey(int capacity) {
        this.capacity = capacity;
    }
}
