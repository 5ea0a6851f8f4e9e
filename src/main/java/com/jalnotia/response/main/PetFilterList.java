/*
 * Lazily builds one shared instance by reading the asset familyjson.txt through the app context
 * and parsing it with fastjson into hot, dog, cat and xiaochong. getInstance needs the app context
 * to be available. destroy empties the dog, cat and xiaochong lists and drops the shared
 * reference, so the next getInstance reads the file again.
 */
package com.jalnotia.response.main;

import com.alibaba.fastjson.JSON;
import com.jalnotia.JalnoTiaApp;
import com.jalnotia.response.usercenter.FamilyInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class PetFilterList {

	private static PetFilterList singleInstance = null;
	public HotData hot = new HotData();
	public ArrayList<FamilyInfo> dog = new ArrayList<FamilyInfo>();
	public ArrayList<FamilyInfo> cat = new ArrayList<FamilyInfo>();
	public ArrayList<FamilyInfo> xiaochong = new ArrayList<FamilyInfo>();

	public static PetFilterList getInstance() {

		if (singleInstance == null) {
			singleInstance = JSON.parseObject(readTxt(), PetFilterList.class);

		}
		return singleInstance;
	}

	private static String readTxt() {
		String result = "";
		BufferedReader bufReader = null;
		try {
			InputStreamReader inputReader = new InputStreamReader(JalnoTiaApp
					.getAppContext().getAssets().open("familyjson.txt"));
			bufReader = new BufferedReader(inputReader);
			String line = "";
			// Lines are joined without separators, so the file's line breaks are dropped before
			// parsing.
			while ((line = bufReader.readLine()) != null)
				result += line;
		} catch (Exception e) {
			result = "";
		} finally {
			if (bufReader != null) {
				try {
					bufReader.close();
				} catch (Exception e) {
				}
			}
		}
		return result;
	}

	public void destroy() {
		this.dog.clear();
		this.cat.clear();
		this.xiaochong.clear();
		singleInstance = null;
	}
}
