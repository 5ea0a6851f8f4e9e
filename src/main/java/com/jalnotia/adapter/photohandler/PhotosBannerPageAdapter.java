/*
 * Pager adapter that shows a fixed list of ImageViews, loading the image at the same index in urls
 * through ImageUtils each time a page is created. Every index is taken modulo count, so the views
 * and the URLs share positions. Returning POSITION_NONE makes notifyDataSetChanged rebuild every
 * page.
 */
package com.jalnotia.adapter.photohandler;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.jalnotia.config.AppConstants;
import com.jalnotia.utils.common.ImageUtils;

import java.util.ArrayList;

public class PhotosBannerPageAdapter extends PagerAdapter{

    private ArrayList<ImageView> imageViews;
    private ArrayList<String> urls;
    private int count;
    private Context context;
    private String imageType = AppConstants.DEFAULT_IMAGE_TYPE;
    
    public PhotosBannerPageAdapter(ArrayList<ImageView> imageViews, ArrayList<String> urls, Context context, String imageType) {
    	this.imageViews = imageViews;
    	// The count is fixed here, so later changes to the list do not change the page count; a
    	// null list gives zero pages.
    	count = imageViews == null ? 0 : imageViews.size();
    	this.urls = urls;
        this.context = context;
        this.imageType = imageType;
    }
    
    public int getCount() {
        return count;
    }
    
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(imageViews.get(position % count));
    }

    public void finishUpdate(View container) {
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // Any failure is swallowed. For example, if urls is shorter than imageViews, the view is
        // still added but its image is not loaded.
        try {
            ((ViewPager) container).addView(imageViews.get(position % count), 0);
            ImageUtils.display(context, imageViews.get(position % count), urls.get(position % count), imageType);
        } catch (Exception e) {
        }
        // The view itself is the page key, which isViewFromObject matches by identity.
        return imageViews.get(position % count);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
