/*
 * Builds result wrappers that pair a new capacity-based cache key with the caller's provider and
 * the one static pool shared by every wrapper made here.
 */
package app.base;

import cache.CacheKey;

import pools.ObjectPool;

import result.ResultWrapper;

public abstract class ResultFactory {
    public static final ObjectPool pool = new ObjectPool(21);

    public static ResultWrapper create(int capacity, Provider provider) {
        CacheKey keyWrapper = new CacheKey(capacity);
        return new ResultWrapper(keyWrapper, provider, pool);
    }
}
