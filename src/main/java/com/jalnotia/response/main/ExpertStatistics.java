/*
 * Holds six ints and the double praiserate, each with a getter and setter that store values
 * without checks.
 */
package com.jalnotia.response.main;

public class ExpertStatistics {
	public int exchngnum;  //交流次数
	/**
	 * praiserate is stored as passed; nothing here computes it from ratecpnum, ratehpnum or
	 * ratezpnum, so those can disagree with it.
	 */
	public double praiserate;
	public int proid;
	public int ratecpnum;
	public int ratehpnum;
		
	public int ratezpnum;
	
	/**
	 * topicnum, like the others, has no range check; a negative value is kept.
	 */
	public int topicnum;
	
	public int getExchngnum() {
		return exchngnum;
	}
	public double getPraiserate() {
		return praiserate;
	}
	public int getProid() {
		return proid;
	}
	public int getRatecpnum() {
		return ratecpnum;
	}
	public int getRatehpnum() {
		return ratehpnum;
	}
	public int getRatezpnum() {
		return ratezpnum;
	}
	public int getTopicnum() {
		return topicnum;
	}
	public void setExchngnum(int exchngnum) {
		this.exchngnum = exchngnum;
	}
	public void setPraiserate(double praiserate) {
		this.praiserate = praiserate;
	}
	public void setProid(int proid) {
		this.proid = proid;
	}
	public void setRatecpnum(int ratecpnum) {
		this.ratecpnum = ratecpnum;
	}
	public void setRatehpnum(int ratehpnum) {
		this.ratehpnum = ratehpnum;
	}
	public void setRatezpnum(int ratezpnum) {
		this.ratezpnum = ratezpnum;
	}
	public void setTopicnum(int topicnum) {
		this.topicnum = topicnum;
	}
	
	
}
