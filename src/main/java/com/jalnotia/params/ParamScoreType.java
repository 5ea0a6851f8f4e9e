package com.jalnotia.params;


/**
 * ParamScoreType (fastjson form of com.jalnotia.net.params.ParamScoreType; the JSON names are the ones its readers use).
 */
public class ParamScoreType extends AbsParam {

    private static final long serialVersionUID = 1L;

    public String type;
}
