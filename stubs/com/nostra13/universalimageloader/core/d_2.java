// Stand-in for Universal Image Loader's ImageLoader under its obfuscated name d: d_2.a() is the
// one ImageLoader instance.
package com.nostra13.universalimageloader.core;

public final class d_2 {

	private d_2() {
	}

	public static ImageLoader a() {
		return ImageLoader.getInstance();
	}
}
