/*
 * A title bar built from an inflated layout: each setTitleBar overload first calls the simpler
 * one, which shows the title and hides every other part, then turns on its own left button, right
 * icon, right text or title icon. Calling a plainer overload later hides the parts an earlier call
 * showed. Each click listener is handed, together with this bar, to a wrapper class before being
 * set on its view.
 */
package com.jalnotia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.listener.ViewClickListener;

/**
 * 页面标题栏：左侧返回按钮，中间标题（可带图标），右侧图标或文字按钮。
 */
public class TitleBar extends LinearLayout {

	private ImageView leftButton;
	private TextView titleText;
	private ImageView titleIcon;
	private ImageView rightIcon;
	private TextView rightText;

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// attachToRoot true adds the layout's views under this LinearLayout, so the lookups below
		// find them.
		LayoutInflater.from(context).inflate(R.layout.view_title_bar, this, true);
		leftButton = (ImageView) findViewById(R.id.iv_title_left);
		titleText = (TextView) findViewById(R.id.tv_title_name);
		titleIcon = (ImageView) findViewById(R.id.iv_title_icon);
		rightIcon = (ImageView) findViewById(R.id.iv_title_right_icon);
		rightText = (TextView) findViewById(R.id.tv_title_right);
	}

	private void setLeft(int leftRes, ViewClickListener leftListener) {
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setImageResource(leftRes);
		leftButton.setOnClickListener(new TitleBarClickListener(this, leftListener));
	}

	/** 只有标题 */
	public final void setTitleBar(String title) {
		// INVISIBLE keeps the button's space in the layout, unlike GONE used for the other parts.
		leftButton.setVisibility(View.INVISIBLE);
		titleText.setText(title);
		titleIcon.setVisibility(View.GONE);
		rightIcon.setVisibility(View.GONE);
		rightText.setVisibility(View.GONE);
	}

	/** 返回按钮和标题 */
	public final void setTitleBar(int leftRes, ViewClickListener leftListener, String title) {
		// Resets the bar first; setLeft then makes the button visible again.
		setTitleBar(title);
		setLeft(leftRes, leftListener);
	}

	/** 返回按钮、标题和右侧图标 */
	public final void setTitleBar(int leftRes, ViewClickListener leftListener, String title,
			int rightRes, ViewClickListener rightListener) {
		setTitleBar(leftRes, leftListener, title);
		// Shown after the reset above, so right text from an earlier call is hidden rather than
		// kept beside the icon.
		rightIcon.setVisibility(View.VISIBLE);
		rightIcon.setImageResource(rightRes);
		rightIcon.setOnClickListener(new TitleBarRightIconClickListener(this, rightListener));
	}

	/** 返回按钮、标题和右侧文字 */
	public final void setTitleBar(int leftRes, ViewClickListener leftListener, String title,
			String right, ViewClickListener rightListener) {
		setTitleBar(leftRes, leftListener, title);
		rightText.setVisibility(View.VISIBLE);
		rightText.setText(right);
		rightText.setOnClickListener(new TitleBarRightTextClickListener(this, rightListener));
	}

	/** 返回按钮、可点击的标题和标题右侧的图标 */
	public final void setTitleBarContainTitleIcon(int leftRes, ViewClickListener leftListener,
			String title, ViewClickListener titleListener, int iconRes,
			ViewClickListener iconListener) {
		setTitleBar(leftRes, leftListener, title);
		// The title itself becomes clickable here; no other overload sets its listener.
		titleText.setOnClickListener(new TitleBarActionClickListener(this, titleListener));
		titleIcon.setVisibility(View.VISIBLE);
		titleIcon.setImageResource(iconRes);
		titleIcon.setOnClickListener(new TitleBarTitleIconClickListener(this, iconListener));
	}
}
