/*
 * Supplies image views for a looping banner gallery: the count is effectively unbounded and every
 * position wraps onto the banners list by modulo. setData must run first, since it supplies both
 * the list and the square layout params that getView applies to each image. The list must also be
 * non-empty, or the modulo divides by zero.
 */
package com.jalnotia.adapter.mall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.response.main.BannerInfo;

import java.util.ArrayList;

public final class BannerGalleryAdapter extends BaseAdapter {
	private ArrayList<BannerInfo> banners = new ArrayList<BannerInfo>();
	public Context context;

	public BannerGalleryAdapter(Context context) {
		this.context = context;
	}
	private RelativeLayout.LayoutParams layoutParams;

	public void setData(ArrayList<BannerInfo> banners,int dimen) {
		this.banners = banners;
		// One square params object, dimen by dimen pixels and centred in the parent, is shared by
		// every image view this adapter binds.
		layoutParams = new RelativeLayout.LayoutParams(dimen, dimen);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
	}

	// Practically endless so the gallery keeps looping over the banners
	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// Wraps the position onto the list, e.g. position 7 with 3 banners returns the banner at
		// index 1.
		return banners.get(position % banners.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BannerViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.gallery_item, null);
			holder = new BannerViewHolder();
			holder.image = (ImageView) convertView
					.findViewById(R.id.iv_content);
			convertView.setTag(holder);
		} else {
			holder = (BannerViewHolder) convertView.getTag();
		}
		holder.image.setLayoutParams(layoutParams);
		ImageLoader.getInstance().displayImage(banners.get(position % banners.size()).path,
				holder.image);
		return convertView;
	}
	static final class BannerViewHolder {
		ImageView image;
	}
}
