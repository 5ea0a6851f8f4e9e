/*
 * Response to a mobile login that combines Data's fields with the user, chat account, current core
 * data, counters, upgrade details and growth data. fromJson reads each field this class declares,
 * but only when its key is present. toJson writes the version, title and upgrade strings, the
 * current data, the counters, the upgrade flags and the growth objects, and it guards the optional
 * objects and strings against null.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.response.grow.GrowLevel;
import com.jalnotia.net.response.grow.MyGrowth;
import com.jalnotia.net.response.sixin.OwnChatAccount;
import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileLogin extends Data
{
	public MyGrowth growth;
	public GrowLevel growthLevel;
    private static final long serialVersionUID = 1L;
    public String familyVersion;
    public String title;
    public boolean upgProduct;
    public boolean forceUpg;
    public String upgAddress;
    public String upgNote;
    public UserInfo user;
    public CurrentCoreData current;
    public long duration;
    public int total;
    public OwnChatAccount chataccount;

    /**
     * user and chataccount start as fresh objects and upgNote and title as empty strings. Code
     * that reads them after a response without those keys therefore sees non-null values.
     */
    public MobileLogin()
    {
        super();
        upgNote = "";
        title = "";
        chataccount = new OwnChatAccount();
        user = new UserInfo();
    }

    @Override
    public final JSONObject toJson() throws JSONException
    {

        // Data's keys are put first, and this class then adds its own keys to the same object.
        JSONObject json = super.toJson();

        if (familyVersion != null)
        {
            json.put("familyVersion", familyVersion);
        }
        if (title != null)
        {
            json.put("title", title);
        }
        if (upgAddress != null)
        {
            json.put("upgAddress", upgAddress);
        }
        if (upgNote != null)
        {
            json.put("upgNote", upgNote);
        }
        if (familyVersion != null)
        {
            json.put("familyVersion", familyVersion);
        }
        if (current != null)
        {
            json.put("current", current.toJson());
        }
        // These four are primitives and are written on every call. A response that carried no
        // upgrade flags still serializes "upgProduct" and "forceUpg" as false.
        json.put("duration", duration);
        json.put("total", total);
        json.put("upgProduct", upgProduct);
        json.put("forceUpg", forceUpg);

        if (growth != null) {
			json.put("growth", growth.toJson());
		}
		if (growthLevel != null) {
			json.put("growthLevel", growthLevel.toJson());
		}
		return json;
    }

    @Override
    public final void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException, JSONException
    {
        // json must not be null, because has is called on it here without the null check that
        // Login.fromJson makes.
        super.fromJson(json);
        if (json.has("user"))
        {
            user = (UserInfo) JsonBeanHelper.parseObject(json, "user", UserInfo.class);
        }
        if (json.has("chataccount"))
        {
            chataccount = (OwnChatAccount) JsonBeanHelper.parseObject(json, "chataccount", OwnChatAccount.class);
        }
        if (json.has("familyVersion"))
        {
            familyVersion = json.getString("familyVersion");
        }
        if (json.has("title"))
        {
            title = json.getString("title");
        }
        if (json.has("upgProduct"))
        {
            // getBoolean accepts a boolean or the strings "true" and "false". Any other value
            // throws JSONException, and the keys after this one are then not read.
            upgProduct = json.getBoolean("upgProduct");
        }
        if (json.has("forceUpg"))
        {
            forceUpg = json.getBoolean("forceUpg");
        }
        if (json.has("upgAddress"))
        {
            upgAddress = json.getString("upgAddress");
        }
        if (json.has("upgNote"))
        {
            upgNote = json.getString("upgNote");
        }
        if (json.has("current"))
        {
            current = (CurrentCoreData) JsonBeanHelper.parseObject(json, "current", CurrentCoreData.class);
        }
        if (json.has("duration"))
        {
            duration = json.getLong("duration");
        }
        if (json.has("total"))
        {
            total = json.getInt("total");
        }
    		if (json.has("growth")) {
			// A growth or growthLevel key that is absent leaves the field null, which is why
			// toJson checks both before writing them.
			growth = JsonBeanHelper.parseObject(json, "growth", MyGrowth.class);
		}
		if (json.has("growthLevel")) {
			growthLevel = JsonBeanHelper.parseObject(json, "growthLevel", GrowLevel.class);
		}
	}

}
