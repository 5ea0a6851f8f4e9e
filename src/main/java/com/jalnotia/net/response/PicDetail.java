/*
 * Extends the Data response with a photo detail. fromJson lets Data parse its own keys first, then
 * fills the nested obj and picLog objects and the counters. toJson writes only obj, totalNum and
 * isMyFriend, so rankday, the date parts derived from it and picLog do not survive a round trip.
 */
package com.jalnotia.net.response;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class PicDetail extends Data {
    private static final long serialVersionUID = 1L;
    public int day1;

    public int isMyFriend;

    public int month;

    public PicDetailObj obj;

    public PicLog picLog;

    public long rankday;

    public int totalNum;

    public int year;

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        if (obj != null) {
            json.put("obj", obj.toJson());
        }
        json.put("totalNum", totalNum);
        json.put("isMyFriend", isMyFriend);
        return json;
    }

    @Override
    public final void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException, JSONException {
        super.fromJson(json);
        if (json.has("obj")) {
            obj = new PicDetailObj();
            obj.fromJson(json.getJSONObject("obj"));
        }
        if (json.has("rankday")) {
            rankday = json.getLong("rankday");
            // Splits the millisecond timestamp into calendar fields in the JVM's default time
            // zone. Calendar.MONTH is zero-based, hence the +1, so a rankday falling on 5 March
            // gives day1 5 and month 3.
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(rankday);
            day1 = cal.get(Calendar.DAY_OF_MONTH);
            month = cal.get(Calendar.MONTH) + 1;
            year = cal.get(Calendar.YEAR);
        }
        if (json.has("totalNum")) {
            totalNum = json.getInt("totalNum");
        }
        if (json.has("isMyFriend")) {
            isMyFriend = json.getInt("isMyFriend");
        }
        if (json.has("picLog")) {
            picLog = new PicLog();
            picLog.fromJson(json.getJSONObject("picLog"));
        }
    }
}
