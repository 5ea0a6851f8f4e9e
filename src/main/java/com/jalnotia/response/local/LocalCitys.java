/*
 * Loads the city data once from the bundled asset city_loc_data.txt and caches it as a lazily
 * created singleton. getInstance reads the text through readTxt, parses it with fastjson into a
 * LocalCitys holding the hot and city lists, and caches the result. destroy empties both lists and
 * drops the cache, so the next getInstance call reads and parses the file again.
 */
package com.jalnotia.response.local;

import com.alibaba.fastjson.JSON;
import com.jalnotia.JalnoTiaApp;
import com.jalnotia.response.main.CityListInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class LocalCitys {

	private static LocalCitys singleInstance = null;

	public static LocalCitys getInstance() {

		if (null == singleInstance) {
			singleInstance = JSON.parseObject(readTxt(), LocalCitys.class);
		}

		return singleInstance;
	}

	private static String readTxt() {

		String data = "";

		InputStreamReader inputReader = null;
		try {
			inputReader = new InputStreamReader(JalnoTiaApp.getAppContext()
					.getAssets().open("city_loc_data.txt"));
			BufferedReader bufReader = new BufferedReader(inputReader);
			String line = "";
			// Lines are joined with no separator, so the file must stay valid JSON once its line
			// breaks are removed.
			while ((line = bufReader.readLine()) != null)
				data += line;

		} catch (Exception e) {
			// a failed read yields no data at all
			data = "";
		} finally {
			if (inputReader != null) {
				try {
					inputReader.close();
				} catch (IOException e) {
					// nothing more to release
				}
			}
		}

		return data;

	}

	public ArrayList<CityListInfo> hot = new ArrayList<CityListInfo>();
	public ArrayList<CityListInfo> city = new ArrayList<CityListInfo>();

	public ArrayList<CityListInfo> getCity() {
		return city;
	}

	public ArrayList<CityListInfo> getHot() {
		return hot;
	}

	public void setCity(ArrayList<CityListInfo> city) {
		this.city = city;
	}

	public void setHot(ArrayList<CityListInfo> hot) {
		this.hot = hot;
	}

	/**
	 * Clears the lists in place, so any list a caller got earlier from getHot or getCity becomes
	 * empty too; afterwards this instance's getters return null.
	 */
	public void destroy() {
		if (null != hot) {
			hot.clear();
			hot = null;
		}

		if (null != city) {
			city.clear();
			city = null;
		}

		singleInstance = null;
	}

}
