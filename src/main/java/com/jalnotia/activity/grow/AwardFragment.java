package com.jalnotia.activity.grow;

/**
 * The medal tab of HisAwardActivity: MyXunZhangFragment for the user whose awards are shown.
 */
public class AwardFragment extends MyXunZhangFragment {

	int wtype;
	String icon;

	/** Must be called before the view is created, as setWoId. */
	public final void setUserInfo(int woId, int wtype, String icon) {
		setWoId(woId);
		this.wtype = wtype;
		this.icon = icon;
	}
}
