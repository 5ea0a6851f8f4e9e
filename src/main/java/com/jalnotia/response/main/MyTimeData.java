/*
 * Holds a profile and one page of list items in a single object: identity and family fields, level
 * and score numbers, flags, a MyTimeItemStatNum, a medal list and a MyTimeListItem list. It
 * extends BasePageData of MyTimeListItem and also keeps its own nextpage and list. Each field is
 * public with accessors over the same storage; several String fields and both lists start
 * non-null, while title, starname and statnum start null.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.BasePageData;
import com.jalnotia.response.grow.XunZhangItem;

import java.util.ArrayList;

/**
 * 我的时光
 */
public class MyTimeData extends BasePageData<MyTimeListItem> {
	public int ptwang;
	public int isptwang;
	public String title;
	/**
	 * Left null until setStatnum, so the result of getStatnum needs a check on a fresh object.
	 */
	public MyTimeItemStatNum statnum;
	public long wenid;
	public int raceid;
	/**
	 * icon, familyname, leveltitle, name, cityname and racename default to the empty string, so
	 * they can be shown or compared without a null check.
	 */
	public String icon = "";
	public int dragon;
	public int wisdom;
	public String familyname = "";
	public int totalnum;
	public String leveltitle = "";
	public int nextpage;
	public String name = "";
	public int isdragon;
	public int iswisdom;
	/**
	 * Kept as a long beside the separate agemonth int; nothing here derives one from the other, so
	 * both must be set.
	 */
	public long birthday;
	public int growthvalue;
	public int score;
	public int sex;
	public int level;
	public int wtype;
	public String starname;
	public String cityname = "";
	public int isfriend;
	public String racename = "";
	public int familyid;
	public int agemonth;
	/**
	 * Both lists start empty and their getters return them live, so a caller adding to the result
	 * of getList changes this object directly.
	 */
	public ArrayList<XunZhangItem> medal = new ArrayList<XunZhangItem>();
	public ArrayList<MyTimeListItem> list = new ArrayList<MyTimeListItem>();

	public MyTimeItemStatNum getStatnum() {
		return statnum;
	}

	public void setStatnum(MyTimeItemStatNum statnum) {
		this.statnum = statnum;
	}

	public long getWenid() {
		return wenid;
	}

	public void setWenid(long wenid) {
		this.wenid = wenid;
	}

	public int getRaceid() {
		return raceid;
	}

	public void setRaceid(int raceid) {
		this.raceid = raceid;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public int getDragon() {
		return dragon;
	}

	public void setDragon(int dragon) {
		this.dragon = dragon;
	}

	public int getWisdom() {
		return wisdom;
	}

	public void setWisdom(int wisdom) {
		this.wisdom = wisdom;
	}

	public String getFamilyname() {
		return familyname;
	}

	public void setFamilyname(String familyname) {
		this.familyname = familyname;
	}

	/**
	 * getTotalNum and setTotalNum, with a capital N, read and write the same totalnum field as
	 * getTotalnum and setTotalnum below, so a value set through one pair is read back through the
	 * other; for example, setTotalNum(5) makes getTotalnum return 5.
	 */
	public int getTotalNum() {
		return totalnum;
	}

	public void setTotalNum(int totalnum) {
		this.totalnum = totalnum;
	}

	public int getTotalnum() {
		return totalnum;
	}

	public void setTotalnum(int totalnum) {
		this.totalnum = totalnum;
	}

	public String getLeveltitle() {
		return leveltitle;
	}

	public void setLeveltitle(String leveltitle) {
		this.leveltitle = leveltitle;
	}

	public int getNextpage() {
		return nextpage;
	}

	public void setNextpage(int nextpage) {
		this.nextpage = nextpage;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getIsdragon() {
		return isdragon;
	}

	public void setIsdragon(int isdragon) {
		this.isdragon = isdragon;
	}

	public int getIswisdom() {
		return iswisdom;
	}

	public void setIswisdom(int iswisdom) {
		this.iswisdom = iswisdom;
	}

	public long getBirthday() {
		return birthday;
	}

	public void setBirthday(long birthday) {
		this.birthday = birthday;
	}

	public int getGrowthvalue() {
		return growthvalue;
	}

	public void setGrowthvalue(int growthvalue) {
		this.growthvalue = growthvalue;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getWtype() {
		return wtype;
	}

	public void setWtype(int wtype) {
		this.wtype = wtype;
	}

	public String getStarname() {
		return starname;
	}

	public void setStarname(String starname) {
		this.starname = starname;
	}

	public String getCityname() {
		return cityname;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	public int getIsfriend() {
		return isfriend;
	}

	public void setIsfriend(int isfriend) {
		this.isfriend = isfriend;
	}

	public String getRacename() {
		return racename;
	}

	public void setRacename(String racename) {
		this.racename = racename;
	}

	public int getFamilyid() {
		return familyid;
	}

	public void setFamilyid(int familyid) {
		this.familyid = familyid;
	}

	public int getAgemonth() {
		return agemonth;
	}

	public void setAgemonth(int agemonth) {
		this.agemonth = agemonth;
	}

	public ArrayList<XunZhangItem> getMedal() {
		return medal;
	}

	public void setMedal(ArrayList<XunZhangItem> medal) {
		this.medal = medal;
	}

	public ArrayList<MyTimeListItem> getList() {
		return list;
	}

	public void setList(ArrayList<MyTimeListItem> list) {
		this.list = list;
	}

}
