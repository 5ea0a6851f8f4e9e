/*
 * Serializable pet details for a seek post, with the same fields as NeedFillPair: age is kept as
 * text and sex defaults to 0.
 */
package com.jalnotia.params.publish;

import java.io.Serializable;

/**
 * Function 填写宠物信息
 *
 */
public class NeedFillSeek implements Serializable {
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
