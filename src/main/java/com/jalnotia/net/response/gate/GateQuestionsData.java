/*
 * Body of a gate-questions response. It carries the same gate summary fields as GateListItem
 * except answerednum, plus a questions list of GateQuestion objects, each with its own answerList
 * of GateAnswer entries. Every key is read only when present, so missing keys leave 0, null or the
 * starting empty list.
 */
package com.jalnotia.net.response.gate;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GateQuestionsData implements JsonParseable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Starts empty, so a gate without a "questions" key yields a list of size 0 rather than null.
	 */
	public ArrayList<GateQuestion> questions = new ArrayList();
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
	 * 是否通过
	 */
	public int hadpassed;
	
	@Override
	public final JSONObject toJson() {
		JSONObject json = null;
        return json;
	}

	/**
	 * Key order is unrelated to field order. A non-numeric value under a present key, such as
	 * "gatescore": "x", throws JSONException after id, the score fields, querstionnum, hadpassed
	 * and userscore are already stored.
	 */
	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException,
			InstantiationException, JSONException {
		if (json.has("id")) {
			this.id = json.getInt("id");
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
		// hadpassed starts at 0 here, not at -2 as in GateListItem. So a missing key reads the
		// same as a sent 0.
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
		// stime and etime use getLong, so values beyond the int maximum of 2147483647 are not cut
		// short.
		if (json.has("stime")) {
			this.stime = json.getLong("stime");
		}
		if (json.has("etime")) {
			this.etime = json.getLong("etime");
		}
		// questions is read last, after every scalar field. Any conversion error in an earlier key
		// throws before the list is replaced, and the previous list remains.
		if (json.has("questions")) {
			this.questions = JsonBeanHelper.parseList(json, "questions",
					GateQuestion.class);
		}
	}
}
