/*
 * Base response holder with a status object and a request key; response wrappers extend it and add
 * a data field.
 */
package com.jalnotia.response;

public class Data {

	/**
	 * Starts as a new object, so reading it is not null unless setBstatus is given null.
	 */
	public BStatus bstatus = new BStatus();
	public long requniquekey;

	public BStatus getBstatus() {
		return bstatus;
	}

	public long getRequniquekey() {
		return requniquekey;
	}

	public void setBstatus(BStatus bstatus) {
		this.bstatus = bstatus;
	}

	public void setRequniquekey(long requniquekey) {
		this.requniquekey = requniquekey;
	}

}
