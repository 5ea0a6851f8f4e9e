package com.jalnotia.response.grow;

import java.util.ArrayList;

/**
 * Counts and lists are stored separately. Nothing here keeps totalNum equal to dragonNum plus
 * wisdomNum, or either count equal to its list size.
 */
public class XunZhangData {

	public int totalNum;// 徽章总数量
	public int dragonNum;// 龙徽章数量
	public int wisdomNum;// 慧徽章数量
	/**
	 * Set on its own, with no link to the three counts above.
	 */
	public int mymedalcount;
	/**
	 * Both lists start empty, not null. Only a setter given null makes them null.
	 */
	public ArrayList<XunZhangItem> dragon=new ArrayList<XunZhangItem>();
	public ArrayList<XunZhangItem> wisdom= new ArrayList<XunZhangItem>();


	/**
	 * @return the dragon
	 */
	public ArrayList<XunZhangItem> getDragon() {
		return dragon;
	}

	/**
	 * @return the dragonNum
	 */
	public int getDragonNum() {
		return dragonNum;
	}

	/**
	 * @return the mymedalcount
	 */
	public int getMymedalcount() {
		return mymedalcount;
	}

	/**
	 * @return the totalNum
	 */
	public int getTotalNum() {
		return totalNum;
	}

	/**
	 * @return the wisdom
	 */
	public ArrayList<XunZhangItem> getWisdom() {
		return wisdom;
	}

	/**
	 * @return the wisdomNum
	 */
	public int getWisdomNum() {
		return wisdomNum;
	}

	/**
	 * @param dragon the dragon to set
	 */
	public void setDragon(ArrayList<XunZhangItem> dragon) {
		this.dragon = dragon;
	}

	/**
	 * @param dragonNum the dragonNum to set
	 */
	public void setDragonNum(int dragonNum) {
		this.dragonNum = dragonNum;
	}

	/**
	 * @param mymedalcount the mymedalcount to set
	 */
	public void setMymedalcount(int mymedalcount) {
		this.mymedalcount = mymedalcount;
	}

	/**
	 * @param totalNum the totalNum to set
	 */
	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}

	/**
	 * @param wisdom the wisdom to set
	 */
	public void setWisdom(ArrayList<XunZhangItem> wisdom) {
		this.wisdom = wisdom;
	}

	/**
	 * @param wisdomNum the wisdomNum to set
	 */
	public void setWisdomNum(int wisdomNum) {
		this.wisdomNum = wisdomNum;
	}

}
