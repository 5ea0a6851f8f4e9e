// Stand-in for Universal Image Loader's LruMemoryCache: a least-recently-used cache of bitmaps,
// bounded by their size in bytes.
package com.nostra13.universalimageloader.cache.memory.impl;

import android.graphics.Bitmap;
import android.util.LruCache;

public class LruMemoryCache {

	private final LruCache<String, Bitmap> cache;

	public LruMemoryCache(int maxBytes) {
		cache = new LruCache<String, Bitmap>(maxBytes) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getByteCount();
			}
		};
	}

	public Bitmap get(String key) {
		Bitmap b = cache.get(key);
		if (b != null && b.isRecycled()) {
			cache.remove(key);
			return null;
		}
		return b;
	}

	public void put(String key, Bitmap value) {
		cache.put(key, value);
	}
}
