// Stand-in for Volley's Request: one HTTP exchange that a RequestQueue runs on a worker thread
// and whose outcome it hands to the main thread.
package com.android.volley;

public abstract class Request {

	protected final String url;
	private Object tag;
	volatile boolean canceled;

	protected Request(String url) {
		this.url = url;
	}

	/** Sets the request's tag. */
	public Request a(Object tag) {
		this.tag = tag;
		return this;
	}

	public Object getTag() {
		return tag;
	}

	/** Runs the exchange on the calling (worker) thread; returns the answer body. */
	protected abstract String perform() throws VolleyError;

	/** Hands on the answer (main thread). */
	protected abstract void deliverResponse(String response);

	/** Hands on the failure (main thread). */
	protected abstract void deliverError(VolleyError error);
}
