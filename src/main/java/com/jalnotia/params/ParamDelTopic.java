/*
 * Carries woId and an int id on AbsParam; both are 0 until set.
 */
package com.jalnotia.params;

public class ParamDelTopic extends AbsParam {
	public int woId;
	public int id;

	public int getId() {
		return id;
	}

	public int getWoId() {
		return woId;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setWoId(int woId) {
		this.woId = woId;
	}
}
