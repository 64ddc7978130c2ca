/*
 * A map from CacheKey to a queue of idle objects, shared by the wrappers that take from it and
 * give back to it. Both methods lock the pool, so calls from several threads never touch a queue
 * at the same time.
 */
package pools;

import cache.CacheKey;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

/**
 * Idle objects kept under their key, at most the key's capacity each.
 */
public final class ObjectPool {
    /**
     * Each queue is created on the first put for its key; take on an unseen key creates nothing.
     */
    public final Map<CacheKey, ArrayDeque<Object>> idle;

    public ObjectPool(int initialKeys) {
        this.idle = new HashMap<>(initialKeys);
    }

    /**
     * Takes an idle object kept under key, or null when there is none.
     */
    public synchronized Object take(CacheKey key) {
        ArrayDeque<Object> objects = this.idle.get(key);
        // poll returns null on an empty queue, so a key that was drained also gives null.
        return objects == null ? null : objects.poll();
    }

    /**
     * Keeps object under key, unless the key already holds its capacity; returns whether it was kept.
     */
    public synchronized boolean put(CacheKey key, Object object) {
        ArrayDeque<Object> objects = this.idle.computeIfAbsent(key, k -> new ArrayDeque<>());
        // A key with capacity 0 never keeps anything; with capacity 1, a second put before any
        // take returns false.
        if (objects.size() >= key.capacity) {
            return false;
        }
        return objects.add(object);
    }
}
