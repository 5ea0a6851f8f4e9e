/*
 * Represents one comment on a topic: its text, time, floor, id, pcmid and topicid, the two
 * UserInfo objects cuser and user, the ids woid and cwoid, and a picture flag. All fields are
 * public, with getters and setters that read and assign them directly.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.usercenter.UserInfo;

/**
 * 提问评论的json
 */
public class QuestionComment {
	public String  content;
	public long    ctime;
	public UserInfo cuser;
	public int woid;
	/**wen的回复*/
	public int     cwoid;
	public int     floor;
	public int     id;
	public int     pcmid;
	public int     topicid;
	
	/**
	 * Separate from cuser; both UserInfo references start null and are set independently, so each
	 * needs its own null check.
	 */
	public UserInfo      user;
	public boolean hasPic;
	public String getContent() {
		return content;
	}
	public long getCtime() {
		return ctime;
	}
	public UserInfo  getCuser() {
		return cuser;
	}
	public int getCwoid() {
		return cwoid;
	}
	public int getFloor() {
		return floor;
	}
	public int getId() {
		return id;
	}
	public int getPcmid() {
		return pcmid;
	}
	public int getTopicid() {
		return topicid;
	}
	public UserInfo getUser() {
		return user;
	}
	public int getWoid() {
		return woid;
	}
	
	/**
	 * Uses the boolean "is" getter form, so under JavaBeans naming the property is hasPic; it is
	 * false until set.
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
	public void setCuser(UserInfo cuser) {
		this.cuser = cuser;
	}
	public void setCwoid(int cwoid) {
		this.cwoid = cwoid;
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
	public void setPcmid(int pcmid) {
		this.pcmid = pcmid;
	}
	public void setTopicid(int topicid) {
		this.topicid = topicid;
	}
	public void setUser(UserInfo user) {
		this.user = user;
	}
	public void setWoid(int woid) {
		this.woid = woid;
	}
	
}
