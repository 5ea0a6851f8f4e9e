package com.jalnotia.response.main;

import com.jalnotia.response.grow.GrowLevel;
import com.jalnotia.response.grow.MyGrowth;
import com.jalnotia.response.usercenter.UserInfo;

import com.jalnotia.response.Data;
import com.jalnotia.response.coin.CurrentCoreData;
import com.jalnotia.response.sixin.OwnChatAccount;

/**
 * Login (fastjson form of com.jalnotia.net.response.Login; the JSON names are the ones its readers use).
 */
public class Login extends Data {
	public MyGrowth growth;
	public GrowLevel growthLevel;

    public int status;
    public UserInfo user;
    public CurrentCoreData current;
    public long duration;
    public int total;
    public OwnChatAccount chataccount;
    public int serviceType;
}
