// Stand-in for the Pinguo image SDK's render callback (obfuscated name c): the work that the SDK
// runs when the app asks it to render (PGImageSDK.a().a(callback, ...)).
package us.pinguo.androidsdk;

public abstract class c {

	/** Runs the render work. */
	public abstract void a();
}
