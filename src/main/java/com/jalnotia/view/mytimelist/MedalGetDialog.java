/*
 * Dialog announcing a medal, where the level given to the constructor picks, in onCreate, the
 * title text, the large medal drawable under that title and the description. Levels 1 to 15 each
 * have their own string pair and medal_big_bg drawable, and level 6 also hides tv_jiangjin. Any
 * other level leaves the three views as the layout sets them. A tap on the root view ll_dialog
 * closes the dialog through MedalGetDialogClickListener.
 */
package com.jalnotia.view.mytimelist;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalnotia.R;

public final class MedalGetDialog extends Dialog {
	private View root;
	private TextView titleView;
	private TextView desView;
	private View awardView;
	/**
	 * Fixed at construction and read only in onCreate to choose the medal.
	 */
	private int level;
	/**
	 * Kept for the string lookups in onCreate.
	 */
	private Context context;

	public MedalGetDialog(Context context, int level) {
		// The dialog_router style is shared with MyTimeChoiceDialog.
		super(context, R.style.dialog_router);
		this.level = level;
		this.context = context;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views can be looked up only after setContentView, which is why the fields stay null
		// until onCreate runs.
		setContentView(R.layout.xunzhang_get_dialog);
		this.root = findViewById(R.id.ll_dialog);
		this.titleView = (TextView) findViewById(R.id.tv_title);
		this.desView = (TextView) findViewById(R.id.tv_des);
		this.awardView = findViewById(R.id.tv_jiangjin);
		// Alpha 100 out of 255 makes the root background partly see-through; this needs ll_dialog
		// to have a background, or getBackground returns null.
		this.root.getBackground().setAlpha(100);
		this.root.setOnClickListener(new MedalGetDialogClickListener(this));
		// Each case makes the same three calls with its own resources, so a new level needs a new
		// case of that shape.
		switch (level) {
			case 1:
				titleView.setText(context.getString(R.string.grow_xunzhang_qianwang_title1));
				// The drawable goes in the bottom slot, so the medal image is drawn below the
				// title text at its intrinsic size.
				titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.medal_big_bg1);
				desView.setText(context.getString(R.string.grow_xunzhang_qianwang_des1));
				break;

			case 2:
				titleView.setText(context.getString(R.string.grow_xunzhang_baqi_title1));
				titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.medal_big_bg2);
				desView.setText(context.getString(R.string.grow_xunzhang_baqi_des1));
				break;
			case 3:
				titleView.setText(context.getString(R.string.grow_xunzhang_kuangzhuai_title1));
				titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.medal_big_bg3);
				desView.setText(context.getString(R.string.grow_xunzhang_kuangzhuai_des1));
				break;

			case 4:
				titleView.setText(context.getString(R.string.grow_xunzhang_renqi_title1));
				titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.medal_big_bg4);
				desView.setText(context.getString(R.string.grow_xunzhang_renqi_des1));
				break;
			case 5:
				titleView.setText(context.getString(R.string.grow_xunzhang_daren_title1));
				titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.medal_big_bg5);
				desView.setText(context.getString(R.string.grow_xunzhang_daren_des1));
				break;
			case 6:
				// Only level 6 hides tv_jiangjin; every other level leaves it as the layout has
				// it.
				awardView.setVisibility(View.GONE);
				titleView.setText(context.getString(R.string.grow_xunzhang_ruzhu_title1));
				titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.medal_big_bg6);
				desView.setText(context.getString(R.string.grow_xunzhang_ruzhu_des1));
				break;
			case 7:
				titleView.setText(context.getString(R.string.grow_xunzhang_shafawang_title1));
				titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.medal_big_bg7);
				desView.setText(context.getString(R.string.grow_xunzhang_shafawang_des1));
				break;

			case 8:
				titleView.setText(context.getString(R.string.grow_xunzhang_shafakong_title1));
				titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.medal_big_bg8);
				desView.setText(context.getString(R.string.grow_xunzhang_shafakong_des1));
				break;
			case 9:
				titleView.setText(context.getString(R.string.grow_xunzhang_wanwen_title1));
				titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.medal_big_bg9);
				desView.setText(context.getString(R.string.grow_xunzhang_wanwen_des1));
				break;
			case 10:
				titleView.setText(context.getString(R.string.grow_xunzhang_cgbd_title1));
				titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.medal_big_bg10);
				desView.setText(context.getString(R.string.grow_xunzhang_cgbd_des1));
				break;
			case 11:
				titleView.setText(context.getString(R.string.grow_xunzhang_xfwc_title1));
				titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.medal_big_bg11);
				desView.setText(context.getString(R.string.grow_xunzhang_xfwc_des1));
				break;
			case 12:
				titleView.setText(context.getString(R.string.grow_xunzhang_zdjs_title1));
				titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.medal_big_bg12);
				desView.setText(context.getString(R.string.grow_xunzhang_zdjs_des1));
				break;
			case 13:
				titleView.setText(context.getString(R.string.grow_xunzhang_bbxj_title1));
				titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.medal_big_bg13);
				desView.setText(context.getString(R.string.grow_xunzhang_bbxj_des1));
				break;
			case 14:
				titleView.setText(context.getString(R.string.grow_xunzhang_bxgj_title1));
				titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.medal_big_bg14);
				desView.setText(context.getString(R.string.grow_xunzhang_bxgj_des1));
				break;
			// This is the highest level handled; 0, negatives and values above 15 fall through
			// with no change.
			case 15:
				titleView.setText(context.getString(R.string.grow_xunzhang_ttzw_title1));
				titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.medal_big_bg15);
				desView.setText(context.getString(R.string.grow_xunzhang_ttzw_des1));
				break;
		}
	}
}
