/*
 * Serializable holder of several person ids and names, a picture id, content and a creation time,
 * each with a getter and setter. Every field is an int or a String, so default Java serialization
 * covers the whole object. The fixed serialVersionUID of 1L lets streams written before fields are
 * added still load, with the new fields left at their defaults.
 */
package com.jalnotia.response.main;

import java.io.Serializable;

public class CommentInfo1 implements Serializable {
	/**
	 * 返回的内容，评论、赞、入梦的信息列表
	 */
	private static final long serialVersionUID = 1L;
	public int cwoid;  //评论人id
	public String nickName;//评论人昵称
	public String woIconUrl;// 评论人头像地址
	public String oriNickName;//原始评论人 
	public String oriWoIconUrl; //原始评论人的头像url
	public int pcmid;
	public int picid;
	public String content;
	public int woid;  //下注人id
	public int oriWoId; //原始评论人的id
	/**
	 * createtime is a String taken as given; nothing here parses or checks its format.
	 */
	public String createtime;
	/**
	 * id, pcmid and picid are independent ints; no code here ties one to another.
	 */
	public int id;
	
	public String getContent() {
		return content;
	}
	public String getCreatetime() {
		return createtime;
	}
	public int getCwoid() {
		return cwoid;
	}
	public int getId() {
		return id;
	}
	public String getNickName() {
		return nickName;
	}
	public String getOriNickName() {
		return oriNickName;
	}
	public String getOriWoIconUrl() {
		return oriWoIconUrl;
	}
	public int getOriWoId() {
		return oriWoId;
	}
	public int getPcmid() {
		return pcmid;
	}
	public int getPicid() {
		return picid;
	}
	public String getWoIconUrl() {
		return woIconUrl;
	}
	public int getWoid() {
		return woid;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public void setCwoid(int cwoid) {
		this.cwoid = cwoid;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setOriNickName(String oriNickName) {
		this.oriNickName = oriNickName;
	}
	public void setOriWoIconUrl(String oriWoIconUrl) {
		this.oriWoIconUrl = oriWoIconUrl;
	}
	public void setOriWoId(int oriWoId) {
		this.oriWoId = oriWoId;
	}
	public void setPcmid(int pcmid) {
		this.pcmid = pcmid;
	}
	public void setPicid(int picid) {
		this.picid = picid;
	}
	public void setWoIconUrl(String woIconUrl) {
		this.woIconUrl = woIconUrl;
	}
	public void setWoid(int woid) {
		this.woid = woid;
	}	
}
