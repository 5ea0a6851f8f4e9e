/*
 * Holds eight independent int counters with getters and setters. Each counter starts at zero, so
 * one that is never set reads as zero.
 */
package com.jalnotia.response.main;

public class MyTimeItemStatNum {

	/**
	 * newfsinum and allfsinum are stored separately. Nothing here keeps one within the other, so
	 * callers must not assume any relation between them.
	 */
	public int newfsinum;
	public int allfsinum;
	public int allfrdnum;
	public int collectnum;
	public int picnum;
	public int groupnum;
	public int medicalnum;
	public int topicnum;

	public int getAllfrdnum() {
		return allfrdnum;
	}

	public int getAllfsinum() {
		return allfsinum;
	}

	public int getCollectnum() {
		return collectnum;
	}

	public int getGroupnum() {
		return groupnum;
	}

	public int getMedicalnum() {
		return medicalnum;
	}

	public int getNewfsinum() {
		return newfsinum;
	}

	public int getPicnum() {
		return picnum;
	}

	public int getTopicnum() {
		return topicnum;
	}

	/**
	 * Setters assign without checks, so negative values are kept exactly as given.
	 */
	public void setAllfrdnum(int allfrdnum) {
		this.allfrdnum = allfrdnum;
	}

	public void setAllfsinum(int allfsinum) {
		this.allfsinum = allfsinum;
	}

	public void setCollectnum(int collectnum) {
		this.collectnum = collectnum;
	}

	public void setGroupnum(int groupnum) {
		this.groupnum = groupnum;
	}

	public void setMedicalnum(int medicalnum) {
		this.medicalnum = medicalnum;
	}

	public void setNewfsinum(int newfsinum) {
		this.newfsinum = newfsinum;
	}

	public void setPicnum(int picnum) {
		this.picnum = picnum;
	}

	public void setTopicnum(int topicnum) {
		this.topicnum = topicnum;
	}

}
