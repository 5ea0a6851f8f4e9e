/*
 * Carries only num, preset to 6 rather than the usual int default of 0.
 */
package com.jalnotia.params;

public class ParamHomePic extends AbsParam {
	public int num = 6;

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

}
