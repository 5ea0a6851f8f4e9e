/*
 * Carries one expert comment entry: user details, the question text, numeric ids, rate, score,
 * issolved and a ctime long. toJson and fromJson use the same fourteen keys, so a parsed entry
 * round-trips. Null strings are left out when writing, and absent keys are left untouched when
 * reading.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpertComment implements JsonParseable
{
    private static final long serialVersionUID = 1L;

    public String questioncontent;
    
    public String ratedesc;
    
    public String usercity;
    
    public String userfamily;
    
    public String usericon;
    
    public String username;
    
    public int id;
    
    public int proid;
    
    public int topicid;
    
    /**
     * The key is lowercase woid here, while AddCommentPostsData reads woId, so the two types don't
     * read each other's key.
     */
    public int woid;
    
    public int rate;
    
    public int score;
    
    public int issolved;
    
    /**
     * ctime is a long read with getLong, so values past the int range are kept.
     */
    public long ctime;
    
    @Override
    public final JSONObject toJson() throws JSONException
    {
        // Strings are written only when non-null, so a fresh instance produces just the eight
        // numeric keys, each 0.
        JSONObject json = new JSONObject();

        if (ratedesc != null)
        {
            json.put("ratedesc", ratedesc);
        }

        if (questioncontent != null)
        {
            json.put("questioncontent", questioncontent);
        }
        
        if (usercity != null)
        {
            json.put("usercity", usercity);
        }
        
        if (userfamily != null)
        {
            json.put("userfamily", userfamily);
        }
        
        if (usericon != null)
        {
            json.put("usericon", usericon);
        }
        
        if (username != null)
        {
            json.put("username", username);
        }
        
       
        // Numeric fields are written unconditionally, so a 0 in the output can be a real zero or a
        // field that was never set.
        json.put("id", id);
        json.put("proid", proid);
        json.put("topicid", topicid);
        json.put("woid", woid);
        json.put("rate", rate);
        json.put("score", score);
        json.put("issolved", issolved);
        json.put("ctime", ctime);
        return json;
    }

    @Override
    public final void fromJson(JSONObject json) throws JSONException
    {
        // Only keys present in the object are copied; for example {"id": 7, "rate": 3} sets id to
        // 7 and rate to 3 and leaves score, issolved and all strings as they were.
        if (json.has("id"))
        {
            id = json.getInt("id");
        }
        if (json.has("proid"))
        {
            proid = json.getInt("proid");
        }
        if (json.has("topicid"))
        {
            topicid = json.getInt("topicid");
        }
        if (json.has("woid"))
        {
            woid = json.getInt("woid");
        }
        if (json.has("rate"))
        {
            rate = json.getInt("rate");
        }
        if (json.has("score"))
        {
            score = json.getInt("score");
        }
        if (json.has("issolved"))
        {
            issolved = json.getInt("issolved");
        }
        if (json.has("ctime"))
        {
            ctime = json.getLong("ctime");
        }
        // Strings are read after every number, so a JSONException from a bad numeric value leaves
        // all string fields unchanged.
        if (json.has("username"))
        {
            username = json.getString("username");
        }
        if (json.has("usericon"))
        {
            usericon = json.getString("usericon");
        }
        if (json.has("userfamily"))
        {
            userfamily = json.getString("userfamily");
        }
        if (json.has("usercity"))
        {
            usercity = json.getString("usercity");
        }
        if (json.has("questioncontent"))
        {
            questioncontent = json.getString("questioncontent");
        }
        if (json.has("ratedesc"))
        {
            ratedesc = json.getString("ratedesc");
        }
       
    }
}
