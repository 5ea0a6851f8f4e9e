// Stand-in for Universal Image Loader's ImageLoader as an older version names it (obfuscated f):
// f.a() hands on to the one ImageLoader.
package com.nostra13.universalimageloader.core;

import android.graphics.Bitmap;

public final class f {

	private static final f INSTANCE = new f();

	private f() {
	}

	public static f a() {
		return INSTANCE;
	}

	/** True once the loader is configured. */
	public boolean b() {
		return ImageLoader.getInstance().isConfigured();
	}

	/** Pauses loading. */
	public void c() {
		ImageLoader.getInstance().c();
	}

	/** Lets loading go on. */
	public void d() {
		ImageLoader.getInstance().d();
	}

	/** The bitmap of an address, loaded on the calling thread (memory cache first). */
	public Bitmap b(String uri) {
		return ImageLoader.getInstance().loadImageSync(uri);
	}
}
