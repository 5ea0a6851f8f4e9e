/*
 * Models a topic header: ids, counters, a post type and several display strings. toJson and
 * fromJson map each field to a key of the same name. toJson sends every int and only the non-null
 * strings. fromJson overwrites just the fields whose keys appear, so an object built from partial
 * JSON keeps defaults (0 or null) for the rest.
 */
package com.jalnotia.net.params.tag;

import com.jalnotia.net.params.AbsParam;

import org.json.JSONException;
import org.json.JSONObject;

public class StickerHead extends AbsParam {
    private static final long serialVersionUID = 1L;


    /**
     *  id 活动ID
     */
    public int id;
    

    /**
     * isHot	 是否热门 0不是热门 1热门 
     */
    public int isHot;
    


    /**
     * viewnum  浏览次数 
     */
    public int viewnum;
    
    
    /**
     * picNum  发帖人数 
     */
    public int picNum;
    
    
    /**
     * 帖子类型
     */
    public int msort;
    
    /**
     * 标题
     */
    public String title;
    
    /**
     * 话题封面
     */
    public String icon;
    
    
    /**
     * smallicon	 话题封面小图 
     */
    public String smallicon;

    /**
     * 话题 名称
     */
    public String name;

    /**
     * 话题简介
     */
    public String description;
    
    
        
    
    
    /**
     * The no-argument constructor leaves every int at 0 and every string at null until fromJson or
     * direct assignment fills them.
     */
    public StickerHead(){}

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        

        {

            // The five ints are written unconditionally. A header read from {"id":7} and sent
            // again gives id 7 with isHot, viewnum, picNum and msort all 0.
            json.put("id", id);
            
            // isHot is sent as stored; the code does not restrict it to 0 or 1.
            json.put("isHot", isHot);

            json.put("viewnum", viewnum);
            
            json.put("picNum", picNum);
           
            json.put("msort", msort);

            // Strings are left out when null, so reading this output back leaves those fields null
            // too.
            if(smallicon != null)
            json.put("smallicon", smallicon);
           
            if(description != null)
            json.put("description", description);
            
            if(name != null)
            json.put("name", name);
            
            if(icon != null)
            json.put("icon", icon);
            
            if(title != null)
            json.put("title", title);

        }
        return json;
    }

    @Override
    public final void fromJson(JSONObject json) throws JSONException {
        // A null argument leaves the object unchanged. Keys are matched exactly, including case,
        // so "viewnum" here must be lowercase.
        if (json != null) {
        	
            // Each field is read on its own. A wrong-typed value throws JSONException after
            // earlier fields have already been set.
            if (json.has("msort")) {
                msort = json.getInt("msort");
            }
        	
            if (json.has("id")) {
                id = json.getInt("id");
            }

            if (json.has("isHot")) {
                isHot = json.getInt("isHot");
            }

            if (json.has("viewnum")) {
                viewnum = json.getInt("viewnum");
            }
            
            if (json.has("picNum")) {
                picNum = json.getInt("picNum");
            }
          
            // String fields take the value as given and are not checked for being empty.
            if (json.has("title")) {
                title = json.getString("title");
            }
            
            if (json.has("icon")) {
                icon = json.getString("icon");
            }

            if (json.has("name")) {
                name = json.getString("name");
            }

            if (json.has("description")) {
                description = json.getString("description");
            }
            
            if (json.has("smallicon")) {
                smallicon = json.getString("smallicon");
            }

        }
    	
    }
    

 
    
    
}
