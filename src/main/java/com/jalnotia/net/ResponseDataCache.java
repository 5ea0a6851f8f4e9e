/*
 * Keeps responses by request id in an access-ordered map that drops the least recently used entry
 * once it holds more than maxCacheSize. Each public method locks the instance, and a null id is
 * ignored.
 */
package com.jalnotia.net;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The responses kept by request id; past maxCacheSize entries the least recently used goes.
 */
public class ResponseDataCache {

    static int maxCacheSize = 20;

    private final Map<String, Object> map = new LruMap(this);

    public synchronized void put(String id, Object value) {
        if (id != null) {
            map.put(id, value);
        }
    }

    public synchronized Object get(String id) {
        return id == null ? null : map.get(id);
    }

    public synchronized Object remove(String id) {
        return id == null ? null : map.remove(id);
    }

    public synchronized int size() {
        return map.size();
    }

    public synchronized void clear() {
        map.clear();
    }

    static class LruMap extends LinkedHashMap
    {

        LruMap(ResponseDataCache cache)
        {
            // The true flag orders entries by access, so get also counts as a use.
            super(21, 0.75F, true);
            outer = cache;
        }

        @Override
        protected boolean removeEldestEntry(Map.Entry entry)
        {
            // With maxCacheSize 20, putting a 21st distinct id removes the entry touched longest
            // ago.
            return size() > ResponseDataCache.maxCacheSize;
        }

        private static final long serialVersionUID = 1L;
        final ResponseDataCache outer;
    }
}
