/*
 * Loads the bundled citydata.txt asset into a lazily created singleton and turns it into a flat
 * list for the city picker. The constructor reads the whole asset, keeps the text from the first
 * '{' to the last '}', parses it and passes it to fromJson. fromJson builds provices as ProviItem
 * objects, then builds list, where each province's CityEntry comes right before the entries for
 * its cities. reset drops both lists and the instance, so the next getInstance reads the asset
 * again.
 */
package com.jalnotia.citys;

import com.jalnotia.JalnoTiaApp;
import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Provinces implements JsonParseable {

	private static final long serialVersionUID = 1L;

	private static Provinces instance;

	private Provinces() {
		BufferedReader bufReader = null;
		try {
			InputStreamReader inputReader = new InputStreamReader(JalnoTiaApp
					.getInstance().getAssets().open("citydata.txt"));
			bufReader = new BufferedReader(inputReader);
			String line = "";
			String Result = "";
			while ((line = bufReader.readLine()) != null)
				Result += line;
			// A file without '{' makes indexOf return -1 and substring throw; the empty catch then
			// leaves provices and list null.
			Result = Result.substring(Result.indexOf("{"), Result
					.lastIndexOf("}") + 1);
			if (Result != null && Result.length() != 0) {
				JSONObject message = new JSONObject(Result);
				fromJson(message);
			}
		} catch (Exception e) {

		} finally {
			if (bufReader != null) {
				try {
					bufReader.close();
				} catch (Exception e) {
				}
			}
		}
	}

	public static Provinces getInstance() {
		if (instance == null) {
			instance = new Provinces();
		}
		return instance;
	}

	private ArrayList provices;

	public ArrayList list;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		if (provices != null) {
			json.put("provices", JsonBeanHelper.toJsonArray(provices));
		}
		return json;
	}

	@Override
	public final void fromJson(JSONObject aJsonObject) throws IllegalAccessException,
			InstantiationException, JSONException {
		if (aJsonObject.has("provices")) {
			this.provices = JsonBeanHelper.parseList(aJsonObject,"provices", ProviItem.class);
		}
		if (provices != null) {
			list = new ArrayList();
			// Example: province A with cities a1 and a2, then province B with none, gives list [A,
			// a1, a2, B], with isProvince true only for A and B.
			for (int i = 0; i < provices.size(); i++) {
				CityEntry clazz = new CityEntry();
				clazz.areaId = ((ProviItem) provices.get(i)).prov.areaId;
				clazz.isProvince = true;
				clazz.title = ((ProviItem) provices.get(i)).prov.title;
				list.add(clazz);
				int size = ((ProviItem) provices.get(i)).citys.size();
				for (int j = 0; j < size; j++) {
					CityEntry item = new CityEntry();
					item.areaId = ((Item) (((ProviItem) provices.get(i)).citys
							.get(j))).areaId;
					item.isProvince = false;
					item.title = ((Item) (((ProviItem) provices.get(i)).citys
							.get(j))).title;
					list.add(item);
				}
			}
		}
	}
	public final void reset(){
		if(provices!=null){
			provices.clear();
			provices=null;
		}
		if(list!=null){
			list.clear();
			list=null;
		}
		instance=null;
	}
}
