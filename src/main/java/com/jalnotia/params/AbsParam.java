/*
 * Serializable base that the parameter classes extend, holding a request key that starts at 0 and
 * a framework value preset to 1.
 */
package com.jalnotia.params;

public abstract class AbsParam implements java.io.Serializable {
	private long requniquekey;
	private int framework = 1;


	public int getFramework() {
		return framework;
	}

	public long getRequniquekey() {
		return requniquekey;
	}

	public void setFramework(int framework) {
		this.framework = framework;
	}

	public void setRequniquekey(long requniquekey) {
		this.requniquekey = requniquekey;
	}
}
