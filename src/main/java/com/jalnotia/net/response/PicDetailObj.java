/*
 * Holds the detail record of a single picture and converts it to and from a JSONObject: its
 * counters, owner fields, event, and comment and praise lists. fromJson assigns only the keys
 * present in the input and uses JsonBeanHelper for the nested event and the two lists, so an
 * instance reused for a second response keeps any value the second response lacks. toJson writes
 * strings and the event only when they are not null, and writes the int fields it covers
 * unconditionally. It leaves out eggsId, wtype, familyName, adoptstatus, status, viewnum, itemurl
 * and showtime, so those fields are lost on a write-and-read round trip.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PicDetailObj implements JsonParseable {

    private static final long serialVersionUID = 1L;
    public int adoptid;
    public int adoptstatus;
    public int agemonth;
    
    public int commenttimes;
    /**
     * Starts as an empty list, so toJson writes a "clist" entry even when no comments were parsed.
     * fromJson replaces the whole list with the one JsonBeanHelper returns rather than appending
     * to it.
     */
    public ArrayList<CommentInfo1> clist = new ArrayList();

    public String createtime;
    public int dashingcount;
    
    public EventInfo event;

    public int favoritetimes;
    public int framenum;
    /**
     * cityName and familyName start as empty strings, so a missing key leaves "" rather than null,
     * and toJson then writes "cityName":"".
     */
    public String cityName = "";
    public String familyName = "";
    public int familyId;
    public int id;
    public String info;
    public String itemtype;
    public String itemurl;
    public int lovetimes;
    
    public int mengtimes;
    
    public String nickName;
    
    public String path;
    /**
     * Uses the same empty-list default and whole-list replacement as clist, here for praise
     * entries.
     */
    public ArrayList<PraiseInfo> plist = new ArrayList();

    public int ptype;
    public int raceId;
    public int sharetimes;
    public String smallpath;
    public int status;
    public int eggsId;
    
    public int wtype;
    
    public String title;
    public String woName;
    public int woid;
    public String woIconUrl;
    /**
     * height and width are ints here and are read with getInt, unlike the string-typed size fields
     * of Photo.
     */
    public int height;
    public int width;
    public String suffix;
    
    public String showtime;
    public int viewnum;
    public int sex;

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        if (cityName != null)
            json.put("cityName", cityName);
        // The list fields are public and can be set to null, which this check skips; otherwise
        // each list is turned into a JSONArray by JsonBeanHelper.toJsonArray.
        if (clist != null) {
            JSONArray clistjson = JsonBeanHelper.toJsonArray(clist);
            json.put("clist", clistjson);
        }
        if (plist != null) {
            JSONArray plistjson = JsonBeanHelper.toJsonArray(plist);
            json.put("plist", plistjson);
        }
        if (title != null)
            json.put("title", title);
        if (itemtype != null) {
            json.put("itemtype", itemtype);
        }
        if (path != null)
            json.put("path", path);
        if (smallpath != null)
            json.put("smallpath", smallpath);
        if (woIconUrl != null) {
            json.put("woIconUrl", woIconUrl);
        }
        if (info != null) {
            json.put("info", info);
        }
        if (suffix != null) {
            json.put("suffix", suffix);
        }
        if (createtime != null) {
            json.put("createtime", createtime);
        }
        if (woName != null) {
            json.put("woName", woName);
        }
        if (nickName != null) {
            json.put("nickName", nickName);
        }
        // The event is nested as the JSONObject built by EventInfo.toJson, under the same "event"
        // key that fromJson reads.
        if (event != null) {
            json.put("event", event.toJson());
        }
        // From here on, every int is written even if it was never set, so an unparsed instance
        // yields zeros such as "id":0 and "height":0.
        json.put("sex", sex);
        json.put("raceId", raceId);
        json.put("familyId", familyId);
        json.put("agemonth", agemonth);
        json.put("adoptid", adoptid);
        json.put("id", id);
        json.put("woid", woid);
        json.put("dashingcount", dashingcount);
        json.put("mengtimes", mengtimes);
        json.put("lovetimes", lovetimes);
        json.put("favoritetimes", favoritetimes);
        json.put("commenttimes", commenttimes);
        json.put("sharetimes", sharetimes);
        json.put("height", height);
        json.put("width", width);
        json.put("framenum", framenum);
        json.put("ptype", ptype);
        return json;
    }

    @Override
    public final void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException, JSONException {
        // Each key is read only when present, so a field whose key is absent keeps its current
        // value: either its declared default or what an earlier call stored.
        if (json.has("eggsId"))
            eggsId = json.getInt("eggsId");
        if (json.has("wtype"))
            wtype = json.getInt("wtype");
        // Nested beans are parsed by passing the whole json, the key and the target class to
        // JsonBeanHelper; the result is cast back to EventInfo.
        if (json.has("event"))
            event = (EventInfo) JsonBeanHelper.parseBean(json, "event", EventInfo.class);
        if (json.has("cityName"))
            cityName = json.getString("cityName");
        if (json.has("familyName"))
            familyName = json.getString("familyName");
        if (json.has("clist"))
            clist = JsonBeanHelper.parseList(json, "clist", CommentInfo1.class);
        if (json.has("plist"))
            plist = JsonBeanHelper.parseList(json, "plist", PraiseInfo.class);
        if (json.has("adoptid"))
            adoptid = json.getInt("adoptid");
        if (json.has("adoptstatus"))
            adoptstatus = json.getInt("adoptstatus");
        if (json.has("sex"))
            sex = json.getInt("sex");
        if (json.has("raceId"))
            raceId = json.getInt("raceId");
        
        if (json.has("familyId"))
            familyId = json.getInt("familyId");
        if (json.has("agemonth"))
            agemonth = json.getInt("agemonth");
        if (json.has("id"))
            id = json.getInt("id");
        
        if (json.has("woid"))
            woid = json.getInt("woid");
        if (json.has("dashingcount"))
            dashingcount = json.getInt("dashingcount");
        if (json.has("mengtimes"))
            mengtimes = json.getInt("mengtimes");
        if (json.has("lovetimes"))
            lovetimes = json.getInt("lovetimes");
        if (json.has("favoritetimes"))
            favoritetimes = json.getInt("favoritetimes");
        if (json.has("commenttimes"))
            commenttimes = json.getInt("commenttimes");
        if (json.has("viewnum"))
            viewnum = json.getInt("viewnum");
        
        if (json.has("sharetimes"))
            sharetimes = json.getInt("sharetimes");
        // A value that getInt cannot turn into a number throws JSONException and stops the parse,
        // but the fields assigned before it keep their new values.
        if (json.has("height"))
            height = json.getInt("height");
        if (json.has("status"))
            status = json.getInt("status");
        if (json.has("width"))
            width = json.getInt("width");
        if (json.has("framenum"))
            framenum = json.getInt("framenum");
        
        if (json.has("ptype"))
            ptype = json.getInt("ptype");
        if (json.has("itemurl"))
            itemurl = json.getString("itemurl");
        
        if (json.has("title"))
            title = json.getString("title");
        if (json.has("path"))
            path = json.getString("path");
        if (json.has("smallpath"))
            smallpath = json.getString("smallpath");
        if (json.has("woIconUrl"))
            woIconUrl = json.getString("woIconUrl");
        if (json.has("info"))
            info = json.getString("info");
        if (json.has("suffix"))
            suffix = json.getString("suffix");
        
        if (json.has("itemtype"))
            itemtype = json.getString("itemtype");
        if (json.has("createtime"))
            createtime = json.getString("createtime");
        if (json.has("showtime"))
            showtime = json.getString("showtime");
        
        if (json.has("woName"))
            woName = json.getString("woName");
        if (json.has("nickName"))
            nickName = json.getString("nickName");
    }
}
