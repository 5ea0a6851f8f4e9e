// Stand-in for Universal Image Loader's DiskCache: where downloads are kept.
package com.nostra13.universalimageloader.cache.disc;

import java.io.File;

public interface DiskCache {

	/** The file the download of this address is kept in (it need not exist yet). */
	File get(String imageUri);
}
