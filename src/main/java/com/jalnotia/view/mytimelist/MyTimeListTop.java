/*
 * Custom RelativeLayout that inflates my_time_listtop and binds its views into public fields, so
 * the owner sets texts, images and visibility straight through them. It holds no state or logic
 * beyond this lookup, and each field is set once in the constructor. A field whose id is missing
 * from the layout ends up null, and a cast to the wrong view type fails at construction.
 */
package com.jalnotia.view.mytimelist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.view.ViewFlow;

public class MyTimeListTop extends RelativeLayout{
	public ImageView level;
	public ImageView image1;
	/**
	 * Typed as ViewFlow, so sh_carousel_image must be a ViewFlow in the layout or the cast in the
	 * constructor throws.
	 */
	public ViewFlow carousel;
	public ImageView head;
	public ImageView sex;
	public TextView name;
	public TextView des;
	public TextView location;
	public TextView fans;
	/**
	 * TextView fields do not always share their id's name: fans is tv_fensi, posts is tv_tiezi,
	 * illness is tv_bingli, friends is tv_wenyou and favorites is tv_shoucang.
	 */
	public TextView wenwenbi;
	public TextView posts;
	public TextView illness;
	public TextView friends;
	public TextView photoCount;
	public TextView favorites;
	public TextView count;
	public TextView grow;
	public TextView followPoint;
	public ImageView medal3;
	public ImageView medal2;
	public ImageView medal1;
	/**
	 * Container and marker views are kept as plain View, so without a cast only visibility, clicks
	 * and layout can be set on them.
	 */
	public View slideLayout;
	public View growLayout;
	public View jiaV;
	public View fansLayout;
	public View coinLayout;
	public View postsLayout;
	public View illnessLayout;
	public View top2Layout;
	public View friendsLayout;
	public View photoLayout;
	public View favoritesLayout;
	public View pushDown;
    public View toRecord;

	public MyTimeListTop(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflating with a null parent drops the root's
		// own params, so these are applied in addView.
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Nothing from this tree is on screen until addView at the end attaches it.
		View view = LayoutInflater.from(context).inflate(R.layout.my_time_listtop, null);
		this.level = (ImageView) view.findViewById(R.id.iv_level);
		this.image1 = (ImageView) view.findViewById(R.id.iv_image1);
		this.carousel = (ViewFlow) view.findViewById(R.id.sh_carousel_image);
		this.head = (ImageView) view.findViewById(R.id.iv_head);
		this.sex = (ImageView) view.findViewById(R.id.iv_sex);
		this.name = (TextView) view.findViewById(R.id.tv_name);
		this.des = (TextView) view.findViewById(R.id.tv_des);
		this.location = (TextView) view.findViewById(R.id.tv_loc);
		this.fans = (TextView) view.findViewById(R.id.tv_fensi);
		this.wenwenbi = (TextView) view.findViewById(R.id.tv_wenwenbi);
		this.posts = (TextView) view.findViewById(R.id.tv_tiezi);
		this.illness = (TextView) view.findViewById(R.id.tv_bingli);
		this.friends = (TextView) view.findViewById(R.id.tv_wenyou);
		this.photoCount = (TextView) view.findViewById(R.id.tv_photo);
		this.favorites = (TextView) view.findViewById(R.id.tv_shoucang);
		this.count = (TextView) view.findViewById(R.id.tv_count);
		this.grow = (TextView) view.findViewById(R.id.tv_grow);
		this.followPoint = (TextView) view.findViewById(R.id.tv_follow_point2);
		this.medal3 = (ImageView) view.findViewById(R.id.iv_medal3);
		this.medal2 = (ImageView) view.findViewById(R.id.iv_medal2);
		this.medal1 = (ImageView) view.findViewById(R.id.iv_medal1);
		this.slideLayout = view.findViewById(R.id.rl_slide);
		this.growLayout = view.findViewById(R.id.ll_grow);
		this.jiaV = view.findViewById(R.id.iv_jia_v);
		this.fansLayout = view.findViewById(R.id.ll_fensi);
		this.coinLayout = view.findViewById(R.id.ll_coin);
		this.postsLayout = view.findViewById(R.id.ll_tiezi);
		this.illnessLayout = view.findViewById(R.id.ll_bingli);
		this.top2Layout = view.findViewById(R.id.ll_top2);
		this.friendsLayout = view.findViewById(R.id.ll_wenyou);
		this.photoLayout = view.findViewById(R.id.ll_photo);
		this.favoritesLayout = view.findViewById(R.id.ll_shoucang);
		this.pushDown = view.findViewById(R.id.v_pushdown);
        this.toRecord = view.findViewById(R.id.v_tojilu);
		// Adds the inflated tree as a child of this layout, at full width and wrapped height.
		addView(view, params);
	}

}
