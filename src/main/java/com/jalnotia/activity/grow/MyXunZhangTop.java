/*
 * Inflates the my_xunzhang_top header and exposes its pieces as public fields for the code that
 * holds it. The pieces are two root blocks, two shop entries, a login prompt, a badge, a head
 * image, several coin and medal text views and a seek bar. The constructor only finds and stores
 * these views. It sets no visibility, text or listeners, so all of that is left to the caller.
 */
package com.jalnotia.activity.grow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalnotia.R;

public class MyXunZhangTop extends LinearLayout {
	/**
	 * Two separate blocks, rl_unlogin and rl_login. Which one is shown is decided outside this
	 * class.
	 */
	public View unloginLayout;
	public View loginLayout;
	/**
	 * Kept as plain View because callers only need them for visibility or click listeners, not
	 * text.
	 */
	public View myCoinShopView;
	public View coinShopView ;
	public View loginText;
	public View jiaVIcon;
	public ImageView headImage;
	public TextView  xunZhangText;
	public TextView xunZhang1Text;
	public TextView totalCoinText;
	public TextView coinGetText;
	public TextView coinTodayText;
	/**
	 * Bound to sb_seekbar_out. Its progress and max are never set here.
	 */
	public SeekBar seekBar;
	

	public MyXunZhangTop(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// Full width; height follows the inflated content.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.my_xunzhang_top, null);
		unloginLayout=contentView.findViewById(R.id.rl_unlogin);
		loginLayout=contentView.findViewById(R.id.rl_login);
		myCoinShopView=contentView.findViewById(R.id.tv_mycoin_shop);
		coinShopView=contentView.findViewById(R.id.tv_coin_shop);
		loginText=contentView.findViewById(R.id.tv_login);
		jiaVIcon=contentView.findViewById(R.id.iv_jia_v);
		headImage=(ImageView)contentView.findViewById(R.id.iv_head);
		xunZhangText=(TextView)contentView.findViewById(R.id.tv_xunzhang);
		xunZhang1Text=(TextView)contentView.findViewById(R.id.tv_xunzhang1);
		coinGetText=(TextView)contentView.findViewById(R.id.tv_coin_get);
		totalCoinText=(TextView)contentView.findViewById(R.id.tv_total_coin);
		coinTodayText=(TextView)contentView.findViewById(R.id.tv_coin_today);
		// The cast requires a SeekBar at this id. A different widget type there throws
		// ClassCastException while the view is being built.
		seekBar=(SeekBar)contentView.findViewById(R.id.sb_seekbar_out);
		addView(contentView, params);
	}
	
}
