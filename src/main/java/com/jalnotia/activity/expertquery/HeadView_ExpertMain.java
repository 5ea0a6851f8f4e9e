/*
 * Header view that inflates head_expertmain and sizes its banner to the screen width. It exposes
 * the banner carousel and its indicator, several entry layouts, a more entry, a hot-topic area, a
 * content area and an expert list container as public fields. Callers fill and wire these views;
 * the class itself only inflates and lays them out.
 */
package com.jalnotia.activity.expertquery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalnotia.R;
import com.jalnotia.controls.CircleFlowIndicator;
import com.jalnotia.view.ViewFlow;
import com.jalnotia.utils.DialogUtils;

@SuppressLint("InflateParams")
public class HeadView_ExpertMain extends RelativeLayout {

    public View bannerLayout;
    public ViewFlow carouselView;
    public CircleFlowIndicator carouselIndicator;
    public View headIconLayout;
    public View doctorLayout;
    public View trainLayout;
    public View nutritionLayout;
    public View modelLayout;
    public View moreLayout;
    public View hotTopLayout;
    public View contentLayout;
    public LinearLayout expertListLayout;

	public HeadView_ExpertMain(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutParams mLayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		LayoutInflater layoutInflater = LayoutInflater.from(context);
		// With no parent given, the inflated root's XML layout params are ignored, so addView
		// supplies full width and wrapped height.
		View layoutView = layoutInflater.inflate(R.layout.head_expertmain,
				null);

        bannerLayout = layoutView.findViewById(R.id.lay_banner);
        carouselView = (ViewFlow) layoutView
                .findViewById(R.id.sh_carousel_image);
        carouselIndicator = (CircleFlowIndicator) layoutView.findViewById(R.id.viewflowindic);
        headIconLayout = layoutView.findViewById(R.id.lay_headicon);
        doctorLayout = layoutView.findViewById(R.id.lay_doctor);
        trainLayout = layoutView.findViewById(R.id.lay_train);
        nutritionLayout = layoutView.findViewById(R.id.lay_nutrition);
        modelLayout = layoutView.findViewById(R.id.lay_model);
        moreLayout = layoutView.findViewById(R.id.lay_more);
        hotTopLayout = layoutView.findViewById(R.id.lay_hottop);
        contentLayout = layoutView.findViewById(R.id.lay_content);
        expertListLayout = (LinearLayout) layoutView.findViewById(R.id.lay_experts);

		// The banner keeps a 2.56:1 ratio. A 1080 px wide screen gives 1080 / 2.56 = 421.875,
		// truncated to 421 px high.
		int itemHeight = (int) (DialogUtils.getScreenWidth(context) / 2.56f);
        bannerLayout.setLayoutParams(new LinearLayout.LayoutParams(DialogUtils.getScreenWidth(context),itemHeight));

		addView(layoutView, mLayoutParams);
	}
}
