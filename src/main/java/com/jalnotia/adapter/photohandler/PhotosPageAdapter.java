/*
 * Shows a fixed set of prebuilt TouchImageViews in a ViewPagerFixed, one per PicInfo, and loads
 * each picture from its path when its page is created. The page count comes from the view list
 * alone and is fixed at construction. Both lists are read at position % count, so the view list
 * and the info list must share the same order. Every page reports POSITION_NONE, so
 * notifyDataSetChanged makes the pager rebuild all pages.
 */
package com.jalnotia.adapter.photohandler;

import android.support.v4.view.PagerAdapter;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.jalnotia.response.main.PicInfo;
import com.jalnotia.controls.TouchImageView;
import com.jalnotia.view.photohandler.ViewPagerFixed;

import java.util.ArrayList;

/**
 * 
 *viewpager
 */
public class PhotosPageAdapter extends PagerAdapter{
	
	private ArrayList<TouchImageView> photoViews;
	
	private ArrayList<PicInfo> photoInfos;
	
	private int count;
	
	public PhotosPageAdapter(ArrayList<TouchImageView> photoViews, ArrayList<PicInfo> photoInfos){
		this.photoViews = photoViews;
		// A null view list gives zero pages, and the pager then asks for no items at all.
		count = photoViews == null ? 0 : photoViews.size();
		this.photoInfos = photoInfos;
	}
	
	
	@Override
	public int getCount() {
		return count;
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPagerFixed)container).removeView(photoViews.get(position%count));
	}
	
	@Override
	public void finishUpdate(View container) {
		
	}
	
	@Override
	public Object instantiateItem(View container, int position) {
		
		// Any exception from adding the view or starting the load is swallowed. The view is still
		// returned as the page key.
		try{
			
			((ViewPagerFixed) container).addView(photoViews.get(position%count), 0);
			
			final TouchImageView target = photoViews.get(position%count);
			ImageLoader.getInstance().loadImage(photoInfos.get(position%count).path,
					new SimpleImageLoadingListener() {
						public void onLoadingComplete(String imageUri, View view, android.graphics.Bitmap bitmap) {
							target.setImageBitmap(bitmap);
						}

						public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						}
					});
		
		}catch(Exception e){
		}
		return photoViews.get(position%count);
	
	}
	
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
