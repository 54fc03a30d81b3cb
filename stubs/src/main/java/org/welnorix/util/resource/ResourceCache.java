// Stand-in for the host framework: a cache of objects loaded from resources.
package org.welnorix.util.resource;

import java.util.HashMap;
import java.util.Map;

import com.google.common.base.Function;

/**
 * Caches the loader's result per key.
 */
public final class ResourceCache<K, V>
{
    private final Function<K, V> loader;
    private final Map<K, V> cache = new HashMap<K, V>();

    public ResourceCache(Function<K, V> loader)
    {
        this.loader = loader;
    }

    /**
     * The cached value for the key; loaded (and cached) first if absent or if
     * <code>reload</code> is set.
     */
    public synchronized V get(K key, boolean reload)
    {
        if (reload || !cache.containsKey(key))
        {
            cache.put(key, loader.apply(key));
        }
        return cache.get(key);
    }
}
