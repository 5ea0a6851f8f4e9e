/*
 * Feeds a Gallery with image pages that seem endless. getCount reports Integer.MAX_VALUE, and
 * getView wraps each position onto imagePaths with a modulo. Each page is an ImageView, reused
 * when possible, sized to itemWidth with a height derived from that width, and given a
 * GalleryClickListener for its position.
 */
package com.jalnotia.adapter.mytimelist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 大图的适配
 */
public final class GalleryAdapter extends BaseAdapter {

	private Context context;

	ArrayList<String> imagePaths;

	private int itemHeight;
	private int itemWidth;

	OnImageClickListener listener;

	private final float ratio = 2.56F;

	public GalleryAdapter(Context context, ArrayList<String> imagePaths,
			int itemWidth) {
		this.context = context;
		this.imagePaths = imagePaths;
		// The height follows from the width and the ratio, with the fraction cut off: a width of
		// 1080 gives 1080 / 2.56 = 421.875, stored as 421.
		this.itemHeight = (int) (itemWidth / ratio);
		this.itemWidth = itemWidth;
	}

	/**
	 * 设置循环播放
	 */
	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {

		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final ImageView imageView;
		if (convertView == null) {
			imageView = new ImageView(context, null);
			convertView = imageView;
		} else {
			imageView = (ImageView) convertView;
		}

		// Wraps positions onto the list, so with 3 paths position 7 loads index 1. imagePaths must
		// be non-empty, or this modulo divides by zero.
		ImageLoader.getInstance().displayImage(
				imagePaths.get(position % imagePaths.size()), imageView);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setLayoutParams(new Gallery.LayoutParams(itemWidth,
				itemHeight));
		// 处理点击
		final GalleryClickListener clickListener = new GalleryClickListener(
				this, position);
		imageView.setOnClickListener(clickListener);
		return convertView;
	}

	/**
	 * ItemClick Listener
	 */
	public interface OnImageClickListener {
	}
}
