/*
 * Header for a mall detail screen that inflates mall_detail_top once and exposes its subviews as
 * public fields, so callers fill texts, bars and the carousel directly. The constructor only looks
 * up views and attaches the inflated tree; no data or listener is set here. The age, score and top
 * fields come in series numbered 1 to 5, and each suffix matches the layout id with the same
 * suffix.
 */
package com.jalnotia.view.mall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.view.CircleFlowIndicator;
import com.jalnotia.view.ViewFlow;

public class MallDetailTopView extends LinearLayout {

	/**
	 * Text views, including numbered series whose suffix matches the layout id, for example
	 * agePercentText3 comes from tv_age_persent3 and top3View from tv_top3.
	 */
	public TextView top1View,top2View,top3View,top4View,top5View,scoreView,commentCountView,nameView,scorePercentText1,scorePercentText2,scorePercentText3,scorePercentText4,scorePercentText5,agePercentText1,agePercentText2,agePercentText3,agePercentText4,agePercentText5,wantView,useView,desView,priceView;
	/**
	 * Plain views, such as percent bars and containers, looked up without a cast, so callers must
	 * cast them for anything beyond View methods.
	 */
	public View agePercent1,agePercent2,agePercent3,agePercent4,agePercent5,scorePercent1,scorePercent2,scorePercent3,scorePercent4,scorePercent5,topTitle,top5Layout,top1Layout,wantLayout,wantBar,useLayout,useBar,text1,picDetailLayout;
	public RatingBar ratingBar;
	public CircleFlowIndicator  flowIndicator;
	/**
	 * Image carousel paired with flowIndicator; both come from the same inflated layout, and
	 * nothing here connects them.
	 */
	public ViewFlow carouselFlow;
	
	public MallDetailTopView(Context context, AttributeSet attrs) {
		super(context, attrs);

		Context con = context;
		LayoutInflater inflater = LayoutInflater.from(con);
		LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		View v = inflater.inflate(R.layout.mall_detail_top, null);
	
		topTitle = v.findViewById(R.id.tv_top_title);
		top5Layout = v.findViewById(R.id.ll_top5);
		top1Layout = v.findViewById(R.id.rl_top1);
		// The cast requires the sh_carousel_image element to be a ViewFlow; otherwise construction
		// throws ClassCastException.
		carouselFlow = (ViewFlow) v.findViewById(R.id.sh_carousel_image);
		flowIndicator = (CircleFlowIndicator) v.findViewById(R.id.viewflowindic);
		text1=v.findViewById(R.id.tv_text1);
		desView=(TextView) v.findViewById(R.id.tv_des);
		nameView=(TextView) v.findViewById(R.id.tv_name);
		priceView=(TextView) v.findViewById(R.id.tv_price);
		picDetailLayout=v.findViewById(R.id.rl_pic_detail);
		wantLayout =v.findViewById(R.id.rl_want);
		wantBar =v.findViewById(R.id.v_want);
		wantView=(TextView) v.findViewById(R.id.tv_want);
		useLayout =v.findViewById(R.id.rl_use);
		useBar =v.findViewById(R.id.v_use);
		useView=(TextView) v.findViewById(R.id.tv_use);
		agePercent1=v.findViewById(R.id.v_age_persent1);
		agePercentText1=(TextView) v.findViewById(R.id.tv_age_persent1);
		top1View=(TextView) v.findViewById(R.id.tv_top1);
		agePercent2=v.findViewById(R.id.v_age_persent2);
		agePercentText2=(TextView) v.findViewById(R.id.tv_age_persent2);
		top2View=(TextView) v.findViewById(R.id.tv_top2);
		agePercent3=v.findViewById(R.id.v_age_persent3);
		agePercentText3=(TextView) v.findViewById(R.id.tv_age_persent3);
		top3View=(TextView) v.findViewById(R.id.tv_top3);
		agePercent4=v.findViewById(R.id.v_age_persent4);
		agePercentText4=(TextView) v.findViewById(R.id.tv_age_persent4);
		top4View=(TextView) v.findViewById(R.id.tv_top4);
		agePercent5=v.findViewById(R.id.v_age_persent5);
		agePercentText5=(TextView) v.findViewById(R.id.tv_age_persent5);
		top5View=(TextView) v.findViewById(R.id.tv_top5);
		scoreView=(TextView) v.findViewById(R.id.tv_score);
		ratingBar=(RatingBar) v.findViewById(R.id.ratingbar);
		commentCountView=(TextView) v.findViewById(R.id.tv_comment_count);
		scorePercent1=v.findViewById(R.id.v_score_persent1);
		scorePercentText1=(TextView) v.findViewById(R.id.tv_score_persent1);
		scorePercent2=v.findViewById(R.id.v_score_persent2);
		scorePercentText2=(TextView) v.findViewById(R.id.tv_score_persent2);
		scorePercent3=v.findViewById(R.id.v_score_persent3);
		scorePercentText3=(TextView) v.findViewById(R.id.tv_score_persent3);
		scorePercent4=v.findViewById(R.id.v_score_persent4);
		scorePercentText4=(TextView) v.findViewById(R.id.tv_score_persent4);
		scorePercent5=v.findViewById(R.id.v_score_persent5);
		scorePercentText5=(TextView) v.findViewById(R.id.tv_score_persent5);
		// Attached after all lookups at full width and wrapped height; the lookups search v
		// directly, so they do not depend on this step.
		addView(v, linearLayoutParams);
		
	}

	
}
