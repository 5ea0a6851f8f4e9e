/*
 * A black title bar whose layout is inflated straight into this LinearLayout. Each setTitleBar
 * overload then switches the same child views between variants: a plain text title, text with a
 * right icon button, a centre image, or a back area on the left. Overloads that take a title or
 * icon store it in fields and then call applyTitle to push both onto the views. Each overload
 * wires clicks by wrapping the caller's listener and this bar in a handler object. An overload
 * changes only the views it touches, so settings from an earlier call stay until a later call
 * overrides them.
 */
package com.jalnotia.controls;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.TitleCenterListener;
import com.jalnotia.activity.TitleRightListener;
import com.jalnotia.utils.DensityUtil;

public class TitleBar extends LinearLayout {

	private Context context;
	LeftClickListener leftClickListener;

	public TitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public TitleBar(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	private View v_view13;
	private View ll_center;
	private TextView tv_title;
	private ImageView iv_title_right;
	private ImageView iv_title_centerview;
	private View ll_left;
	private View rl_left;
	private TextView v_num_common3;
	private View ll_right1;
	private View ll_right;
	private String title;
	private int iconRes;

	private void initViews() {
		// Attaching to this view makes the layout's children descendants of the bar, so the
		// lookups below find them on the bar itself.
		View view = LayoutInflater.from(context).inflate(R.layout.title_bar,
				this, true);
		v_num_common3 = (TextView) view.findViewById(R.id.v_num_common3);
		v_view13 = view.findViewById(R.id.v_view13);
		ll_right1 = view.findViewById(R.id.ll_right1);
		ll_right = view.findViewById(R.id.ll_right);
		ll_center = view.findViewById(R.id.ll_center);
		tv_title = (TextView) view.findViewById(R.id.tv_title);
		iv_title_right = (ImageView) view.findViewById(R.id.iv_title_right);
		iv_title_centerview = (ImageView) view
				.findViewById(R.id.iv_title_centerview);
		ll_left = view.findViewById(R.id.ll_left);
		rl_left = view.findViewById(R.id.rl_left);
		this.setBackgroundColor(Color.BLACK);
	}

	/**
	 * Uses whatever title and iconRes were stored last, so callers set those fields first.
	 */
	private void applyTitle() {
		tv_title.setText(title);
		iv_title_right.setBackgroundResource(iconRes);
	}

	public final void hideMsgBadge() {
		v_num_common3.setVisibility(GONE);
	}

	public void setLeftViewClickListener(LeftClickListener listener) {
		this.leftClickListener = listener;
	}

	/**
	 * Shows the badge on every call and caps the text: for example, 150 shows "99+" and 7 shows
	 * "7".
	 */
	public void setMsgNum(int num) {
		v_num_common3.setVisibility(VISIBLE);
		if (num > 99) {
			v_num_common3.setText("99+");
		} else {
			v_num_common3.setText(num + "");
		}
	}

	/**
	 * Hides the text title and shows the centre image. iconRes still goes onto the right icon
	 * through applyTitle, and title keeps its last stored value.
	 */
	public void setTitleBar(int iconRes, TitleCenterListener btn1,
			TitleRightListener btn2) {
		tv_title.setVisibility(GONE);
		iv_title_centerview.setVisibility(VISIBLE);
		iv_title_centerview.setOnClickListener(new TitleRightClickListener(
				this, btn1));
		ll_right1.setOnClickListener(new TitleSecondaryClickListener(this,
				btn2));
		this.iconRes = iconRes;
		applyTitle();
	}

	/**
	 * Sets the text directly without storing it in title, so a later applyTitle call replaces it
	 * with the stored title.
	 */
	public void setTitleBar(String msg) {
		tv_title.setText(msg);
		ll_right.setVisibility(View.GONE);
		v_view13.setVisibility(View.GONE);
		ll_center.setBackgroundResource(R.drawable.titlebar_all);
	}

	public void setTitleBar(String title, int iconRes) {
		this.title = title;
		this.iconRes = iconRes;
		applyTitle();
	}

	public void setTitleBar(String title, int iconRes, TitleRightListener lToR) {
		this.title = title;
		this.iconRes = iconRes;
		ll_right.setVisibility(View.VISIBLE);
		v_view13.setVisibility(View.VISIBLE);
		ll_center.setBackgroundResource(R.drawable.titlebar_left);
		ll_right1.setOnClickListener(new TitleLeftClickListener(this, lToR));
		applyTitle();
	}

	/**
	 * Shows the left area and gives the title a right padding of 50dp; a tap on that left area
	 * goes to a TitleRightLayoutListener.
	 */
	public void setTitleBar(boolean bol, String title1) {
		tv_title.setText(title1);
		ll_right.setVisibility(View.GONE);
		v_view13.setVisibility(View.GONE);
		ll_left.setVisibility(VISIBLE);
		tv_title.setPadding(0, 0, (int) DensityUtil.dpToPx(50), 0);
		ll_center.setBackgroundResource(R.drawable.titlebar_right_noline);
		rl_left.setOnClickListener(new TitleRightLayoutListener(this));
	}

	public void setTitleBar(boolean bol, String title1, int iconRes1,
			TitleRightListener btn) {
		this.title = title1;
		this.iconRes = iconRes1;
		v_view13.setVisibility(View.GONE);
		ll_left.setVisibility(VISIBLE);
		ll_center.setBackgroundResource(R.drawable.titlebar_center_normal);
		rl_left.setOnClickListener(new TitleCenterBackListener(this));
		ll_right1.setOnClickListener(new TitleCenterClickListener(this, btn));
		applyTitle();
	}

}
