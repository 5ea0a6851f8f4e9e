/*
 * Lazily created singleton that fills itself from the bundled asset "familyjson.txt". The
 * constructor reads the file, cuts it to the outermost JSON object and passes that to fromJson,
 * which fills the hot data and three FamilyInfo lists. Any loading failure is swallowed, leaving
 * the empty defaults. reset drops the instance so the next getInstance reloads the file.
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

public class PetFilterList implements JsonParseable {

	private static final long	serialVersionUID	= 1L;

	private static PetFilterList	instance			= null;

	public HotData				hot;

	public ArrayList<FamilyInfo>			dog;

	public ArrayList<FamilyInfo>			cat;

	public ArrayList<FamilyInfo>			xiaochong;

	private PetFilterList() {
		// Defaults are set before loading so a failed or partial load still leaves non-null
		// fields.
		hot = new HotData();
		dog = new ArrayList();
		cat = new ArrayList();
		xiaochong = new ArrayList();

		BufferedReader bufReader = null;
		try {
			InputStreamReader inputReader = new InputStreamReader(JalnoTiaApp.getAppContext().getAssets().open("familyjson.txt"));
			bufReader = new BufferedReader(inputReader);
			String line = "";
			String Result = "";
			while ((line = bufReader.readLine()) != null) {
				// Lines are joined with no separator, so line breaks between lines are dropped.
				Result += line;
			}
			// Trims text around the JSON object: "x = {"a":1};" becomes "{"a":1}". With no "{" the
			// start index is -1, so substring throws, and the catch below absorbs it.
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

	public static PetFilterList getInstance() {

		// The first call builds and loads; later calls return the same object until reset.
		if (instance == null) {

			instance = new PetFilterList();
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

		if (json.has("hot")) {
			this.hot = (HotData) JsonBeanHelper.parseObject(json, "hot", HotData.class);

		}

		if (json.has("dog")) {
			this.dog = JsonBeanHelper.parseList(json, "dog", FamilyInfo.class);

		}

		if (json.has("cat")) {
			this.cat = JsonBeanHelper.parseList(json, "cat", FamilyInfo.class);

		}

		if (json.has("xiaochong")) {
			this.xiaochong = JsonBeanHelper.parseList(json, "xiaochong",
					FamilyInfo.class);
		}
	}

	public final void reset() {
		dog.clear();
		cat.clear();
		xiaochong.clear();
		// Clearing the lists also empties them for anyone still holding this object. The next
		// getInstance builds a new one and reads the asset again.
		instance = null;
	}

}
