package com.jalnotia.response.sixin;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;

/**
 * UserData (fastjson form of com.jalnotia.net.response.sixin.UserData; the JSON names are the ones its readers use).
 */
public class UserData implements Serializable {
	public int oID;
	public String oIcon;
	public String oName;

    private static final long serialVersionUID = 1L;

    @JSONField(name = "oID")
    public int woId;
    @JSONField(name = "oName")
    public String name = "";
    @JSONField(name = "oIcon")
    public String icon = "";
}
