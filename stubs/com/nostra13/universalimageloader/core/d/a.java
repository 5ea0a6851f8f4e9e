// Stand-in for Universal Image Loader's loading listener (called under its obfuscated name d.a).
// Both callbacks run on the main thread.
package com.nostra13.universalimageloader.core.d;

import android.graphics.Bitmap;

public interface a {

	/** The image loaded. */
	void a(Bitmap loadedImage);

	/** The image could not be loaded. */
	void b();
}
