/*
 * Holds one push message as eight string fields, a nested PushDataData and one int. Each accessor
 * reads or writes a single field with no parsing or checks.
 */
package com.jalnotia.response.main;

public class PushData {

	/**
	 * Null until setDat is called, so reading its contents needs a null check first.
	 */
	public PushDataData dat;
	public String mct;
	public String url;
	public String sct;
	public String ten;
	public String iid;
	public String cen;
	public String ccn;
	public String tcn;
	
	public String getCcn() {
		return ccn;
	}
	public String getCen() {
		return cen;
	}
	public PushDataData getDat() {
		return dat;
	}
	public String getIid() {
		return iid;
	}
	public String getMct() {
		return mct;
	}
	
	public int getMid() {
		return mid;
	}
	public String getSct() {
		return sct;
	}
	
	public String getTcn() {
		return tcn;
	}
	public String getTen() {
		return ten;
	}
	public String getUrl() {
		return url;
	}
	public void setCcn(String ccn) {
		this.ccn = ccn;
	}
	public void setCen(String cen) {
		this.cen = cen;
	}
	public void setDat(PushDataData dat) {
		this.dat = dat;
	}
	public void setIid(String iid) {
		this.iid = iid;
	}
	public void setMct(String mct) {
		this.mct = mct;
	}
	
	public void setMid(int mid) {
		this.mid = mid;
	}
	public void setSct(String sct) {
		this.sct = sct;
	}
	
	public void setTcn(String tcn) {
		this.tcn = tcn;
	}
	public void setTen(String ten) {
		this.ten = ten;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	/**
	 * The only int field in this class. If it is never set it reads 0, which looks the same as a
	 * value explicitly set to zero.
	 */
	public int mid;
}
