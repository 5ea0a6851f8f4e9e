// Stand-in for Universal Image Loader's DiskCacheUtils.
package com.nostra13.universalimageloader.utils;

import com.nostra13.universalimageloader.cache.disc.DiskCache;

import java.io.File;

public final class DiskCacheUtils {

	private DiskCacheUtils() {
	}

	/** The file of this address in the disk cache; null when it is not there. */
	public static File findInCache(String imageUri, DiskCache diskCache) {
		File image = diskCache.get(imageUri);
		return image != null && image.exists() ? image : null;
	}
}
