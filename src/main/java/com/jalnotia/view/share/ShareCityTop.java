/*
 * Header view holding a city label, an extra control and a container of post creators. The
 * constructor inflates the layout and exposes its views as public fields, so the caller sets the
 * city text and the click handlers. bindCreaters rebuilds the creator container with one
 * ShareCityUserTop per entry. It passes down the load tag, so setPicLoadTag should be called
 * before binding.
 */
package com.jalnotia.view.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.config.AppConstants;
import com.jalnotia.response.main.TieziCreater;
import com.jalnotia.utils.common.DensityUtils;

import java.util.ArrayList;

public class ShareCityTop extends FrameLayout {
	Context context;
	public View headRoot,cityView,allButton;
	public TextView cityText;
	public LinearLayout usersContainer;
	public LinearLayout.LayoutParams userLayoutParams;
	private String picLoadTag = AppConstants.DEFAULT_LOAD_TAG;
	public ShareCityTop(Context context, AttributeSet attrs) {
		super(context, attrs);
        this.context = context;
        LayoutParams rootParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.share_city_top,null);
        headRoot = view.findViewById(R.id.ll_head_root);
        cityView = view.findViewById(R.id.fl_city);
        cityText = (TextView) view.findViewById(R.id.tv_city);
        allButton = view.findViewById(R.id.tv_all);
        usersContainer = (LinearLayout) view.findViewById(R.id.ll_users);
        userLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // This single LayoutParams instance, with a 10dp right margin, is reused for every creator
        // view that bindCreaters adds.
        userLayoutParams.rightMargin=(int) DensityUtils.dpToPx(10f);
        addView(view,rootParams);
	}
	public void setPicLoadTag(String picLoadTag) {
		this.picLoadTag = picLoadTag;
	}
	public final void bindCreaters(ArrayList<TieziCreater> creaters){
		// Clearing first means a rebind replaces the creators instead of appending to them; an
		// empty list leaves the container empty.
		usersContainer.removeAllViews();
		for (int i = 0; i < creaters.size();i++){
			ShareCityUserTop userTop = new ShareCityUserTop(context, null);
			userTop.setPicLoadTag(picLoadTag);
			userTop.bindCreater(creaters.get(i));
			usersContainer.addView(userTop,userLayoutParams);
			// The creator id is stored as the view's tag, so the clicked view carries which
			// creator it shows. The listener itself only receives this header.
			userTop.setTag(creaters.get(i).id);
			userTop.setOnClickListener(new CityUserClickListener(this));
		}
	}
}
