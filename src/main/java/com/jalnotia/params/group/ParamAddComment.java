package com.jalnotia.params.group;

import com.jalnotia.params.BaseParam;

/**
 * Function 添加评论提交参数
 *
 */
public class ParamAddComment extends BaseParam {

    /**
     * Parent comment id, an int, so it is 0 when never assigned.
     */
    public int pcmid;//pcmid 父评论 id
	public String content;
}
