/*
 * Shows a store summary inside a 200dp-wide popup panel and sends taps on one inner area to a
 * handler. The constructor inflates the layout once and keeps its child views. Each setData call
 * then refills those views from a StoreInfo and rebinds the click handler, so one view can be
 * reused for different stores.
 */
package com.jalnotia.controls;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.JalnoTiaApp;
import com.jalnotia.utils.DensityUtil;
import com.jalnotia.utils.cache.CacheLocation;
import com.jalnotia.utils.store.StoreInfo;

public class StorePopInfoView extends LinearLayout{
	private ImageView logoView;
	private TextView nameView;
	private TextView serviceView ;
	private RatingBar ratingBar;
	private View clickArea;
	
	StorePopListener callback;
	public StorePopInfoView(Context context,StorePopListener callback) {
		super(context, null);
		this.callback=callback;
		this.context=context;
		// Inflating without a parent drops the layout's own root size, so the 200dp width and
		// wrap-content height are set by hand on the next line.
		View view=LayoutInflater.from(context).inflate(R.layout.store_pop_infoview, null);
		view.setLayoutParams(new LinearLayout.LayoutParams((int)DensityUtil.dpToPx(200),LinearLayout.LayoutParams.WRAP_CONTENT));
		logoView=(ImageView)view.findViewById(R.id.iv_head);
		nameView = (TextView)view.findViewById(R.id.tv_name);
		serviceView = (TextView)view.findViewById(R.id.tv_mainservice);
		ratingBar = (RatingBar)view.findViewById(R.id.ratingbar);
		clickArea = view.findViewById(R.id.rl_layout1);
		addView(view);
		// Lets the pressed and focused states of the inflated children show on this container.
		setAddStatesFromChildren(true);
		
	}
	
	
	

	private Context context;
	public void setData(StoreInfo info){
		this.setVisibility(VISIBLE);
		logoView.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(info.store.storeLogo,CacheLocation.CACHE_MEMORY,1024f, R.drawable.service_photo_default));
		nameView.setText(info.store.storeName);
		serviceView.setText("主服务项: "+((info.store.tag)));
		// praiseRate is divided by 10 before it becomes the star rating.
		ratingBar.setRating(info.store.praiseRate/10);
		
		// A new handler is made on every call, so taps always carry the store passed in most
		// recently.
		clickArea.setOnClickListener(new StoreClickHandler(this, info));
		
	}
	
}
