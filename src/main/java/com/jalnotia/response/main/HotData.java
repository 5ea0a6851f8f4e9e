/*
 * Holds three FamilyInfo lists, dog, cat and xiaochong, each starting empty so the getters are
 * non-null until a setter stores null.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.usercenter.FamilyInfo;

import java.util.ArrayList;

public class HotData {
	/**
	 * The three lists are independent; nothing here stops one FamilyInfo from appearing in more
	 * than one of them.
	 */
	public ArrayList<FamilyInfo> dog = new ArrayList<FamilyInfo>();
	public ArrayList<FamilyInfo> cat = new ArrayList<FamilyInfo>();
	public ArrayList<FamilyInfo> xiaochong = new ArrayList<FamilyInfo>();

	public ArrayList<FamilyInfo> getCat() {
		return cat;
	}

	public ArrayList<FamilyInfo> getDog() {
		return dog;
	}

	public ArrayList<FamilyInfo> getXiaochong() {
		return xiaochong;
	}

	public void setCat(ArrayList<FamilyInfo> cat) {
		this.cat = cat;
	}

	public void setDog(ArrayList<FamilyInfo> dog) {
		this.dog = dog;
	}

	public void setXiaochong(ArrayList<FamilyInfo> xiaochong) {
		this.xiaochong = xiaochong;
	}

}
