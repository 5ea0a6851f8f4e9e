/*
 * Choice callback from a logout prompt that calls the fragment's logOut whatever item index was
 * chosen.
 */
package com.jalnotia.activity;

import com.jalnotia.callback.ItemClickListener;

/**
 * 用户选择是否注销回调监听
 * 
 */
final class FragmentLogOutListener implements ItemClickListener {
	final BaseFragment fragment;

	FragmentLogOutListener(BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(int which) {
		fragment.logOut();
	}
}
