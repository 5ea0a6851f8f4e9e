/*
 * Adds start, num and type to ParamUserId in a final class; the sample's other keys are not
 * declared here, and type = 0 equals the int default.
 */
package com.jalnotia.params;

/**
 * data={"start":0,"num":20,"wuserid":2,tId:4,type：0}
 * 
 */
public final class ParamMsg extends ParamUserId {
	public int start;
	public int num;
	public int type = 0;

	public final int getNum() {
		return num;
	}

	public final int getStart() {
		return start;
	}

	public final int getType() {
		return type;
	}

	public final void setNum(int num) {
		this.num = num;
	}

	public final void setStart(int start) {
		this.start = start;
	}

	public final void setType(int type) {
		this.type = type;
	}

}
