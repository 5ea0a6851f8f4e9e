/*
 * Header view for an expert detail screen. It inflates expert_detail_top, keeps its children in
 * public fields for the owning screen to fill, and adds the inflated root as its only child at
 * full width and content height.
 */
package com.jalnotia.activity.onlineqa;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotia.R;

/**
 * 
 * Description: 专家详情顶部布局
 **
 */
public class ExpertDetailTop extends RelativeLayout{

	public ImageView headImage;
    public TextView nameView;
    public ImageView headImage2;
    public TextView countView;
    public TextView nameView1;
    public TextView nameView2;
    public TextView companyView;
    public TextView descView;
    public View verifiedView;
    public View extendView;
    public TextView friendView;
	
	public ExpertDetailTop(Context context, AttributeSet attrs){
		super(context,attrs);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Inflated without a parent, so the params built above are the ones applied when the root
		// is added below.
		View view  = LayoutInflater.from(context).inflate(R.layout.expert_detail_top, null);
		headImage = (ImageView)(view.findViewById(R.id.iv_head));
		headImage2 = (ImageView)(view.findViewById(R.id.iv_head1));
		friendView = (TextView)(view.findViewById(R.id.tv_friend)); 
		nameView =(TextView)(view.findViewById(R.id.tv_name));
		countView =(TextView)(view.findViewById(R.id.tv_count));
		nameView1 =(TextView)(view.findViewById(R.id.tv_name1));
		nameView2 =(TextView)(view.findViewById(R.id.tv_name2));
		companyView = (TextView)(view.findViewById(R.id.tv_company));
		descView = (TextView)(view.findViewById(R.id.tv_des));

		// These two are typed as plain View, so callers that need more than View methods must cast
		// them.
		extendView = (view.findViewById(R.id.iv_extend));
		verifiedView = (view.findViewById(R.id.iv_jia_v));
		
		this.addView(view,params);
	}
	
}
