/*
 * Adds a question id, a wrong count, a bomb count and an answer value to the parameters of
 * ParamGateId; toJson and fromJson first call the parent, then handle these four ints.
 */
package com.jalnotia.net.params.gate;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamDoAnswer extends ParamGateId {

	private static final long serialVersionUID = 1L;
	public int questionId, wrongNum, bombNum, answer;

	@Override
	final public JSONObject toJson() throws JSONException {
		// The parent's keys go in first, and these four ints are always written, as 0 when unset.
		JSONObject o = super.toJson();
		o.put("questionId", questionId);
		o.put("wrongNum", wrongNum);
		o.put("bombNum", bombNum);
		o.put("answer", answer);
		return o;
	}

	@Override
	final public void fromJson(JSONObject o) throws JSONException {
		// The parent's keys are read first. A null object leaves every field unchanged.
		if (o != null) {
			super.fromJson(o);
			if (o.has("questionId"))
				questionId = o.getInt("questionId");
			if (o.has("wrongNum"))
				wrongNum = o.getInt("wrongNum");
			if (o.has("bombNum"))
				bombNum = o.getInt("bombNum");
			if (o.has("answer"))
				answer = o.getInt("answer");
		}
	}
}
