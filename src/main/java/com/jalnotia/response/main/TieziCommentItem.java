/*
 * Plain record of ids, text, floor number, two TieziCreater users, a timestamp, item and pcm
 * fields, pictures, score, rate and flags. It uses public fields with accessors that only store
 * and return.
 */
package com.jalnotia.response.main;

import java.util.ArrayList;

public class TieziCommentItem {

	public String getContent() {
		return content;
	}

	public long getCtime() {
		return ctime;
	}

	public TieziCreater getCuser() {
		return cuser;
	}

	public int getCwoid() {
		return cwoid;
	}

	public int getDelwoid() {
		return delwoid;
	}

	public int getFloor() {
		return floor;
	}

	public int getId() {
		return id;
	}

	public int getIsdelete() {
		return isdelete;
	}

	public int getIsrec() {
		return isrec;
	}

	public String getItemicon() {
		return itemicon;
	}

	public int getItemid() {
		return itemid;
	}

	public String getItemname() {
		return itemname;
	}

	public String getPcmcontent() {
		return pcmcontent;
	}

	public int getPcmid() {
		return pcmid;
	}

	public ArrayList<PicInfo> getPics() {
		return pics;
	}

	public int getRate() {
		return rate;
	}

	public int getScore() {
		return score;
	}

	public int getTopicid() {
		return topicid;
	}

	public TieziCreater getUser() {
		return user;
	}

	public int getWoid() {
		return woid;
	}

	/**
	 * A boolean getter with the is prefix, so bean-style tools see the property as hasPic.
	 */
	public boolean isHasPic() {
		return hasPic;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCtime(long ctime) {
		this.ctime = ctime;
	}

	public void setCuser(TieziCreater cuser) {
		this.cuser = cuser;
	}

	public void setCwoid(int cwoid) {
		this.cwoid = cwoid;
	}

	public void setDelwoid(int delwoid) {
		this.delwoid = delwoid;
	}

	public void setFloor(int floor) {
		this.floor = floor;
	}

	public void setHasPic(boolean hasPic) {
		this.hasPic = hasPic;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIsdelete(int isdelete) {
		this.isdelete = isdelete;
	}

	public void setIsrec(int isrec) {
		this.isrec = isrec;
	}

	public void setItemicon(String itemicon) {
		this.itemicon = itemicon;
	}

	public void setItemid(int itemid) {
		this.itemid = itemid;
	}

	public void setItemname(String itemname) {
		this.itemname = itemname;
	}

	public void setPcmcontent(String pcmcontent) {
		this.pcmcontent = pcmcontent;
	}

	public void setPcmid(int pcmid) {
		this.pcmid = pcmid;
	}

	public void setPics(ArrayList<PicInfo> pics) {
		this.pics = pics;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setTopicid(int topicid) {
		this.topicid = topicid;
	}

	public void setUser(TieziCreater user) {
		this.user = user;
	}

	public void setWoid(int woid) {
		this.woid = woid;
	}

	/**
	 * isdelete and isrec are ints rather than booleans, and nothing here restricts their values.
	 */
	public int id;
	public int topicid;
	public String content;
	public int floor;
	/**
	 * cuser and user have no initializer and start null, so check them before reading their
	 * fields.
	 */
	public TieziCreater cuser;
	public TieziCreater user;
	public int cwoid;
	public int delwoid;
	/**
	 * Stored as a raw long; unlike TieziAddData.setRankday, nothing here converts it to a date.
	 */
	public long ctime;
	public int itemid;
	public int pcmid;
	public String pcmcontent;
	/**
	 * Starts null, not empty.
	 */
	public ArrayList<PicInfo> pics;
	public int score;
	public int woid;
	public String itemname;
	public String itemicon;
	public int isdelete;
	public int isrec;
	public int rate;
	/**
	 * Set independently of pics: setPics does not update it, so the two match only if callers keep
	 * them in step.
	 */
	public boolean hasPic = false;

}
