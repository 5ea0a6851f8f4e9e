/*
 * One message record with ids, type codes, a status, a time, text, and the sender's name, icon and
 * picture URL. fromJson reads each of its thirteen keys when present. toJson writes content and
 * createTime when they are non-null and six of the int fields always.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgInfo implements JsonParseable
{

    private static final long serialVersionUID = 1L;
    public int woId;
    public int id;
    public int mWoId;
    public int wtype;
    public int normalMsgType;
    public int msgType;
    public int picId;
    public int status;
    public String createTime;
    public String content;

    public String mName;
    public String mIcon;
    public String picUrl;

    /**
     * The int fields are already zero by Java default. wtype is not listed here but also starts at
     * 0.
     */
    public MsgInfo()
    {
        id = 0;
        woId = 0;
        mWoId = 0;
        msgType = 0;
        normalMsgType = 0;
        picId = 0;
        status = 0;
    }

    @Override
    public final JSONObject toJson() throws JSONException
    {
        JSONObject json = new JSONObject();
        if (content != null)
        {
            json.put("content", content);
        }
        if (createTime != null)
        {
            json.put("createTime", createTime);
        }
        // These six ints are written without any check, so a new object yields id, woId, mWoId,
        // msgType, picId and status all as 0.
        json.put("id", id);
        json.put("woId", woId);
        json.put("mWoId", mWoId);
        json.put("msgType", msgType);
        json.put("picId", picId);
        json.put("status", status);

        return json;
    }

    @Override
    public final void fromJson(JSONObject json) throws JSONException
    {
        if (json.has("wtype"))
        {
            wtype = json.getInt("wtype");
        }
        if (json.has("id"))
        {
            id = json.getInt("id");
        }
        if (json.has("woId"))
        {
            woId = json.getInt("woId");
        }
        if (json.has("mWoId"))
        {
            mWoId = json.getInt("mWoId");
        }
        if (json.has("normalMsgType"))
        {
            normalMsgType = json.getInt("normalMsgType");
        }
        if (json.has("msgType"))
        {
            msgType = json.getInt("msgType");
        }
        if (json.has("picId"))
        {
            picId = json.getInt("picId");
        }
        if (json.has("status"))
        {
            status = json.getInt("status");
        }
        if (json.has("createTime"))
        {
            createTime = json.getString("createTime");
        }
        if (json.has("content"))
        {
            content = json.getString("content");
        }
        if (json.has("mName"))
        {
            mName = json.getString("mName");
        }
        if (json.has("mIcon"))
        {
            mIcon = json.getString("mIcon");
        }
        if (json.has("picUrl"))
        {
            picUrl = json.getString("picUrl");
        }

    }
}
