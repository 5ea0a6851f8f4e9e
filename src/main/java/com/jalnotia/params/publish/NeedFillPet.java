/*
 * Serializable pet details for a publish request; ParamPublish uses this type for its adopt, pair
 * and seek entries, and unlike the sibling forms agedays is an int here.
 */
package com.jalnotia.params.publish;

import java.io.Serializable;

/**
 * Function 填写宠物信息
 *
 */
public class NeedFillPet implements Serializable {
    public NeedFillPet() {
		super();
	}


	private static final long serialVersionUID = 1L;
	public String name;
	public int sex = 0;//0:雌性, 1:雄性,
	public int agedays;
	public int familyid;
	public int raceid;
    public int areaid;
    public String address = "";
    public int tixing = 0;//	我知道怎么提醒宝贝拉便便0 不知道1
	public int yimiao = 0;//	是不是打好了预防针0没打1打了
	public int jueyu = 0;//	我知道给宝贝剪毛笼络鞋套啦吗？0不知道1知道
	public int huifang = 0;//	我会给宝贝洗澡或洗脸吗？0不会1会
	public int tongcheng = 0;//	宝贝能接受和陌生人出国吗？0不能1可以
    public String contact = "";
    public int cityid;


	/**
	 * The parameter order differs from the field order: raceid comes before familyid, and cityid
	 * before areaid, so arguments passed in field order would silently swap those ids.
	 */
	public NeedFillPet(String name, int sex, int agedays, int raceid,
			int familyid, String address, int cityid, int areaid, int tixing,
			int yimiao, int jueyu, int huifang, int tongcheng, String contact) {
		super();
		this.name = name;
		this.sex = sex;
		this.agedays = agedays;
		this.raceid = raceid;
		this.familyid = familyid;
		this.address = address;
		this.cityid = cityid;
        this.areaid = areaid;
		this.tixing = tixing;
		this.yimiao = yimiao;
		this.jueyu = jueyu;
		this.huifang = huifang;
		this.tongcheng = tongcheng;
		this.contact = contact;
	}
	
}
