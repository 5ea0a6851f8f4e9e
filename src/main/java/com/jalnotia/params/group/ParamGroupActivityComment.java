/*
 * Query parameters for an activity's comment list: a friend filter, an order and a star count.
 */
package com.jalnotia.params.group;

import com.jalnotia.params.BaseParam;

/**
 * Function 群组活动评论
 *
 */
public class ParamGroupActivityComment extends BaseParam {

	public int onlyFriend = 0;//1朋友，0所有
	public String order;
	public int starNum;
}
