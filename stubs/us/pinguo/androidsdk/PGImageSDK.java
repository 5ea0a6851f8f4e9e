// Stand-in for the Pinguo image SDK's PGImageSDK (obfuscated members): a(context, key, view)
// starts it, b() ends it, a() is the running instance, a(callback, ...) runs a render callback.
// No effect engine is here: a render callback runs at once on the calling thread.
package us.pinguo.androidsdk;

import android.content.Context;

public final class PGImageSDK {

	private static PGImageSDK running;

	private PGImageSDK() {
	}

	public static synchronized void a(Context context, String key, PGGLSurfaceView view) {
		running = new PGImageSDK();
	}

	public static synchronized void b() {
		running = null;
	}

	/** The running instance; a fresh one when none is running. */
	public static synchronized PGImageSDK a() {
		return running != null ? running : new PGImageSDK();
	}

	/** Runs the render callback. */
	public boolean a(c callback, boolean waitForResult) {
		callback.a();
		return true;
	}
}
