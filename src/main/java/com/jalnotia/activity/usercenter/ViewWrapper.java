/*
 * Lets a property animator change a view's height through a getter and setter pair on the view's
 * layout params.
 */
package com.jalnotia.activity.usercenter;

import android.view.View;

/**
 * 让属性动画改变一个 View 的高度：动画设的 height 写到该 View 的布局参数上
 */
final class ViewWrapper {
	final ChooseHeadiconName activity;
	private final View view;

	ViewWrapper(ChooseHeadiconName activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	public int getHeight() {
		return view.getLayoutParams().height;
	}

	public void setHeight(int height) {
		view.getLayoutParams().height = height;
		// Changing the params alone does not resize the view; requestLayout makes it measure and
		// lay out again.
		view.requestLayout();
	}
}
