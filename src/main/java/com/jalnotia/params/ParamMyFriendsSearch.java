package com.jalnotia.params;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * ParamMyFriendsSearch (fastjson form of com.jalnotia.net.params.ParamMyFriendsSearch; the JSON names are the ones its readers use).
 */
public class ParamMyFriendsSearch extends AbsParam {
	public int woId;
	public int index;
	public int num;
	public String token;
	public String username;

    private static final long serialVersionUID = 1L;

    public String keyName;
    public int tId;
    @JSONField(name = "token")
    public String uuid;
}
