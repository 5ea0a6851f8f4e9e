/*
 * Holds thirteen level entries, lv0 through lv12, each a GrowLevelItem, with a getter and setter
 * per field.
 */
package com.jalnotia.response.grow;

/**
 *[用户等级对应文玩币的对象]
 * 
 */
public class GrowLevel {
	/**
	 * None of the thirteen fields has an initializer, so any level that is never set stays null
	 * and callers should check before use.
	 */
	public GrowLevelItem lv0;
	public GrowLevelItem lv1;
	public GrowLevelItem lv2;
	public GrowLevelItem lv3;
	public GrowLevelItem lv4;
	public GrowLevelItem lv5;
	public GrowLevelItem lv6;
	public GrowLevelItem lv7;
	public GrowLevelItem lv8;
	public GrowLevelItem lv9;
	public GrowLevelItem lv10;
	public GrowLevelItem lv11;
	public GrowLevelItem lv12;
	/**
	 * The accessors are ordered by name as text, so lv10 to lv12 come right after lv1. There is no
	 * lookup by index, so turning a number such as 7 into getLv7 is left to the caller.
	 */
	public GrowLevelItem getLv0() {
		return lv0;
	}
	public GrowLevelItem getLv1() {
		return lv1;
	}
	public GrowLevelItem getLv10() {
		return lv10;
	}
	public GrowLevelItem getLv11() {
		return lv11;
	}
	public GrowLevelItem getLv12() {
		return lv12;
	}
	public GrowLevelItem getLv2() {
		return lv2;
	}
	public GrowLevelItem getLv3() {
		return lv3;
	}
	public GrowLevelItem getLv4() {
		return lv4;
	}
	public GrowLevelItem getLv5() {
		return lv5;
	}
	public GrowLevelItem getLv6() {
		return lv6;
	}
	public GrowLevelItem getLv7() {
		return lv7;
	}
	public GrowLevelItem getLv8() {
		return lv8;
	}
	public GrowLevelItem getLv9() {
		return lv9;
	}
	/**
	 * Each setter only swaps the reference; passing null clears that level.
	 */
	public void setLv0(GrowLevelItem lv0) {
		this.lv0 = lv0;
	}
	public void setLv1(GrowLevelItem lv1) {
		this.lv1 = lv1;
	}
	public void setLv10(GrowLevelItem lv10) {
		this.lv10 = lv10;
	}
	public void setLv11(GrowLevelItem lv11) {
		this.lv11 = lv11;
	}
	public void setLv12(GrowLevelItem lv12) {
		this.lv12 = lv12;
	}
	public void setLv2(GrowLevelItem lv2) {
		this.lv2 = lv2;
	}
	public void setLv3(GrowLevelItem lv3) {
		this.lv3 = lv3;
	}
	public void setLv4(GrowLevelItem lv4) {
		this.lv4 = lv4;
	}
	public void setLv5(GrowLevelItem lv5) {
		this.lv5 = lv5;
	}
	public void setLv6(GrowLevelItem lv6) {
		this.lv6 = lv6;
	}
	public void setLv7(GrowLevelItem lv7) {
		this.lv7 = lv7;
	}
	public void setLv8(GrowLevelItem lv8) {
		this.lv8 = lv8;
	}
	public void setLv9(GrowLevelItem lv9) {
		this.lv9 = lv9;
	}

}
