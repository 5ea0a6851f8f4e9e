/*
 * Lazily created singleton loaded from the bundled asset "raceinfo.txt" the same way as
 * PetFilterList: lines are joined, cut to the outermost braces, parsed and passed to fromJson.
 * fromJson fills the raceInfo and familyInfo lists plus five hot_ lists. Any loading error is
 * swallowed, so callers may get the empty defaults. reset discards the instance so the next
 * getInstance reloads the file.
 */
package com.jalnotia.net.response;

import com.jalnotia.JalnoTiaApp;
import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PetList implements JsonParseable {
	/**
	 * These five lists are set at declaration, so they exist before the constructor body runs and
	 * stay empty when their keys are absent.
	 */
	public ArrayList<FamilyInfo> hot_dog = new ArrayList<FamilyInfo>();
	public ArrayList<FamilyInfo> hot_cat = new ArrayList<FamilyInfo>();
	public ArrayList<FamilyInfo> hot_bird = new ArrayList<FamilyInfo>();
	public ArrayList<FamilyInfo> hot_fish = new ArrayList<FamilyInfo>();
	public ArrayList<FamilyInfo> hot_other = new ArrayList<FamilyInfo>();

	private static final long	serialVersionUID	= 1L;
	private static PetList	instance			= null;

	public ArrayList<RaceInfo>			raceInfo;

	public ArrayList<FamilyInfo>			familyInfo;

	private PetList() {
		raceInfo = new ArrayList();
		familyInfo = new ArrayList();

		BufferedReader bufReader = null;
		try {
			InputStreamReader inputReader = new InputStreamReader(JalnoTiaApp.getAppContext().getAssets().open("raceinfo.txt"));
			bufReader = new BufferedReader(inputReader);
			String line = "";
			String Result = "";
			while ((line = bufReader.readLine()) != null) {
				Result += line;
			}
			// Keeps the text from the first "{" through the last "}". If no "{" exists, substring
			// throws, and the catch leaves the lists empty.
			Result = Result.substring(Result.indexOf("{"),
					Result.lastIndexOf("}") + 1);
			if (null == Result || Result.length() == 0) {
				return;
			}
			JSONObject json = new JSONObject(Result);
			fromJson(json);
		} catch (Exception e) {

		} finally {
			if (bufReader != null) {
				try {
					bufReader.close();
				} catch (IOException e) {
				}
			}
		}
	}

	public static PetList getInstance() {

		// The first call builds and loads; later calls return the cached object until reset.
		if (instance == null) {

			instance = new PetList();
		}

		return instance;
	}

	@Override
	public final JSONObject toJson() {

		return null;
	}

	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException,
			InstantiationException, JSONException {

		if (json.has("raceInfo")) {
			this.raceInfo = JsonBeanHelper.parseList(json, "raceInfo", RaceInfo.class);

		}

		if (json.has("familyInfo")) {
			this.familyInfo = JsonBeanHelper.parseList(json, "familyInfo",
					FamilyInfo.class);
		}
			// Each hot_ list is replaced wholesale when its key is present.
			if (json.has("hot_dog")) {
			hot_dog = JsonBeanHelper.parseList(json, "hot_dog", FamilyInfo.class);
		}
		if (json.has("hot_cat")) {
			hot_cat = JsonBeanHelper.parseList(json, "hot_cat", FamilyInfo.class);
		}
		if (json.has("hot_bird")) {
			hot_bird = JsonBeanHelper.parseList(json, "hot_bird", FamilyInfo.class);
		}
		if (json.has("hot_fish")) {
			hot_fish = JsonBeanHelper.parseList(json, "hot_fish", FamilyInfo.class);
		}
		if (json.has("hot_other")) {
			hot_other = JsonBeanHelper.parseList(json, "hot_other", FamilyInfo.class);
		}
	}

	/**
	 * Only raceInfo and familyInfo are emptied; the hot_ lists keep their contents on this object.
	 * The next getInstance builds and reloads a new object.
	 */
	public final void reset() {
		raceInfo.clear();
		familyInfo.clear();
		instance = null;
	}

}
