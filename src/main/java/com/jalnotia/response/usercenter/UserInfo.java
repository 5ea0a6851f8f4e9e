/*
 * A user's profile and login data as fastjson fills it. Fields without a default stay null or zero
 * when their key is absent.
 */
package com.jalnotia.response.usercenter;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;

/**
 * UserInfo (fastjson form of com.jalnotia.net.response.UserInfo; the JSON names are the ones its readers use).
 */
public class UserInfo implements Serializable {
	public int binddogtag;
	public int growthvalue;
	public int level;
	public int score;

    private static final long serialVersionUID = 1L;

    public int id;
    public int familyId;
    public int hasProfile;
    /**
     * A long, whereas loginTime below is kept as text.
     */
    public long createTime;
    public int sex;
    public int wtype;
    public int age;
    public int raceId;
    public String name;
    public String woName;
    public String email;
    public String icon;
    public String bigIcon;
    public String phone;
    public String password;
    public String birthday;
    /**
     * Starts as the empty string, so an absent key leaves "" rather than null.
     */
    public String invicode = "";
    /**
     * Filled from the JSON key "token", though the field is named uuid.
     */
    @JSONField(name = "token")
    public String uuid;
    public String loginTime;
    public String sign;
    public String woCoverPic;
    public long woCreateTime;
    public String cityname = "";
}
