package com.jalnotia.cache;

import com.jalnotia.net.ResponseCache;

/** The answers kept between the request threads and the screens (see ResponseCache). */
public final class DataCache {

    private DataCache() {
    }

    public static void clear() {
        ResponseCache.getInstance().clear();
    }
}
