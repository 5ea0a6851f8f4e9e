/*
 * Summary of one gate for the list view. It holds the time window, the score settings, the user's
 * score, the progress counts and the pass state, each read from its own key only when present.
 * Because every key is guarded by has(), an empty object {} leaves the numbers at 0, the strings
 * at null and hadpassed at its starting value.
 */
package com.jalnotia.net.response.gate;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class GateListItem implements JsonParseable {
    private static final long serialVersionUID = 1L;
    /**
     * 索引
     */
    public int id;
    /**
     * 答题开始时间
     */
    public long stime;
    /**
     * 答题结束时间
     */
    public long etime;
    /**
     * 游戏关卡标题
     */
    public String title;
    /**
     * 游戏关卡简介
     */
    public String intro;
    /**
     * 游戏安全关卡分数
     */
    public int gatescore;
    /**
     * 游戏正确答案加分数
     */
    public int successscore;
    /**
     * 游戏错误答案扣分数
     */
    public int errorscore;
    /**
     * 扫雷中对象获得和扣除的分数
     */
    public int bombscore;
    /**
     * 总共所获取的分数
     */
    public int userscore;
    /**
     * 题目个数
     */
    public int querstionnum;
    /**
     * 已回答的个数
     */
    public int answerednum;
    /**
     * 是否通过，未下发时为 -2
     */
    public int hadpassed=-2;

    @Override
    public final JSONObject toJson() {
        JSONObject json = null;
        return json;
    }

    /**
     * Keys are read in a fixed order unrelated to field order. A present key whose value isn't
     * numeric, such as "userscore": "n/a", makes getInt throw JSONException after id, answerednum,
     * successscore, errorscore, querstionnum, hadpassed and bombscore are already stored;
     * gatescore, title, intro, stime and etime then keep their earlier values.
     */
    @Override
    public final void fromJson(JSONObject json) throws JSONException {
        if (json.has("id")) {
            this.id = json.getInt("id");
        }
        if (json.has("answerednum")) {
            this.answerednum = json.getInt("answerednum");
        }
        if (json.has("successscore")) {
            this.successscore = json.getInt("successscore");
        }
        if (json.has("errorscore")) {
            this.errorscore = json.getInt("errorscore");
        }
        if (json.has("querstionnum")) {
            this.querstionnum = json.getInt("querstionnum");
        }
        // A sent value, 0 included, overwrites the starting value, so only a missing key leaves it
        // in place.
        if (json.has("hadpassed")) {
            this.hadpassed = json.getInt("hadpassed");
        }
        if (json.has("bombscore")) {
            this.bombscore = json.getInt("bombscore");
        }
        if (json.has("userscore")) {
            this.userscore = json.getInt("userscore");
        }
        if (json.has("gatescore")) {
            this.gatescore = json.getInt("gatescore");
        }
        if (json.has("title")) {
            this.title = json.getString("title");
        }
        if (json.has("intro")) {
            this.intro = json.getString("intro");
        }
        // stime and etime are read with getLong, so values above the int maximum of 2147483647
        // stay intact.
        if (json.has("stime")) {
            this.stime = json.getLong("stime");
        }
        if (json.has("etime")) {
            this.etime = json.getLong("etime");
        }
    }
}
