/*
 * A horizontal row of recommended users below a title that has one highlighted word. The
 * constructor computes one item width and a set of shared params. bindUsers clears the row and
 * adds one RecommentUserItem per user, passing each the same action listener and the current
 * picLoadTag.
 */
package com.jalnotia.view.share;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.callback.RecommentActionListener;
import com.jalnotia.config.AppConstants;
import com.jalnotia.response.main.RecommentUser;
import com.jalnotia.utils.common.DensityUtils;
import com.jalnotia.utils.common.ScreenUtils;

import java.util.ArrayList;

public class ShareRecommentUsers extends FrameLayout {

	private TextView titleText;
	private LinearLayout recommentLayout;
	private Context context;
	private LinearLayout.LayoutParams itemParams;
	private int itemWidth;
	private String picLoadTag = AppConstants.DEFAULT_LOAD_TAG;
	
	public void setPicLoadTag(String picLoadTag) {
		this.picLoadTag = picLoadTag;
	}
	
	public ShareRecommentUsers( Context context,AttributeSet attrs) {
		super(context, attrs);
		ScreenUtils.init();
		// Leaves 35dp for margins and divides the rest by 3.5, so three and a half items fit on
		// screen. For example, a 1080px screen where 35dp is 105px gives (1080 − 105) / 3.5 =
		// 278px.
		itemWidth = (int)((ScreenUtils.getWidth() - DensityUtils.dp2px(35))/3.5f);
		this.context = context;
		FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		View rootView = LayoutInflater.from(context).inflate(R.layout.share_recomment_item_user, null);
		titleText = (TextView) rootView.findViewById(R.id.tv_title);
		recommentLayout = (LinearLayout) rootView.findViewById(R.id.ll_recomment);
		itemParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		itemParams.leftMargin = (int)DensityUtils.dp2px(3);
		itemParams.rightMargin = (int)DensityUtils.dp2px(2);
		addView(rootView,params);
	}
	
	/**
	 * Rebuilds the whole row on each call. users must be non-null, and an empty list leaves only
	 * the title. Call setPicLoadTag first, since only items created here read it.
	 */
	public final void bindUsers(ArrayList<RecommentUser> users,RecommentActionListener recommentListener)
	{
		recommentLayout.removeAllViews();
		titleText.setText(Html.fromHtml("推荐 <font color='#ff4677'>闻闻</font> "));
		for(int i=0;i<users.size();i++)
		{
			RecommentUserItem item = new RecommentUserItem(context, null);
			item.setPicLoadTag(picLoadTag);
			item.bindUser(users.get(i), recommentListener);
			recommentLayout.addView(item, itemParams);
		}
	}
}
