/*
 * Lazily builds one shared instance from the asset raceinfo.txt, which fastjson parses into a race
 * list, a family list and five hot lists. The first getInstance call reads and parses the file,
 * and later calls return the same object. destroy clears every list and drops the reference, so
 * the next getInstance parses the file again.
 */
package com.jalnotia.response.main;

import com.alibaba.fastjson.JSON;
import com.jalnotia.JalnoTiaApp;
import com.jalnotia.response.usercenter.FamilyInfo;
import com.jalnotia.response.usercenter.RaceInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class PetList {

	private static PetList singleInstance = null;
	public List<RaceInfo> raceInfo;
	public List<FamilyInfo> familyInfo;
	public List<FamilyInfo> hot_dog;
	public List<FamilyInfo> hot_cat;
	public List<FamilyInfo> hot_bird;
	public List<FamilyInfo> hot_fish;
	public List<FamilyInfo> hot_other;

	/**
	 * Gives every list an empty starting value. The constructor is private, so outside code cannot
	 * create an instance with new.
	 */
	private PetList() {
		raceInfo = new ArrayList<RaceInfo>();
		familyInfo = new ArrayList<FamilyInfo>();
		hot_dog = new ArrayList<FamilyInfo>();
		hot_cat = new ArrayList<FamilyInfo>();
		hot_bird = new ArrayList<FamilyInfo>();
		hot_fish = new ArrayList<FamilyInfo>();
		hot_other = new ArrayList<FamilyInfo>();
	}

	public static PetList getInstance() {

		if (singleInstance == null) {
			singleInstance = JSON.parseObject(readTxt(), PetList.class);

		}
		return singleInstance;
	}

	private static String readTxt() {
		String result = "";
		BufferedReader bufReader = null;
		try {
			InputStreamReader inputReader = new InputStreamReader(JalnoTiaApp
					.getAppContext().getAssets().open("raceinfo.txt"));
			bufReader = new BufferedReader(inputReader);
			String line = "";
			while ((line = bufReader.readLine()) != null)
				result += line;
		} catch (Exception e) {
			// Any read failure, including a missing asset, makes the result empty text rather than
			// partial content.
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
		raceInfo.clear();
		familyInfo.clear();
		hot_dog.clear();
		hot_cat.clear();
		hot_bird.clear();
		hot_fish.clear();
		hot_other.clear();
		singleInstance = null;
	}

}
