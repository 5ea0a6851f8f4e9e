/*
 * Holds two BannerInfo lists, left and right; neither is initialized, so both read as null until a
 * setter or direct field write fills them.
 */
package com.jalnotia.response.main;

import java.util.ArrayList;

public class GetGroupBannerData {

	public ArrayList<BannerInfo> left;
	public ArrayList<BannerInfo> right;

	public ArrayList<BannerInfo> getLeft() {
		return left;
	}

	public ArrayList<BannerInfo> getRight() {
		return right;
	}

	public void setLeft(ArrayList<BannerInfo> left) {
		this.left = left;
	}

	public void setRight(ArrayList<BannerInfo> right) {
		this.right = right;
	}

}
