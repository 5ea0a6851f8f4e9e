// Stand-in for Volley's VolleyError: a request failed (no connection, or an HTTP error status).
package com.android.volley;

public class VolleyError extends Exception {

	private static final long serialVersionUID = 1L;

	/** The HTTP status, or 0 when no answer came. */
	public final int statusCode;

	public VolleyError(String message, int statusCode, Throwable cause) {
		super(message, cause);
		this.statusCode = statusCode;
	}
}
