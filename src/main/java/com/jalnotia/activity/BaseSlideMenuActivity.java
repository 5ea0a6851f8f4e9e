/*
 * Base activity whose content is wrapped in a slide-out layout driven by SlideMenuController.
 * startSlideActivity captures the calling screen as background and starts the subclass with no
 * transition animation. setContentView places the subclass layout into the slideout placeholder,
 * and onPostCreate prepares and opens the slide once the views exist. The back key goes to the
 * controller's close instead of the default handling.
 */
package com.jalnotia.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jalnotia.R;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.common.SlideMenuController;

/**
 * 带左侧滑出菜单的Activity基类：内容布局放入slideout布局中，
 * 按返回键时关闭滑出菜单；
 * 
 */
public class BaseSlideMenuActivity extends BaseActivity {

	protected SlideMenuController slideMenuHelper;

	public static void startSlideActivity(BaseActivity activity, Class<? extends BaseSlideMenuActivity> activityClass, Bundle bundle,
			int currentActiveButton) {
		// Captured from the calling activity before the new one is started and covers it.
		SlideMenuController.captureBackground(activity, currentActiveButton);
		// 29833：滑出页面的请求码
		activity.qStartActivityForResult(activityClass, bundle, 29833);
		// Zero animations keep the system transition from playing over the slide.
		activity.overridePendingTransition(0, 0);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back always returns true here, so the activity leaves only if close() makes it do
			// so.
			slideMenuHelper.close();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data response) {
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Created in onPostCreate, after onCreate and setContentView, so the slideout views it
		// works on already exist.
		slideMenuHelper = new SlideMenuController(this);
		slideMenuHelper.prepare();
		slideMenuHelper.open();
	}

	@Override
	public void setContentView(int layoutResId) {
		// Both overloads wrap the given content in the slideout layout with MATCH_PARENT size, so
		// subclasses call setContentView as usual.
		View v = this.getLayoutInflater().inflate(R.layout.slideout, null);

		ViewGroup tabPlaceholder = (ViewGroup) v.findViewById(R.id.slideout_placeholder);
		tabPlaceholder.addView(this.getLayoutInflater().inflate(layoutResId, null), ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		super.setContentView(v);
	}

	@Override
	public void setContentView(View view) {
		View v = this.getLayoutInflater().inflate(R.layout.slideout, null);

		ViewGroup tabPlaceholder = (ViewGroup) v.findViewById(R.id.slideout_placeholder);
		tabPlaceholder.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		super.setContentView(v);
	}
}
