package com.jalnotia.params.lingyang;

import com.jalnotia.params.AbsParam;

/**
 * ParamLingYangSetting (fastjson form of com.jalnotia.net.params.lingyang.ParamLingYangSetting; the JSON names are the ones its readers use).
 */
public class ParamLingYangSetting extends AbsParam {

    private static final long serialVersionUID = 1L;

    public int adoptId;
    public int status;
    public String token;
    public int tId;
}
