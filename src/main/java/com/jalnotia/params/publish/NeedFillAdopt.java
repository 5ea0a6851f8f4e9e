/*
 * Serializable adoption form holding the pet's name, sex, age text, family, race, location and
 * contact, plus five 0/1 answers about the pet's care; address and contact start as empty strings
 * and every flag as 0, so an untouched form sends those.
 */
package com.jalnotia.params.publish;

import java.io.Serializable;

public class NeedFillAdopt implements Serializable {
   public NeedFillAdopt() {
    }

	private static final long serialVersionUID = 1L;
	public String name;
	public int sex = 0;//0:雌性, 1:雄性,
	public String agedays;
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
}
