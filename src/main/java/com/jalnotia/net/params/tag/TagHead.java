/*
 * Models a tag header: owner woid, activity id, hot flag, counters and display strings including
 * creator name and avatar. toJson writes all ints and the non-null strings under keys named like
 * the fields. fromJson copies back only the keys found, so missing ones keep 0 or null.
 */
package com.jalnotia.net.params.tag;

import com.jalnotia.net.params.AbsParam;

import org.json.JSONException;
import org.json.JSONObject;

public class TagHead extends AbsParam {
    private static final long serialVersionUID = 1L;

    /**
     * woid  wo主人的ID 
     */
    public int woid;
    
    /**
     *  id 活动ID
     */
    public int id;
    

    /**
     * isHot	 是否热门 0不是热门 1热门 
     */
    public int isHot;
    


    /**
     * viewNum  浏览次数 
     */
    public int viewNum;
    
    
    /**
     * picNum  发帖人数 
     */
    public int picNum;

    
    /**
     * 话题封面
     */
    public String icon;
    
    /**
     * 话题 名称
     */
    public String title;

    /**
     * 话题简介
     */
    public String description;

    /**
     * 创建人昵称
     */
    public String createrName;
    
    /**
     * usericon	 话题创建人的头像 
     */
    public String usericon;
    
    
        
    
    
    /**
     * Leaves every int at 0 and every string at null; fromJson or direct field assignment supplies
     * real values.
     */
    public TagHead(){}

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        

        {

            // The five ints go out every time. A fresh instance yields
            // "id":0,"isHot":0,"viewNum":0,"picNum":0,"woid":0.
            json.put("id", id);
            
            json.put("isHot", isHot);

            // The key is "viewNum" with a capital N, so JSON using "viewnum" is not read by this
            // class.
            json.put("viewNum", viewNum);
            
            json.put("picNum", picNum);

            // woid is written like the other ints, as 0 when unset.
            json.put("woid", woid);

            // Each string key is skipped when its field is null, so the output carries only the
            // strings that are set.
            if(usericon != null)
            json.put("usericon", usericon);
           
            if(description != null)
            json.put("description", description);
            
            if(createrName != null)
            json.put("createrName", createrName);
            
            if(icon != null)
            json.put("icon", icon);
            
            if(title != null)
            json.put("title", title);

        }
        return json;
    }

    @Override
    public final void fromJson(JSONObject json) throws JSONException {
        // A null argument does nothing. Each present key overwrites its field, and an absent key
        // leaves the field's current value.
        if (json != null) {
        	
        	
            if (json.has("woid")) {
                woid = json.getInt("woid");
            }
        	
            if (json.has("id")) {
                id = json.getInt("id");
            }

            if (json.has("isHot")) {
                isHot = json.getInt("isHot");
            }

            // Read with getInt, so a value that cannot be read as an int raises JSONException and
            // stops the remaining reads.
            if (json.has("viewNum")) {
                viewNum = json.getInt("viewNum");
            }
            
            if (json.has("picNum")) {
                picNum = json.getInt("picNum");
            }
          
            // title, icon, createrName, description and usericon are taken as plain strings, with
            // no check for empty values.
            if (json.has("title")) {
                title = json.getString("title");
            }
            
            if (json.has("icon")) {
                icon = json.getString("icon");
            }

            if (json.has("createrName")) {
                createrName = json.getString("createrName");
            }

            if (json.has("description")) {
                description = json.getString("description");
            }
            
            if (json.has("usericon")) {
                usericon = json.getString("usericon");
            }

        }
    	
    }
    

 
    
    
}
