/*
 * Request parameter that carries one event id on top of the BaseParam fields.
 */
package com.jalnotia.params.group;

import com.jalnotia.params.BaseParam;

public class ParamEventId extends BaseParam {
	/**
	 * 活动id
	 */
	public int eventid;
}
