/*
 * Pairs a GetPicByMeng payload with the ParamSearchTag parameters, both created eagerly. It
 * mirrors TagList, but its payload is a GetPicByMeng object instead of TagListData.
 */
package com.jalnotia.response.tag;

import com.jalnotia.params.tag.ParamSearchTag;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.GetPicByMeng;

public class TagPicList extends Data {

	/**
	 * 标签相关照片数据
	 */
 
	public GetPicByMeng data = new GetPicByMeng();
	public ParamSearchTag reqparams= new ParamSearchTag();
	
	public GetPicByMeng getData() {
		return data;
	}

	

	/**
	 * Replaces the reference directly, so passing null makes getData return null afterwards.
	 */
	public void setData(GetPicByMeng data) {
		this.data = data;
	}
	
	public ParamSearchTag getReqparams() {
		return reqparams;
	}
	public void setReqparams(ParamSearchTag reqparams) {
		this.reqparams = reqparams;
	}

}
