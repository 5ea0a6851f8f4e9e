/*
 * Feeds a Gallery with banner images in an endless loop. getView maps any adapter position onto
 * the banner list by modulo, loads the image with the shared ImageLoader and sizes it to the given
 * width and a height derived from it. Each view gets a BannerClickListener that holds the raw
 * position and later turns it back into a banner index for the listener set through setListener.
 */
package com.jalnotia.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.response.main.BannerInfo;

import java.util.ArrayList;

public final class BannerAdapter extends BaseAdapter {
	private final float scaleRatio = 2.56f;
	private Context context;
	private int width;
	private int height;

	ArrayList<BannerInfo> banners;

	OnItemClickListener listener;

	public interface OnItemClickListener {

		public void onItemClick(int position);
	}

	public BannerAdapter(Context ctx, ArrayList<BannerInfo> images, int width) {
		context = ctx;
		banners = images;
		// Height follows from width by the fixed ratio; for example, 1080 / 2.56 = 421.875, which
		// is cast down to 421.
		height = (int) (width / scaleRatio);
		this.width = width;
	}

	public void setListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	// Practically endless so the gallery can cycle through the banners.
	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// Returns the raw position, not the BannerInfo.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView iv;
		if (convertView == null) {
			iv = new ImageView(context, null);
			convertView = iv;
		} else {
			iv = (ImageView) convertView;
		}
		// position % size turns the huge position into a list index; for example, 1003 with 4
		// banners gives index 3. The list must not be empty here, or the modulo divides by zero.
		ImageLoader.getInstance().displayImage(banners.get(position % banners.size()).path, iv);
		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		iv.setLayoutParams(new Gallery.LayoutParams(width, height));
		iv.setOnClickListener(new BannerClickListener(this, position));
		return convertView;
	}

}
