// Stand-in for Universal Image Loader's obfuscated helper f: f.a().b(uri) hands back the bitmap of
// an address, from the memory cache when it holds it, else loaded on the calling thread.
package com.nostra13.universalimageloader.core;

import android.graphics.Bitmap;

public final class f {

	private static final f INSTANCE = new f();

	private f() {
	}

	public static f a() {
		return INSTANCE;
	}

	public Bitmap b(String uri) {
		return ImageLoader.getInstance().loadImageSync(uri);
	}
}
