package com.jalnotia.params;


/**
 * ParamGroupId (fastjson form of com.jalnotia.net.params.ParamGroupId; the JSON names are the ones its readers use).
 */
public class ParamGroupId extends ParamUserId {

    private static final long serialVersionUID = 1L;

    public int groupId;
}
