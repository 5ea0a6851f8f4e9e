/*
 * Pairs a page of tag strings with the ParamSearchTag request parameters. Both start as fresh
 * instances, so neither getter starts out null, and setting one leaves the other untouched.
 */
package com.jalnotia.response.tag;

import com.jalnotia.params.tag.ParamSearchTag;
import com.jalnotia.response.Data;

public class TagList extends Data {

	/**
	 * 标签列表实体
	 */
	
	public TagListData data = new TagListData();
	public ParamSearchTag reqparams= new ParamSearchTag();
	
	public TagListData getData() {
		return data;
	}

	public void setData(TagListData data) {
		this.data = data;
	}
	
	public ParamSearchTag getReqparams() {
		return reqparams;
	}
	public void setReqparams(ParamSearchTag reqparams) {
		this.reqparams = reqparams;
	}
}
