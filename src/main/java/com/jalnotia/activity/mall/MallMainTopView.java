/*
 * Top section of a mall main screen that inflates one layout, looks up its children and exposes
 * them as public fields for the owning screen. It covers an image carousel with its indicator,
 * three category entries that each have a text and an icon, and two rows of four tiles that each
 * combine a layout, a text and an image. It also holds tuanIcon, rankIcon, a more layout, a friend
 * text and view, and eight MallQiTeItem children, which the caller fills through their own bind
 * method.
 */
package com.jalnotia.activity.mall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.controls.CircleFlowIndicator;
import com.jalnotia.view.ViewFlow;

public class MallMainTopView extends LinearLayout {
	public View top1Layout,layout1,layout11,layout12,
	layout13,layout14,layout21,layout22,layout23,layout24,bottomLayout,
	moreLayout, dogIcon, catIcon, otherIcon, friendText,friendView;
	
	public TextView text11,
	text12,text13,text14,text21,text22,text23,
	text24,dogText,catText,otherText;
	
	/**
	 * Each mall_qite id in the layout must be a MallQiTeItem; inflating the layout runs that
	 * class's constructor, which inflates the item's own layout.
	 */
	public MallQiTeItem qiTe1,qiTe2,qiTe3,qiTe4,qiTe5,qiTe6,qiTe7,qiTe8;
	
	public ImageView image11,image12,image13,image14,image21,image22,image23,
	image24,tuanIcon,rankIcon;
	public ViewFlow carouselImage;
	public CircleFlowIndicator carouselIndicator;
	
	public MallMainTopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LinearLayout.LayoutParams linearparam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		View view=LayoutInflater.from(context).inflate(R.layout.mall_main_top, null);
		// Tile names use two digits: the first gives the row (1 or 2) and the second the position
		// (1 to 4), so layout23, text23 and image23 make up row 2, position 3.
		top1Layout=view.findViewById(R.id.rl_top1);
		carouselImage = (ViewFlow) view.findViewById(R.id.sh_carousel_image);
		carouselIndicator = (CircleFlowIndicator) view
				.findViewById(R.id.viewflowindic);
		dogText=(TextView) view.findViewById(R.id.tv_dog);
		catText=(TextView) view.findViewById(R.id.tv_cat);
		otherText=(TextView) view.findViewById(R.id.tv_other);
		dogIcon=view.findViewById(R.id.iv_dog);
		catIcon=view.findViewById(R.id.iv_cat);
		otherIcon=view.findViewById(R.id.iv_other);
		layout11=view.findViewById(R.id.ll_layout11);
		text11=(TextView) view.findViewById(R.id.tv_text11);
		image11=(ImageView) view.findViewById(R.id.iv_image11);
		layout12=view.findViewById(R.id.ll_layout12);
		text12=(TextView) view.findViewById(R.id.tv_text12);
		image12=(ImageView) view.findViewById(R.id.iv_image12);
		layout13=view.findViewById(R.id.ll_layout13);
		text13=(TextView) view.findViewById(R.id.tv_text13);
		image13=(ImageView) view.findViewById(R.id.iv_image13);
		layout14=view.findViewById(R.id.ll_layout14);
		text14=(TextView) view.findViewById(R.id.tv_text14);
		image14=(ImageView) view.findViewById(R.id.iv_image14);
		layout21=view.findViewById(R.id.ll_layout21);
		text21=(TextView) view.findViewById(R.id.tv_text21);
		image21=(ImageView) view.findViewById(R.id.iv_image21);
		layout22=view.findViewById(R.id.ll_layout22);
		text22=(TextView) view.findViewById(R.id.tv_text22);
		image22=(ImageView) view.findViewById(R.id.iv_image22);
		layout23=view.findViewById(R.id.ll_layout23);
		text23=(TextView) view.findViewById(R.id.tv_text23);
		image23=(ImageView) view.findViewById(R.id.iv_image23);
		layout24=view.findViewById(R.id.ll_layout24);		
		text24=(TextView) view.findViewById(R.id.tv_text24);
		image24=(ImageView) view.findViewById(R.id.iv_image24);
		bottomLayout=view.findViewById(R.id.ll_bottom);
		// layout1 has a single digit and stands apart from the numbered tile grid.
		layout1=view.findViewById(R.id.ll_layout1);
		tuanIcon=(ImageView) view.findViewById(R.id.iv_tuan);
		rankIcon=(ImageView) view.findViewById(R.id.iv_paihang);
		moreLayout=view.findViewById(R.id.rl_more);
		qiTe1 = (MallQiTeItem) view.findViewById(R.id.mall_qite1);
		qiTe2 = (MallQiTeItem) view.findViewById(R.id.mall_qite2);
		qiTe3 = (MallQiTeItem) view.findViewById(R.id.mall_qite3);
		qiTe4 = (MallQiTeItem) view.findViewById(R.id.mall_qite4);
		qiTe5 = (MallQiTeItem) view.findViewById(R.id.mall_qite5);
		qiTe6 = (MallQiTeItem) view.findViewById(R.id.mall_qite6);
		qiTe7 = (MallQiTeItem) view.findViewById(R.id.mall_qite7);
		qiTe8 = (MallQiTeItem) view.findViewById(R.id.mall_qite8);
		friendText=view.findViewById(R.id.tv_friend);
		friendView=view.findViewById(R.id.v_friend);
		// linearparam supplies full width and content height, which the null-parent inflate did
		// not keep.
		addView(view, linearparam);
	}

}
