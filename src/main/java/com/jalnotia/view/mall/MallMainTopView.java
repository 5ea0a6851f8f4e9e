/*
 * Header for the mall main screen that inflates mall_main_top and exposes its subviews as public
 * fields: a carousel with indicator, dog, cat and other entries, two rows of four tiles, tuanIcon
 * and rankIcon, eight MallQiTeItem widgets and a friend entry. Every field is looked up once in
 * the constructor, and nothing is bound or listened to here, so callers fill and wire them. Tile
 * fields share a two-digit suffix with their layout ids.
 */
package com.jalnotia.view.mall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.view.CircleFlowIndicator;
import com.jalnotia.view.ViewFlow;

public class MallMainTopView extends LinearLayout {

	/**
	 * Views held as plain View, so callers need a cast for anything beyond visibility, layout and
	 * click handling.
	 */
	public View moreLayout,top1Layout,layout1,layout11,layout12,layout13,layout14,layout21,layout22,layout23,layout24,catIcon,bottomLayout,dogIcon,otherIcon,friendView,friendBar;
	public TextView catView,dogView,otherView,text11,text12,text13,text14,text21,text22,text23,text24;
	public ImageView image11,image12,image13,image14,image21,image22,image23,image24,  tuanIcon,rankIcon;
	public CircleFlowIndicator  flowIndicator;
	public ViewFlow carouselFlow;
	/**
	 * Eight widgets of the custom MallQiTeItem type, numbered 1 to 8 to match the mall_qite ids.
	 */
	public MallQiTeItem qiTeItem1,qiTeItem2,qiTeItem3,qiTeItem4,qiTeItem5,qiTeItem6,qiTeItem7,qiTeItem8;
	
	public MallMainTopView(Context context, AttributeSet attrs) {
		super(context, attrs);

		Context con = context;
		LayoutInflater inflater = LayoutInflater.from(con);
		LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		View v = inflater.inflate(R.layout.mall_main_top, null);
		top1Layout = v.findViewById(R.id.rl_top1);
		// The casts require these layout elements to be a ViewFlow and a CircleFlowIndicator;
		// otherwise construction throws ClassCastException.
		carouselFlow = (ViewFlow) v.findViewById(R.id.sh_carousel_image);
		flowIndicator = (CircleFlowIndicator) v.findViewById(R.id.viewflowindic);
		dogView=(TextView) v.findViewById(R.id.tv_dog);
		catView=(TextView) v.findViewById(R.id.tv_cat);
		otherView=(TextView) v.findViewById(R.id.tv_other);
		dogIcon=v.findViewById(R.id.iv_dog);
		catIcon=v.findViewById(R.id.iv_cat);
		otherIcon=v.findViewById(R.id.iv_other);
		
		// First row of four tiles numbered 11 to 14; each tile has a container, a text and an
		// image with the same suffix.
		layout11 = v.findViewById(R.id.ll_layout11);
		text11 = (TextView) v.findViewById(R.id.tv_text11);
		image11 = (ImageView) v.findViewById(R.id.iv_image11);
		layout12 = v.findViewById(R.id.ll_layout12);
		text12 = (TextView) v.findViewById(R.id.tv_text12);
		image12 = (ImageView) v.findViewById(R.id.iv_image12);
		layout13 = v.findViewById(R.id.ll_layout13);
		text13 = (TextView) v.findViewById(R.id.tv_text13);
		image13 = (ImageView) v.findViewById(R.id.iv_image13);
		layout14 = v.findViewById(R.id.ll_layout14);
		text14 = (TextView) v.findViewById(R.id.tv_text14);
		image14 = (ImageView) v.findViewById(R.id.iv_image14);
		
		// Second row numbered 21 to 24, looked up the same way as the first.
		layout21 = v.findViewById(R.id.ll_layout21);
		text21 = (TextView) v.findViewById(R.id.tv_text21);
		image21 = (ImageView) v.findViewById(R.id.iv_image21);
		layout22 = v.findViewById(R.id.ll_layout22);
		text22 = (TextView) v.findViewById(R.id.tv_text22);
		image22 = (ImageView) v.findViewById(R.id.iv_image22);
		layout23 = v.findViewById(R.id.ll_layout23);
		text23 = (TextView) v.findViewById(R.id.tv_text23);
		image23 = (ImageView) v.findViewById(R.id.iv_image23);
		layout24 = v.findViewById(R.id.ll_layout24);
		text24 = (TextView) v.findViewById(R.id.tv_text24);
		image24 = (ImageView) v.findViewById(R.id.iv_image24);
		
		bottomLayout = v.findViewById(R.id.ll_bottom);
		layout1 = v.findViewById(R.id.ll_layout1);
		
		tuanIcon =  (ImageView) v.findViewById(R.id.iv_tuan);
		rankIcon =  (ImageView) v.findViewById(R.id.iv_paihang);
		moreLayout = v.findViewById(R.id.rl_more);
		
		
		// Each mall_qite element must be a MallQiTeItem in the layout; a mismatch throws
		// ClassCastException during construction.
		qiTeItem1 = (MallQiTeItem) v.findViewById(R.id.mall_qite1);
		qiTeItem2 = (MallQiTeItem) v.findViewById(R.id.mall_qite2);
		qiTeItem3 = (MallQiTeItem) v.findViewById(R.id.mall_qite3);
		qiTeItem4 = (MallQiTeItem) v.findViewById(R.id.mall_qite4);
		qiTeItem5 = (MallQiTeItem) v.findViewById(R.id.mall_qite5);
		qiTeItem6 = (MallQiTeItem) v.findViewById(R.id.mall_qite6);
		qiTeItem7 = (MallQiTeItem) v.findViewById(R.id.mall_qite7);
		qiTeItem8 = (MallQiTeItem) v.findViewById(R.id.mall_qite8);
		
		friendView =v.findViewById(R.id.tv_friend);
		friendBar =v.findViewById(R.id.v_friend);
		// Attached after all lookups so the inflated tree fills the width and wraps its height.
		addView(v, linearLayoutParams);
	}

	
}
