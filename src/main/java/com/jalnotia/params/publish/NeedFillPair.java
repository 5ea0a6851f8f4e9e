/*
 * Serializable pet details filled in for a pairing post; sex defaults to 0 (female), and address
 * and contact default to empty strings.
 */
package com.jalnotia.params.publish;

import java.io.Serializable;

/**
 * Function 填写配对宠物主人请的宠物信息
 *
 */
public class NeedFillPair implements Serializable {
	private static final long serialVersionUID = 1L;
	public String name;
	public int sex = 0;//0:雌性, 1:雄性,
	public String agedays;
	public int familyid;
	public int raceid;
    public int areaid;
    public String address = "";
    public String contact = "";
    public int cityid;
}
