/*
 * Loads the brand list once from the app's brand_data.txt asset and parses it as a JSON array of
 * MallBrand. Every getInstance call then returns that same object until destroy drops it.
 */
package com.jalnotia.response.mall;

import com.alibaba.fastjson.JSON;
import com.jalnotia.JalnoTiaApp;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class MallBrands {
	private static MallBrands singleInstance = null;
	public ArrayList<MallBrand> brands = new ArrayList<MallBrand>();

	private MallBrands() {
		brands = (ArrayList<MallBrand>) JSON.parseArray(readTxt(), MallBrand.class);
	}

	public static MallBrands getInstance() {
		if (singleInstance == null)
			singleInstance = new MallBrands();
		return singleInstance;
	}
	
	private static String readTxt(){
		String line = "";
		String content = "";
		try (InputStreamReader inputReader = new InputStreamReader(JalnoTiaApp.getAppContext().getAssets().open("brand_data.txt"));
			BufferedReader bufReader = new BufferedReader(inputReader)) {
			while((line = bufReader.readLine()) != null)
			{
			    content += line;
			}
		}catch(Exception e){
			content = "";
		}
		return content;
	}
	
	/**
	 * Clearing empties the list object itself, so a caller still holding it from getBrands sees it
	 * empty. The next getInstance reads the asset again.
	 */
	public void destroy(){
		if(brands != null){
			brands.clear();
			brands = null;
		}
		singleInstance = null;
	}

	public ArrayList<MallBrand> getBrands() {
		return brands;
	}

	public void setBrands(ArrayList<MallBrand> brands) {
		this.brands = brands;
	}
}
