/*
 * Response wrapper for an answer submission. After the inherited parsing, it reads the result
 * object under "data" and, when present, a "reqparams" object parsed as a ParamDoAnswer.
 */
package com.jalnotia.net.response.gate;

import com.jalnotia.net.params.gate.ParamDoAnswer;
import com.jalnotia.net.response.Data;
import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class DoAnswer extends Data {
    private static final long serialVersionUID = 1L;
    
	public DoAnswerData data = new DoAnswerData();
	/**
	 * Both fields start as fresh instances, so each stays non-null when its key is missing from
	 * the response.
	 */
	public ParamDoAnswer reqparams = new ParamDoAnswer();
	
	@Override
    public final void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException,JSONException {
		super.fromJson(json);
		if (json.has("data")) {
			this.data = (DoAnswerData)JsonBeanHelper.parseObject(json, "data", DoAnswerData.class);
		}
		
		if (json.has("reqparams")) {
			this.reqparams = (ParamDoAnswer)JsonBeanHelper.parseObject(json, "reqparams", ParamDoAnswer.class);
		}
	}
}
