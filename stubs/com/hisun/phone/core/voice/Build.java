// Stand-in for the Yuntongxun (CCP) voice/IM SDK's Build: its library version.
package com.hisun.phone.core.voice;

public final class Build {

	private Build() {
	}

	public static final class LIBVERSION {
		public static final String FULL_VERSION = "stand-in-1.0";

		private LIBVERSION() {
		}
	}
}
