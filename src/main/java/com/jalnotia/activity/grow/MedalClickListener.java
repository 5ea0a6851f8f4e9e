package com.jalnotia.activity.grow;

import com.jalnotia.callback.ItemClickListener;

/**
 * Passes an item key from the grow page unchanged to MyGrowFragment.startGrowRuleActivity as the rule page position.
 */
final class MedalClickListener implements ItemClickListener {

	/**
	 * 构造
	 * 
	 * @param myGrowFragment
	 */
	MedalClickListener(MyGrowFragment myGrowFragment) {
		fragment = myGrowFragment;
	}

	final MyGrowFragment fragment;

	@Override
	public final void onItemClick(int key) {
		fragment.startGrowRuleActivity(key);
	}
}
