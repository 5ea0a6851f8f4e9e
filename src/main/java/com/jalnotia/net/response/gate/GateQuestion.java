/*
 * One question of a gate together with its answer options. Scalar fields come from their own keys,
 * and answerList holds GateAnswer objects parsed from the "answerList" array. hadAnswered is an
 * int rather than a boolean and holds whatever number the JSON carries; it stays 0 when the key is
 * absent.
 */
package com.jalnotia.net.response.gate;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GateQuestion implements JsonParseable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Starts empty, so a question without an "answerList" key still iterates as zero options
	 * instead of throwing on null.
	 */
	public ArrayList<GateAnswer> answerList = new ArrayList();
	/**
	 * 关卡ID
	 */
	public int gateid;
	/**
	 * id
	 */
	public int id;
	/**
	 * 正确答案编号
	 */
	public int correct;
	/**
	 * 是否已回答
	 */
	public int hadAnswered;
	/**
	 * 问题描述
	 */
	public String question;
	/**
	 * 回答正确的提示
	 */
	public String tipsuccess;
	/**
	 * 回答错误的提示
	 */
	public String tiperror;
	
	@Override
	public final JSONObject toJson() {
		JSONObject json = null;
        return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException,
			InstantiationException, JSONException {
		if (json.has("id")) {
			this.id = json.getInt("id");
		}
		if (json.has("gateid")) {
			this.gateid = json.getInt("gateid");
		}
		// correct is stored as sent; nothing here checks that it matches the no of any entry in
		// answerList.
		if (json.has("correct")) {
			this.correct = json.getInt("correct");
		}
		if (json.has("hadAnswered")) {
			this.hadAnswered = json.getInt("hadAnswered");
		}
		if (json.has("question")) {
			this.question = json.getString("question");
		}
		if (json.has("tipsuccess")) {
			this.tipsuccess = json.getString("tipsuccess");
		}
		if (json.has("tiperror")) {
			this.tiperror = json.getString("tiperror");
		}
		// answerList is read after every scalar field. A conversion error in an earlier key throws
		// before the list is replaced, so the previous list stays in place.
		if (json.has("answerList")) {
			this.answerList = JsonBeanHelper.parseList(json, "answerList",
					GateAnswer.class);
		}
	}

}
