/*
 * Converts a picture summary to and from a JSONObject, accepting several alternative key names for
 * the same value. fromJson reads keys in a fixed order, and later alternatives overwrite earlier
 * ones, so the order of its statements decides which key wins when a response carries both. toJson
 * writes a narrower set. It puts path out under "smallpath", which fromJson maps back to path. It
 * never writes user, itemurl, eggsId, pfid, prid, ischecked, groupid, itemid, ptype, squarepath,
 * picPath or createTime.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class PicInfo implements JsonParseable {
	public String opath;
	public double owh;
	public String spath;
	public String videoUrl;

    private static final long serialVersionUID = 1L;
    public String createTime;

    public int eggsId;

    public EventInfo event;
    public int groupid;
    /**
     * height and width default to 1, not 0, so they stay 1 when none of height, width,
     * starPicHeight or starPicWidth is present.
     */
    public int height = 1;
    public int id;

    public String info = "";

    public int ischecked;

    public int itemid;

    public String itemtype = "";
    public String itemurl;

    public int pfid;

    /**
     * path holds the small image path: it is serialized as "smallpath" and filled from "smallpath"
     * or, overriding that, "smallPicPath".
     */
    public String path = "";
    public int ptype;
    public int prid;
    public UserInfo user;

    /**
     * picPath is filled from "picPath", or from the "path" key, which overrides it when present.
     * The JSON "path" key never feeds the path field.
     */
    public String picPath;
    public String squarepath;
    public int status;
    public String suffix = "";
    public String title = "";


    public int viewnum;

    public String woname;

    public int woId;

    public int width = 1;
    
    

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();

        if (title != null) {
            json.put("title", title);
        }
        
        if (path != null) {
            json.put("smallpath", path);
        }
        if (info != null)
            json.put("info", info);
        if (itemtype != null) {
            json.put("itemtype", itemtype);
        }
        if (woname != null) {
            json.put("woname", woname);
        }
        if (suffix != null) {
            json.put("suffix", suffix);
        }

        if (event != null) {
            json.put("event", event.toJson());
        }

        json.put("id", id);
        json.put("status", status);
        json.put("viewnum", viewnum);
        json.put("woId", woId);
        json.put("height", height);
        json.put("width", width);
        if (opath != null) {
			json.put("opath", opath);
		}
		// owh is a primitive double and is written every time, as 0.0 when it was never parsed.
		json.put("owh", owh);
		if (spath != null) {
			json.put("spath", spath);
		}
		if (videoUrl != null) {
			json.put("videoUrl", videoUrl);
		}
		return json;
    }

    @Override
    public final void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException, JSONException {
        if (json.has("user"))
            user = (UserInfo) JsonBeanHelper.parseBean(json, "user", UserInfo.class);
        if (json.has("itemurl"))
            itemurl = json.getString("itemurl");
        if (json.has("event"))
            event = (EventInfo) JsonBeanHelper.parseBean(json, "event", EventInfo.class);
        if (json.has("eggsId"))
            eggsId = json.getInt("eggsId");
        if (json.has("pfid"))
            pfid = json.getInt("pfid");
        if (json.has("prid"))
            prid = json.getInt("prid");
        if (json.has("ischecked"))
            ischecked = json.getInt("ischecked");

        if (json.has("groupid"))
            groupid = json.getInt("groupid");
        if (json.has("itemid"))
            itemid = json.getInt("itemid");
        if (json.has("ptype"))
            ptype = json.getInt("ptype");
        
        if (json.has("id"))
            id = json.getInt("id");
        if (json.has("status"))
            status = json.getInt("status");
        if (json.has("viewnum"))
            viewnum = json.getInt("viewnum");
        if (json.has("woId"))
            woId = json.getInt("woId");

        if (json.has("squarepath"))
            squarepath = json.getString("squarepath");
        if (json.has("title"))
            title = json.getString("title");
        if (json.has("smallpath"))
            path = json.getString("smallpath");
        if (json.has("suffix"))
            suffix = json.getString("suffix");
        if (json.has("info"))
            info = json.getString("info");
        if (json.has("itemtype"))
            itemtype = json.getString("itemtype");

        if (json.has("woname"))
            woname = json.getString("woname");
        
        if (json.has("height"))
            height = json.getInt("height");
        if (json.has("width"))
            width = json.getInt("width");

        // The star sizes override the plain ones: with {"width":100,"starPicWidth":200}, width
        // ends as 200.
        if (json.has("starPicWidth"))
            width = json.getInt("starPicWidth");
        if (json.has("starPicHeight"))
            height = json.getInt("starPicHeight");
        
        // picId likewise overrides id, so {"id":1,"picId":2} leaves id at 2.
        if (json.has("picId"))
            id = json.getInt("picId");
        if (json.has("picPath"))
            picPath = json.getString("picPath");
        // Read after picPath, so a response carrying both keys keeps the "path" value in picPath.
        if (json.has("path"))
            picPath = json.getString("path");
        // smallPicPath overrides the smallpath value read earlier into path.
        if (json.has("smallPicPath"))
            path = json.getString("smallPicPath");
        if (json.has("createTime"))
            createTime = json.getString("createTime");
    		if (json.has("opath")) {
			opath = json.getString("opath");
		}
		if (json.has("owh")) {
			// getDouble also accepts integer JSON numbers, so "owh":2 gives 2.0.
			owh = json.getDouble("owh");
		}
		if (json.has("spath")) {
			spath = json.getString("spath");
		}
		if (json.has("videoUrl")) {
			videoUrl = json.getString("videoUrl");
		}
	}
}
