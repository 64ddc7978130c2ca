/*
 * A Provider that first takes an idle object from the pool under its own key and calls its
 * provider only when none is waiting. release puts objects back, up to the key's capacity.
 */
package result;

import app.base.Provider;

import cache.CacheKey;

import pools.ObjectPool;

/**
 * An object source that hands out pooled objects, or new ones from its provider, and takes them back.
 */
public final class ResultWrapper implements Provider {
    public final CacheKey key;
    public final Provider provider;
    public final ObjectPool pool;

    public ResultWrapper(CacheKey key, Provider provider, ObjectPool pool) {
        this.key = key;
        this.provider = provider;
        this.pool = pool;
    }

    @Override
    public Object get() {
        Object pooled = this.pool.take(this.key);
        // Example: with capacity 1 and one released object, the next get returns that object and
        // the get after it calls the provider.
        return pooled != null ? pooled : this.provider.get();
    }

    /**
     * Gives object back for a later get; returns false when the key's capacity is full.
     */
    public boolean release(Object object) {
        return this.pool.put(this.key, object);
    }
}
