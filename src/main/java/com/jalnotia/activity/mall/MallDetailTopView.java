/*
 * Header for a product detail screen that inflates one layout and binds its children to public
 * fields, so the owning screen can fill them without doing its own lookups. The fields cover an
 * image carousel with its indicator, the name, price and description, the want and use entries,
 * five age rows and five score rows that each pair a bar view with a percentage text, and a rating
 * summary. The constructor only looks views up and attaches the inflated tree; it sets no data, so
 * the fields show layout defaults until the caller writes to them.
 */
package com.jalnotia.activity.mall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.controls.CircleFlowIndicator;
import com.jalnotia.view.ViewFlow;

public class MallDetailTopView extends LinearLayout {
	/**
	 * Declared as plain View because nothing here needs more than View; each numbered bar pairs
	 * with the age or score text that has the same number.
	 */
	public View topTitle,top5Layout,top1Layout,text1,wantLayout,wantView,useLayout,useView,age1Bar,
	age2Bar,age3Bar,age4Bar,age5Bar,score1Bar,score2Bar,score3Bar,score4Bar,score5Bar,picDetailLayout;
	/**
	 * The constructor looks up the carousel and its indicator separately and does not link them to
	 * each other.
	 */
	public ViewFlow carouselImage;
	public CircleFlowIndicator carouselIndicator;
	public RatingBar ratingBar;
	public TextView wantText,useText,age1Text,age2Text,age3Text,age4Text,age5Text,
	top1Text,top2Text,top3Text,top4Text,top5Text,score1Text,score2Text,score3Text,
	score4Text,score5Text,description,name,price,score,commentCount;

	public MallDetailTopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		View view=LayoutInflater.from(context).inflate(R.layout.mall_detail_top, null);
		topTitle=view.findViewById(R.id.tv_top_title);
		top5Layout=view.findViewById(R.id.ll_top5);
		top1Layout=view.findViewById(R.id.rl_top1);
		// These casts assume the layout declares the ids as exactly these classes; a mismatch
		// throws ClassCastException during construction.
		carouselImage = (ViewFlow) view.findViewById(R.id.sh_carousel_image);
		carouselIndicator = (CircleFlowIndicator) view
				.findViewById(R.id.viewflowindic);
		text1=view.findViewById(R.id.tv_text1);
		description=(TextView) view.findViewById(R.id.tv_des);
		name=(TextView) view.findViewById(R.id.tv_name);
		price=(TextView) view.findViewById(R.id.tv_price);
		picDetailLayout=view.findViewById(R.id.rl_pic_detail);
		wantLayout=view.findViewById(R.id.rl_want);
		wantView=view.findViewById(R.id.v_want);
		wantText=(TextView) view.findViewById(R.id.tv_want);
		useLayout=view.findViewById(R.id.rl_use);
		useView=view.findViewById(R.id.v_use);
		useText=(TextView) view.findViewById(R.id.tv_use);
		// Each age row takes three lookups, its bar, its percentage text and the matching topN
		// label, numbered 1 to 5, so age3Bar, age3Text and top3Text make up the third row.
		age1Bar=view.findViewById(R.id.v_age_persent1);
		age1Text=(TextView) view.findViewById(R.id.tv_age_persent1);
		top1Text=(TextView) view.findViewById(R.id.tv_top1);
		age2Bar=view.findViewById(R.id.v_age_persent2);
		age2Text=(TextView) view.findViewById(R.id.tv_age_persent2);
		top2Text=(TextView) view.findViewById(R.id.tv_top2);
		age3Bar=view.findViewById(R.id.v_age_persent3);
		age3Text=(TextView) view.findViewById(R.id.tv_age_persent3);
		top3Text=(TextView) view.findViewById(R.id.tv_top3);
		age4Bar=view.findViewById(R.id.v_age_persent4);
		age4Text=(TextView) view.findViewById(R.id.tv_age_persent4);
		top4Text=(TextView) view.findViewById(R.id.tv_top4);
		age5Bar=view.findViewById(R.id.v_age_persent5);
		age5Text=(TextView) view.findViewById(R.id.tv_age_persent5);
		top5Text=(TextView) view.findViewById(R.id.tv_top5);
		score=(TextView) view.findViewById(R.id.tv_score);
		ratingBar=(RatingBar) view.findViewById(R.id.ratingbar);
		commentCount=(TextView) view.findViewById(R.id.tv_comment_count);
		// Score rows mirror the age rows with one bar and one percentage text each, numbered 1 to
		// 5, next to the score text, rating bar and comment count.
		score1Bar=view.findViewById(R.id.v_score_persent1);
		score1Text=(TextView) view.findViewById(R.id.tv_score_persent1);
		score2Bar=view.findViewById(R.id.v_score_persent2);
		score2Text=(TextView) view.findViewById(R.id.tv_score_persent2);
		score3Bar=view.findViewById(R.id.v_score_persent3);
		score3Text=(TextView) view.findViewById(R.id.tv_score_persent3);
		score4Bar=view.findViewById(R.id.v_score_persent4);
		score4Text=(TextView) view.findViewById(R.id.tv_score_persent4);
		score5Bar=view.findViewById(R.id.v_score_persent5);
		score5Text=(TextView) view.findViewById(R.id.tv_score_persent5);
		// Full width and content height come from p, because the null-parent inflate left the root
		// without parameters.
		addView(view, p);
	}
}
