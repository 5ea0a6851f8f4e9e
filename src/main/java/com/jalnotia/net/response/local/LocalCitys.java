/*
 * Loads a city list once from the bundled asset city_loc_data.txt and keeps it in a lazily created
 * shared instance. The private constructor reads the asset text, builds a JSONObject and passes it
 * to fromJson, which fills the hot and city lists of CityListInfo. getInstance creates the object
 * on its first call. release empties and nulls both lists and drops the instance, so the next
 * getInstance reads the asset again.
 */
package com.jalnotia.net.response.local;

import com.jalnotia.JalnoTiaApp;
import com.jalnotia.net.JsonParseable;
import com.jalnotia.net.response.CityListInfo;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalCitys implements JsonParseable {
    private static final long serialVersionUID = 1L;
    /**
     *  热点城市
     */
    public ArrayList<CityListInfo> hot = new ArrayList<CityListInfo>();
    /**
     *  全部城市
     */
    public ArrayList<CityListInfo> city = new ArrayList<CityListInfo>();
    private static LocalCitys instance = null;
    
    private LocalCitys(){
    	BufferedReader bufReader = null;
    	try {
    		String text = "";
    		// Lines are joined without separators. Any failure while opening, reading or parsing
    		// is caught below and ignored, leaving the lists empty or as far as fromJson got.
    		InputStreamReader inputReader = new InputStreamReader( JalnoTiaApp.getAppContext().getAssets().open("city_loc_data.txt") );
    		bufReader = new BufferedReader(inputReader);
    		String line = "";
    		while((line = bufReader.readLine()) != null) {
    			
    			text += line;
    		}
    		// An empty asset skips parsing, so both lists stay empty.
    		if(text != null && text.length() != 0) {
    			fromJson(new JSONObject(text));
    		}
    	}
    	catch(Exception e) {
    	}
    	finally {
    		if(bufReader != null) {
    			try {
    				bufReader.close();
    			}
    			catch(Exception e) {
    			}
    		}
    	}
    }
    public static LocalCitys getInstance() {
    	if(instance == null) instance = new LocalCitys();
        return instance;
    }
    @Override
    public final JSONObject toJson() {
        return null;
    }
    @Override
    public final void fromJson(JSONObject datas)throws IllegalAccessException, InstantiationException, JSONException {
        if(datas.has("hot")) this.hot = JsonBeanHelper.parseList(datas, "hot", CityListInfo.class);
        if(datas.has("city")) this.city = JsonBeanHelper.parseList(datas, "city", CityListInfo.class);
    }
    
    /**
     * After release the old object holds null lists, so callers must get a new instance through
     * getInstance instead of reusing a saved reference.
     */
    public final void release() {
    	if(hot!=null) {
    		hot.clear();
    		hot = null;
    	}
    	if(city!=null) {
    		city.clear();
    		city = null;
    	}
    	instance = null;
    }
}
