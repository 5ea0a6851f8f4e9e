package com.jalnotia.utils.cache;

/**
 * Where a loaded image is kept: in memory only, or also on disk.
 */
public enum CacheLocation {
	CACHE_MEMORY, CACHE_DISK
}
