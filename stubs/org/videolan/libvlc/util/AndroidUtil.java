// Stand-in for libVLC's AndroidUtil: platform version checks.
package org.videolan.libvlc.util;

import android.os.Build;

public final class AndroidUtil {

	private AndroidUtil() {
	}

	public static boolean isHoneycombOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}
}
