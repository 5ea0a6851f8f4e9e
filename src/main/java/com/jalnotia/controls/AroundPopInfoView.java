/*
 * Popup card for a nearby user. The constructor inflates a 200dp-wide layout, keeps its name,
 * family, friend-button, content and avatar views, and adds the layout as the only child. setData
 * fills those views from an AroundUserInfo and attaches click listeners built from this view and
 * that user, so one card can show different users.
 */
package com.jalnotia.controls;

import com.jalnotia.utils.common.BitmapLoader;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.JalnoTiaApp;
import com.jalnotia.utils.DensityUtil;
import com.jalnotia.utils.model.AroundUserInfo;
import com.jalnotia.utils.cache.CacheLocation;

public class AroundPopInfoView extends LinearLayout {
	PopActionListener listener;
	Context context;
	ShareAroundInfo info;
	private  TextView nameView;
	private  TextView familyView;
	TextView friendView;
	private View contentLayout  ;
	private ImageView headView;
	public AroundPopInfoView(Context context,PopActionListener listener,ShareAroundInfo info) {
		super(context, null);
		this.context = context;
		this.listener=listener;
		this.info=info;
		View view = LayoutInflater.from(this.context).inflate(R.layout.around_pop_infoview,
				null);
		view.setLayoutParams(new LinearLayout.LayoutParams((int)DensityUtil.dipToPx( 200), LayoutParams.WRAP_CONTENT));
		nameView=(TextView)view.findViewById(R.id.tv_name);
		familyView=(TextView)view.findViewById(R.id.tv_family);
		friendView=(TextView)view.findViewById(R.id.tv_friend);
		contentLayout=view.findViewById(R.id.rl_layout1);
		headView=(ImageView)view.findViewById(R.id.iv_head);
		this.addView(view);
		// The card reports the pressed or focused state of its inflated child as its own.
		this.setAddStatesFromChildren(true);
	 	
	}
	public void setData(AroundUserInfo infoo){
		this.setVisibility(View.VISIBLE);
		String sex=(infoo.user.sex==1)?context.getResources().getString(R.string.share_around_male):context.getResources().getString(R.string.share_around_female);
		nameView.setText(infoo.user.name+"  "+sex);
		// Ages under 12 months show the month count with one suffix; older ages show whole years
		// by integer division, so 30 months shows 2.
		if(infoo.user.agemonth<12){
			familyView.setText(infoo.user.familyname+" | "+infoo.user.agemonth+"月");
		}else {
			familyView.setText(infoo.user.familyname+" | "+infoo.user.agemonth/12+"岁");
		}
		// isfriend 1 selects the unbind text with its own background and colour; any other value
		// selects the bind text in white on the other background.
		if(infoo.user.isfriend==1){
			friendView.setBackgroundResource(R.drawable.share_around_filter_bg11);
			friendView.setTextColor(context.getResources().getColor(R.color.share_around_filter));
			friendView.setText(context.getResources().getString(R.string.uc_register_friend_unbind));
			
		}else {
			friendView.setBackgroundResource(R.drawable.share_around_filter_bg10);
			friendView.setTextColor(context.getResources().getColor(R.color.white));
			friendView.setText(context.getResources().getString(R.string.uc_register_friend_bind));
		}
		friendView.setOnClickListener(new FriendClickListener(this, infoo));
		contentLayout.setOnClickListener(new ContentClickListener(this, infoo));
		// The avatar comes from the app image cache's memory lookup of user.icon, with the bundled
		// default icon bitmap also passed to the call.
		headView.setImageBitmap(JalnoTiaApp.getImageCache().loadBitmap(infoo.user.icon, CacheLocation.CACHE_MEMORY, 1024, BitmapLoader.getInstance().getBitmap(R.drawable.default_icon, context))
				);
	}
}
