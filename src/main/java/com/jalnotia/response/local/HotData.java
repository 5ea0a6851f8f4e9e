/*
 * Groups FamilyInfo entries into three lists, dog, cat and xiaochong, each starting empty so
 * getters return a list until a setter replaces it.
 */
package com.jalnotia.response.local;

import com.jalnotia.response.usercenter.FamilyInfo;

import java.util.ArrayList;

public class HotData {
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
	/**
	 * Setters keep the passed list itself, so later changes made by the caller show up here.
	 */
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
