package com.jalnotia.params.lingyang;

import com.jalnotia.params.AbsParam;

/**
 * ParamGongYiDetail (fastjson form of com.jalnotia.net.params.lingyang.ParamGongYiDetail; the JSON names are the ones its readers use).
 */
public class ParamGongYiDetail extends AbsParam {
	public int start;
	public int num;

    private static final long serialVersionUID = 1L;

    public int woId;
}
