/*
 * Handles a click on the help icon in XunZhangDetailActivity's title bar. It opens GongLueActivity
 * through that activity's qStartActivity, passing a Bundle with "dtype" set to 1, the same as
 * AwardGongLueClickListener.
 */
package com.jalnotia.activity.grow;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.activity.shop.GongLueActivity;
import com.jalnotia.listener.ViewClickListener;

final class XunZhangDetailGongLueClickListener implements
		ViewClickListener {

	final XunZhangDetailActivity activity;

	/**
	 * 构造
	 * 
	 * @param xunZhangDetailActivity
	 */
	XunZhangDetailGongLueClickListener(
			XunZhangDetailActivity xunZhangDetailActivity) {
		activity = xunZhangDetailActivity;
	}

	@Override
	public final void onClick(View v) {
		Bundle b = new Bundle();
		b.putInt("dtype", 1);
		activity.qStartActivity(GongLueActivity.class, b);

	}
}
