// Stand-in for Universal Image Loader's FailReason: why a picture could not be had.
package com.nostra13.universalimageloader.core.assist;

public class FailReason {

	private final FailType type;
	private final Throwable cause;

	public FailReason(FailType type, Throwable cause) {
		this.type = type;
		this.cause = cause;
	}

	public FailType getType() {
		return type;
	}

	public Throwable getCause() {
		return cause;
	}

	public enum FailType {
		UNKNOWN
	}
}
