package com.jalnotia.activity.grow;

/**
 * The coin tab of HisAwardActivity: MyCoinFragment for the user whose awards are shown.
 */
public class WenWenBiFragment extends MyCoinFragment {

	int wtype;
	String icon;

	/** Must be called before the view is created, as setUserId. */
	public final void setUserInfo(int woId, int wtype, String icon) {
		setUserId(woId);
		this.wtype = wtype;
		this.icon = icon;
	}
}
