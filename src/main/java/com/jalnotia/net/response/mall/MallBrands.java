/*
 * Loads the brand list once from the bundled asset brand_data.txt into a lazily created shared
 * instance. The private constructor joins the asset's lines and passes the text to
 * JsonBeanHelper.parseList as a list of MallBrand. fromJson does nothing and toJson returns null,
 * so the asset is the only source of brands. release clears and nulls the list and drops the
 * instance, so the next getInstance reads the asset again.
 */
package com.jalnotia.net.response.mall;

import com.jalnotia.JalnoTiaApp;
import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 商品品牌列表
 */
public class MallBrands implements JsonParseable {
    private static final long serialVersionUID = 1L;
    
    public ArrayList brands = new ArrayList<MallBrand>();
    private static MallBrands instance = null;
    
    private MallBrands(){
    	BufferedReader bufReader = null;
    	try {
    		String content = "";
    		// Any failure while opening, reading or parsing is caught and ignored, leaving brands
    		// as the initial empty list.
    		InputStreamReader inputReader = new InputStreamReader( JalnoTiaApp.getAppContext().getAssets().open("brand_data.txt") );
    		bufReader = new BufferedReader(inputReader);
    		String line = "";
    		while((line = bufReader.readLine()) != null) {
    			
    			content += line;
    		}
    		if(content != null && content.length() != 0) {
    			this.brands = JsonBeanHelper.parseList(content, MallBrand.class);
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
    public static MallBrands getInstance() {
    	if(instance == null) instance = new MallBrands();
        return instance;
    }
    
    /**
     * 应答包打包
     * return null;
     */
    @Override
    public final JSONObject toJson() {
        return null;
    }
    @Override
    public final void fromJson(JSONObject datas) {
    }
    
    public final void release() {
    	if(brands!=null) {
    		brands.clear();
    		brands = null;
    	}
    	instance = null;
    }
}
