/*
 * Groups three lists for a goods detail: star and user, both lists of Double, and top5, a list of
 * MallPaiHang. All three start empty, so readers can iterate them without a null check unless a
 * setter stores null.
 */
package com.jalnotia.response.mall;

import java.io.Serializable;
import java.util.ArrayList;

public class MallGoodDetailStat implements Serializable {
	private static final long serialVersionUID = 1L;
	public ArrayList<Double> star = new ArrayList<Double>();
	public ArrayList<MallPaiHang> top5 = new ArrayList<MallPaiHang>();
	public ArrayList<Double> user = new ArrayList<Double>();
	public ArrayList<Double> getStar() {
		return star;
	}
	public ArrayList<MallPaiHang> getTop5() {
		return top5;
	}
	public ArrayList<Double> getUser() {
		return user;
	}
	public void setStar(ArrayList<Double> star) {
		this.star = star;
	}
	public void setTop5(ArrayList<MallPaiHang> top5) {
		this.top5 = top5;
	}
	public void setUser(ArrayList<Double> user) {
		this.user = user;
	}
}
