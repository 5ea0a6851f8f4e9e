package com.jalnotia.activity.grow;

/**
 * The growth tab of HisAwardActivity: MyGrowFragment for the user whose awards are shown.
 */
public class GrowFragment extends MyGrowFragment {

	/** Must be called before the view is created, as setUserId. */
	public final void setWoId(int woId) {
		setUserId(woId);
	}
}
