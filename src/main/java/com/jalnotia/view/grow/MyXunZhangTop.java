/*
 * Inflates the header of a medal and coin page and exposes its views as public fields: separate
 * blocks for the logged-out and logged-in states, a login button, two shop entry points, the
 * avatar, medal and coin texts and a progress bar. No data is bound here.
 */
package com.jalnotia.view.grow;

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
	public View unloginLayout;// 未登录头视图
	public View loginLayout;// 已登录头视图

	public View mycoinShopView;//购物订单
	public View coinShopView;//金币兑换
	public View loginButton;// 登录按钮
	public View verifiedIcon;// 加V
	public ImageView headImage;// 用户头像
	public TextView xunzhangText;
	public TextView xunzhangText1;
	public TextView coinGetText;
	public TextView totalCoinText;
	public TextView coinTodayText;
	public SeekBar progressBar;// 进度条
	
	public MyXunZhangTop(Context context, AttributeSet attrs) {
		super(context, attrs);
		LinearLayout.LayoutParams linearLayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Inflated with no parent, so the match-parent width and wrap-content height passed to
		// addView decide its size.
		View view = LayoutInflater.from(context).inflate(R.layout.my_xunzhang_top, null);
		unloginLayout = view.findViewById(R.id.rl_unlogin);
		loginLayout = view.findViewById(R.id.rl_login);
		mycoinShopView = view.findViewById(R.id.tv_mycoin_shop);
		coinShopView = view.findViewById(R.id.tv_coin_shop);
		loginButton = view.findViewById(R.id.tv_login);
		verifiedIcon = view.findViewById(R.id.iv_jia_v);
		headImage = (ImageView) view.findViewById(R.id.iv_head);
		xunzhangText = (TextView) view.findViewById(R.id.tv_xunzhang);
		xunzhangText1 = (TextView) view.findViewById(R.id.tv_xunzhang1);
		coinGetText = (TextView) view.findViewById(R.id.tv_coin_get);
		totalCoinText = (TextView) view.findViewById(R.id.tv_total_coin);
		coinTodayText = (TextView) view.findViewById(R.id.tv_coin_today);
		// The cast throws if the layout's sb_seekbar_out is not a SeekBar or a subclass of it.
		progressBar = (SeekBar) view.findViewById(R.id.sb_seekbar_out);
		this.addView(view, linearLayoutParams);
		
	}
	
	
}
