/*
 * Holds a title, an int in data and a ParamMsgNumOfType in reqparams, keeping the number paired
 * with those parameters. title starts as the empty string, data as 0 and reqparams as null.
 */
package com.jalnotia.response.main;

import com.jalnotia.params.ParamMsgNumOfType;
import com.jalnotia.response.Data;

public class MsgNumOfType extends Data {
	public String title = "";
	public int data;
	public ParamMsgNumOfType reqparams;
	public ParamMsgNumOfType getReqparams() {
		return reqparams;
	}
	public void setReqparams(ParamMsgNumOfType reqparams) {
		this.reqparams = reqparams;
	}
	public int getData() {
		return data;
	}
	public void setData(int data) {
		this.data = data;
	}

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}	
}
