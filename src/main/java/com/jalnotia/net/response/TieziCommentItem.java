/*
 * Models one comment on a post. It carries its floor, text, parent comment (pcmid, pcmcontent),
 * the item it rates, the author (user) and the user being replied to (cuser). fromJson copies each
 * present key into its field and parses user, cuser and pics through JsonBeanHelper. toJson writes
 * only floor, ctime, id, pcmid, content, cwoid and woid.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帖子详情item评论
 */

public class TieziCommentItem implements JsonParseable {

    private static final long serialVersionUID = 1L;

    public int rate;//评分
    public int score;
    public int itemid;
    public String itemname;
    /**
     * itemid, itemname, itemicon, rate and score describe the item the comment rates; each is
     * filled only when its key is present.
     */
    public String itemicon;

    public int isdelete;

    public int floor;//楼层
    public int id;//评论id
    public int topicid;	//帖子tid
    public String pcmcontent;
    public boolean hasPic;
    /**
     * Parent comment id; pcmcontent holds that parent's text as it arrived in this same object.
     */
    public int pcmid;//父评论id

    public ArrayList<PicInfo> pics;
    public String content; //评论内容
    public int cwoid; //被回复人wid
    public int woid;//回复人wid
    public long ctime;//评论时间
    public TieziCreater user; //评论人信息
    /**
     * user, cuser and pics have no initializer, so each is null when its key is missing.
     */
    public TieziCreater cuser; //被@的人信息

    public TieziCommentItem() {

    }

    @Override
    public final void fromJson(JSONObject jsonObject) throws IllegalAccessException,
            InstantiationException, JSONException {

        if (jsonObject.has("rate")) {
            rate = jsonObject.getInt("rate");
        }
        if (jsonObject.has("score")) {
            score = jsonObject.getInt("score");
        }
        if (jsonObject.has("itemid")) {
            itemid = jsonObject.getInt("itemid");
        }
        if (jsonObject.has("itemname")) {
            itemname = jsonObject.getString("itemname");
        }
        if (jsonObject.has("itemicon")) {
            itemicon = jsonObject.getString("itemicon");
        }

        if (jsonObject.has("isdelete")) {
            isdelete = jsonObject.getInt("isdelete");
        }

        if (jsonObject.has("floor")) {
            floor = jsonObject.getInt("floor");
        }
        if (jsonObject.has("id")) {
            id = jsonObject.getInt("id");
        }
        if (jsonObject.has("topicid")) {
            topicid = jsonObject.getInt("topicid");
        }
        if (jsonObject.has("pcmcontent")) {
            pcmcontent = jsonObject.getString("pcmcontent");
        }
        if (jsonObject.has("hasPic")) {
            // Read with getBoolean; a missing key leaves hasPic false on a fresh object, whether
            // or not pics is filled.
            hasPic = jsonObject.getBoolean("hasPic");
        }
        if (jsonObject.has("pcmid")) {
            pcmid = jsonObject.getInt("pcmid");
        }
        if (jsonObject.has("content")) {
            content = jsonObject.getString("content");
        }
        if (jsonObject.has("cwoid")) {
            cwoid = jsonObject.getInt("cwoid");
        }

        if (jsonObject.has("woid")) {
            woid = jsonObject.getInt("woid");
        }

        if (jsonObject.has("ctime")) {
            ctime = jsonObject.getLong("ctime");
        }
        if (jsonObject.has("cuser")) {
            // cuser is parsed before user, and the two are independent, so a reply without a
            // target still sets user.
            cuser = (TieziCreater) JsonBeanHelper.parseBean(jsonObject, "cuser", TieziCreater.class);
        }
        if (jsonObject.has("user")) {
            user = (TieziCreater) JsonBeanHelper.parseBean(jsonObject, "user", TieziCreater.class);
        }

        if (jsonObject.has("pics")) {
            pics = JsonBeanHelper.parseList(jsonObject, "pics", PicInfo.class);
        }

    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("floor", floor);
        jsonObject.put("ctime", ctime);
        jsonObject.put("id", id);
        jsonObject.put("pcmid", pcmid);
        // content is a reference and may be null; JSONObject.put with a null value removes the
        // key, so a comment without text produces no "content" entry, while the int and long
        // fields are always written.
        jsonObject.put("content", content);

        jsonObject.put("cwoid", cwoid);

        jsonObject.put("woid", woid);

        return jsonObject;
    }

}
