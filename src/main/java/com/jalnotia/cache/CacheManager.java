package com.jalnotia.cache;

import com.jalnotia.net.ResponseCache;

/** Drops the answers kept for the screens (see ResponseCache). */
public final class CacheManager {

    private CacheManager() {
    }

    public static void clear() {
        ResponseCache.getInstance().clear();
    }
}
