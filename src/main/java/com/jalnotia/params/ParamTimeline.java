package com.jalnotia.params;

/**
 * A page of a user's timeline of one kind (type).
 */
public class ParamTimeline extends BaseParam {

    public String type;
}
