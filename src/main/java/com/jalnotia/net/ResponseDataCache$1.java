package com.jalnotia.net;

import java.util.LinkedHashMap;
import java.util.Map;

class ResponseDataCache$1 extends LinkedHashMap
{

    ResponseDataCache$1(ResponseDataCache cache)
    {
        // Access order is true, so once size passes maxCacheSize the least recently used entry is
        // evicted.
        super(21, 0.75F, true);
        outer = cache;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry entry)
    {
        return size() > ResponseDataCache.maxCacheSize;
    }

    private static final long serialVersionUID = 1L;
    final ResponseDataCache outer;
}
