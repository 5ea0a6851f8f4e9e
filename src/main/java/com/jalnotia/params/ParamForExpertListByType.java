/*
 * Query fields for the expert-list-by-type request, sent as one flat object like the sample below.
 * No field is preset or checked: ints start at 0 and Strings at null until a caller sets them, and
 * every setter stores its argument as given. Paging comes from start and num, which this class
 * declares itself instead of inheriting them.
 */
package com.jalnotia.params;

/**
 * { "tId":5,"wtype":0,"proid":1010,"commtid":20130229002}
 * questid唯一标识
 * 
 */
public class ParamForExpertListByType extends AbsParam {
	public String token;
	public int wtype;
	public int tId;
	/**
	 * keyword is absent from the sample below and stays null unless set.
	 */
	public String keyword;
	public int proid;
	public int commtid;
	public int rate;// 1评分（多选）
	public String ratedesc;// 低、实在、靠谱（英文逗号间隔）
	public int start;
	public int num;
	/**
	 * questid is also missing from the sample and stays 0 unless set.
	 */
	public int questid;

	public int getCommtid() {
		return commtid;
	}

	public String getKeyword() {
		return keyword;
	}

	public int getNum() {
		return num;
	}

	public int getProid() {
		return proid;
	}

	public int getQuestid() {
		return questid;
	}

	public int getRate() {
		return rate;
	}

	public String getRatedesc() {
		return ratedesc;
	}

	public int getStart() {
		return start;
	}

	public String getToken() {
		return token;
	}

	public int getWtype() {
		return wtype;
	}

	public int gettId() {
		return tId;
	}

	public void setCommtid(int commtid) {
		this.commtid = commtid;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setProid(int proid) {
		this.proid = proid;
	}

	public void setQuestid(int questid) {
		this.questid = questid;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	public void setRatedesc(String ratedesc) {
		this.ratedesc = ratedesc;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setWtype(int wtype) {
		this.wtype = wtype;
	}

	public void settId(int tId) {
		this.tId = tId;
	}

}
