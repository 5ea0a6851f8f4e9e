/*
 * Receives the 1034 message posted when locating starts and, if the fragment is still attached,
 * redraws the city area from the session.
 */
package com.jalnotia.activity.local;

import android.os.Handler;
import android.os.Message;

/**
 * 类描述： 同城精选页面，异步消息handler
 * 
 */
 final class LocalMainHandler extends Handler {
	final LocalMainFragment	        fragment;
	
	LocalMainHandler(LocalMainFragment activity) {
		this.fragment = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1034 && fragment.isAdded()) {
			fragment.showProgressBar();
		}
	}
}
