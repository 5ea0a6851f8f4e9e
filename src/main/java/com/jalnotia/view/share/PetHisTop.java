/*
 * Inflates a profile header layout and binds its child views to public fields that the owning
 * screen fills with text and images and wires with listeners. There is no logic beyond lookup:
 * each field is set once in the constructor, and the inflated tree is then added as this layout's
 * only child.
 */
package com.jalnotia.view.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.view.ViewFlow;

public class PetHisTop extends RelativeLayout {

	/**
	 * These fields are public and assigned only in the constructor. A field whose id is absent
	 * from the layout ends up null.
	 */
	public View topLayout2;
	public View slideLayout;
	public ViewFlow carousel;
	public ImageView image;
	public ImageView head;
	public ImageView sex;
	public TextView name;
	public TextView description;
	public TextView location;
	public TextView fans;
	public TextView coins;
	public TextView posts;
	public TextView healthRecord;
	public TextView friends;
	public TextView photos;
	public TextView favorites;
	public TextView count;
	public TextView growth;
	public TextView friend;
	public View privateMessage;
	public View verifiedBadge;
	public ImageView levelIcon;
	public ImageView medal3;
	public ImageView medal2;
	public ImageView medal1;
	public View growLayout;
	public View fansLayout;
	public View coinLayout;
	public View postsLayout;
	public View healthLayout;
	public View friendsLayout;
	public View photosLayout;
	public View favoritesLayout;
	public View pushDown;
	public PetHisTop(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutParams topViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Inflated with no parent, so the root's own XML layout params are ignored; topViewParams
		// give it full width and content height instead.
		View topView = LayoutInflater.from(context).inflate(R.layout.pet_his_top, null);
		
		carousel = (ViewFlow) topView.findViewById(R.id.sh_carousel_image);
		image=(ImageView) topView.findViewById(R.id.iv_image1);
		head=(ImageView) topView.findViewById(R.id.iv_head);
		sex=(ImageView) topView.findViewById(R.id.iv_sex);
		name=(TextView) topView.findViewById(R.id.tv_name);
		description=(TextView) topView.findViewById(R.id.tv_des);
		location=(TextView) topView.findViewById(R.id.tv_loc);
		fans=(TextView) topView.findViewById(R.id.tv_fensi);
		coins=(TextView) topView.findViewById(R.id.tv_wenwenbi);
		posts=(TextView) topView.findViewById(R.id.tv_tiezi);
		healthRecord=(TextView) topView.findViewById(R.id.tv_bingli);
		friends=(TextView) topView.findViewById(R.id.tv_wenyou);
		photos=(TextView) topView.findViewById(R.id.tv_photo);
		favorites=(TextView) topView.findViewById(R.id.tv_shoucang);
		count=(TextView) topView.findViewById(R.id.tv_count);
		growth=(TextView) topView.findViewById(R.id.tv_grow);
		friend=(TextView) topView.findViewById(R.id.tv_friend);
		// Bound as plain View with no cast, so the layout may use any view type for these ids.
		privateMessage=topView.findViewById(R.id.tv_sixin);
		verifiedBadge=topView.findViewById(R.id.iv_jia_v);
		levelIcon=(ImageView) topView.findViewById(R.id.iv_level);
		medal3=(ImageView) topView.findViewById(R.id.iv_medal3);
		medal2=(ImageView) topView.findViewById(R.id.iv_medal2);
		medal1=(ImageView) topView.findViewById(R.id.iv_medal1);
		// The ll_ and rl_ containers are bound separately from the TextViews, so a caller can act
		// on a whole block independently of its text.
		slideLayout = topView.findViewById(R.id.rl_slide);
		growLayout=topView.findViewById(R.id.ll_grow);
		fansLayout=topView.findViewById(R.id.ll_fensi);
		coinLayout=topView.findViewById(R.id.ll_coin);
		postsLayout=topView.findViewById(R.id.ll_tiezi);
		healthLayout=topView.findViewById(R.id.ll_bingli);
		topLayout2=topView.findViewById(R.id.ll_top2);
		friendsLayout=topView.findViewById(R.id.ll_wenyou);
		photosLayout=topView.findViewById(R.id.ll_photo);
		favoritesLayout=topView.findViewById(R.id.ll_shoucang);
		pushDown = topView.findViewById(R.id.v_pushdown);
		// This class has only the two-argument constructor, the one the layout inflater calls when
		// it builds this view from XML.
		addView(topView, topViewParams);
	}
}
