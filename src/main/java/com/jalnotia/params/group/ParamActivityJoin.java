package com.jalnotia.params.group;

import com.jalnotia.params.BaseParam;

/**
 * Function 参加活动
 *
 */
public class ParamActivityJoin extends BaseParam {
    /**
     * 参与用户名
     */
    public String wwenname;
    /**
     * 参与用户问问号
     */
    public int wwennum;
    /**
     * 成人人数
     */
    public int peopnum;
    /**
     * 联系人姓名
     */
    public String contname;
    /**
     * 联系人手机
     */
    public String contphone;
}
