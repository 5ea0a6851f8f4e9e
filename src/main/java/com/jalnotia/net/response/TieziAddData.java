/*
 * Models a single topic post, used both as a publish result and as a list item. fromJson copies
 * each present key into its field and also derives values: the rankday milliseconds become day1,
 * month and year; the comma-separated topictype becomes the topicTypes array; and the nested tag,
 * creater and pics are parsed through JsonBeanHelper. Every key is optional and read
 * independently.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帖子发布成功
 */


public class TieziAddData implements JsonParseable {

    private static final long serialVersionUID = 1L;

    /**
     * day1, month and year are set only inside the rankday branch of fromJson; without a "rankday"
     * key they stay 0.
     */
    public int day1;

    public int month;

    public int year;

    public int eggsId;

    public ArrayList<PicInfo> pics; //圖片列

    public int id;//主键
    public int sorder;
    public int sharnum;//分享次数
    public int tagid;//話題标签
    public int groupid;
    public int createrid;
    public String showtime;
    public String groupname;
    public String title;
    public String content;
    /**
     * Private raw form of the post types; callers read the split topicTypes array instead.
     */
    private String topictype;
    public String[] topicTypes;
    public int picsnum;
    public int viewnum;
    public int commnum;
    public int isdelete;
    public long ctime;
    public long rankday;
    /**
     * tag and pics have no initializer and stay null when their keys are absent.
     */
    public TopicTag tag;

    /**
     * Starts as an empty TieziCreater, so code that reads author fields on a post without
     * "creater" does not hit null.
     */
    public TieziCreater creater =  new TieziCreater();

    @Override
    public final JSONObject toJson() {
        return null;
    }

    @Override
    public final void fromJson(JSONObject jsonObject) throws IllegalAccessException,
            InstantiationException, JSONException {
        if (jsonObject.has("rankday")) {
            rankday = jsonObject.getLong("rankday");
            // Calendar.getInstance uses the default time zone, so the derived date is the local
            // date; e.g. rankday 0 gives day 1, month 1, year 1970 under UTC, but 31 December 1969
            // in any zone west of UTC.
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(rankday);
            day1 = cal.get(Calendar.DAY_OF_MONTH);
            // Calendar.MONTH counts from 0, so 1 is added to give 1 to 12; e.g. a March timestamp
            // yields 2 + 1 = 3.
            month = cal.get(Calendar.MONTH) + 1;
            year = cal.get(Calendar.YEAR);
        }
        if (jsonObject.has("eggsId")) {
            eggsId = jsonObject.getInt("eggsId");
        }
        if (jsonObject.has("pics")) {
            pics = JsonBeanHelper.parseList(jsonObject, "pics", PicInfo.class);
        }
        if (jsonObject.has("id")) {
            id = jsonObject.getInt("id");
        }
        if (jsonObject.has("sorder")) {
            sorder = jsonObject.getInt("sorder");
        }
        if (jsonObject.has("sharnum")) {
            sharnum = jsonObject.getInt("sharnum");
        }
        if (jsonObject.has("tagid")) {
            tagid = jsonObject.getInt("tagid");
        }
        if (jsonObject.has("groupid")) {
            groupid = jsonObject.getInt("groupid");
        }
        if (jsonObject.has("createrid")) {
            createrid = jsonObject.getInt("createrid");
        }
        if (jsonObject.has("showtime")) {
            showtime = jsonObject.getString("showtime");
        }
        if (jsonObject.has("groupname")) {
            groupname = jsonObject.getString("groupname");
        }
        if (jsonObject.has("title")) {
            title = jsonObject.getString("title");
        }
        if (jsonObject.has("content")) {
            content = jsonObject.getString("content");
        }
        if (jsonObject.has("topictype")) {
            topictype = jsonObject.getString("topictype");

            if (topictype != null) {
                // String.split drops trailing empty parts but keeps inner ones: "a,b," gives [a,
                // b], "a,,b" gives [a, "", b], and "" gives a single empty string.
                topicTypes = topictype.split(",");
            }
        }
        if (jsonObject.has("picsnum")) {
            picsnum = jsonObject.getInt("picsnum");
        }
        if (jsonObject.has("viewnum")) {
            viewnum = jsonObject.getInt("viewnum");
        }
        if (jsonObject.has("commnum")) {
            commnum = jsonObject.getInt("commnum");
        }
        if (jsonObject.has("isdelete")) {
            isdelete = jsonObject.getInt("isdelete");
        }
        if (jsonObject.has("ctime")) {
            ctime = jsonObject.getLong("ctime");
        }
        if (jsonObject.has("tag")) {
            // The nested objects are parsed after all scalar fields, so a malformed "tag" or
            // "creater" throws only after the simple fields have been filled.
            tag = (TopicTag)JsonBeanHelper.parseBean(jsonObject, "tag", TopicTag.class);
        }
        if (jsonObject.has("creater")) {
            creater = (TieziCreater)JsonBeanHelper.parseBean(jsonObject, "creater", TieziCreater.class);
        }


    }

}
