// Stand-in for Volley's Response under its obfuscated name m: m.b hears the answer, m.a the error.
package com.android.volley;

public final class m {

	private m() {
	}

	public interface a {
		void a(VolleyError error);
	}

	public interface b {
		void a(Object response);
	}
}
