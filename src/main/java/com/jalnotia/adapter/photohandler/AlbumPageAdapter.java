/*
 * Pages through the photos held by PhotoSelection in a ViewPagerFixed, building a new zoomable
 * TouchImageView for each page when the pager asks for it. instantiateItem adds the view and
 * starts an asynchronous bitmap load, and destroyItem removes that same view. The view itself is
 * the page key, which isViewFromObject compares by identity. Because getItemPosition returns
 * POSITION_NONE, every page is rebuilt after notifyDataSetChanged.
 */
package com.jalnotia.adapter.photohandler;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.jalnotia.utils.photo.PhotoSelection;
import com.jalnotia.controls.TouchImageView;
import com.jalnotia.view.photohandler.ViewPagerFixed;

/**
 * 
 *viewpager
 */
public class AlbumPageAdapter extends PagerAdapter{
	
	/**
	 * Page count fixed at construction. It also wraps the page index into PhotoSelection's photo
	 * list.
	 */
	private int count;
	private Context context;
	
	public AlbumPageAdapter(Context context,int count){
		this.count = count;
		this.context = context;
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
		((ViewPagerFixed)container).removeView((View)object);
	}
	
	@Override
	public void finishUpdate(View container) {
		
	}
	
	@Override
	public Object instantiateItem(View container, int position) {
		
		
		TouchImageView photoView = new TouchImageView(context, null);
		
		final TouchImageView target = photoView;
		ImageLoader.getInstance().loadImage("file://"+PhotoSelection.getInstance().photos.get(position%count).getThumbnailUrl(),
				new SimpleImageLoadingListener() {
					public void onLoadingComplete(String imageUri, View view, android.graphics.Bitmap bitmap) {
						target.setImageBitmap(bitmap);
					}

					// When a load fails, its page simply stays without a bitmap.
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					}
				});
		
		((ViewPagerFixed) container).addView(photoView);
		return photoView;
	
	}
	
	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager drop and re-create each page whenever the data set
		// changes.
		return POSITION_NONE;
	}
}
