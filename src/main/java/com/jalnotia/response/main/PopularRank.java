/*
 * Response payload extending Data that carries a list of family rankings. The list is null until
 * setRankFamilyList is called.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;
import com.jalnotia.response.usercenter.FamilyInfo;

import java.util.ArrayList;

public class PopularRank extends Data{
	public ArrayList<FamilyInfo> rankFamilyList;

	public ArrayList<FamilyInfo> getRankFamilyList() {
		return rankFamilyList;
	}

	public void setRankFamilyList(ArrayList<FamilyInfo> rankFamilyList) {
		this.rankFamilyList = rankFamilyList;
	}

	
	
}
