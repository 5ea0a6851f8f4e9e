/*
 * Pager adapter over a fixed list of PicViewPage views, binding each view to the PicInfo at the
 * same index when the page is created. Indices are taken modulo count, which is fixed at
 * construction, and POSITION_NONE makes notifyDataSetChanged rebuild all pages.
 */
package com.jalnotia.adapter.photohandler;

import android.support.v4.view.PagerAdapter;
import android.view.View;

import com.jalnotia.response.main.PicInfo;
import com.jalnotia.view.photohandler.ViewPagerFixed;
import com.jalnotia.view.share.PicViewPage;

import java.util.ArrayList;

public class PicViewPageAdapter extends PagerAdapter{

    private ArrayList<PicViewPage> pageViews;
    private ArrayList<PicInfo> picInfos;
    private int count;
	public PicViewPageAdapter(ArrayList<PicViewPage> pageViews, ArrayList<PicInfo> picInfos) {
	    this.pageViews = pageViews;
	    // A null list gives zero pages, and views added to the list later are not counted.
	    count = pageViews == null ? 0 : pageViews.size();
	    this.picInfos = picInfos;
	}
	
    public int getCount() {
        return count;
    }
    
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPagerFixed) container).removeView(pageViews.get(position % count));
    }

    public void finishUpdate(View container) {
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // If the PicInfo list is shorter, the error is swallowed and the page is shown without
        // being bound.
        try {
            ((ViewPagerFixed) container).addView(pageViews.get(position % count), 0);
            pageViews.get(position % count).bindPicInfo(picInfos.get(position % count));
        } catch (Exception e) {
        }
        return pageViews.get(position % count);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
