/*
 * Image-loading callback bound to one item and one row holder. When a load finishes, it asks the
 * shared ImageLoader to show that item's path in the row's content view, using the adapter's
 * display options. A failed load is ignored.
 */
package com.jalnotia.adapter.pic;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.jalnotia.response.main.PicDetail;

/**
 * 
 * 图片加载监听器，加载完成后按配置显示图片
 */
final class PicImageLoadListener extends SimpleImageLoadingListener
{
	final SinglePicAdapter adapter;
	private final PicDetail detail;
	private final SinglePicAdapter.ViewHolder holder;
	
	PicImageLoadListener(SinglePicAdapter singlePicAdapter, PicDetail item, SinglePicAdapter.ViewHolder viewHolder)
	{
		adapter = singlePicAdapter;
		detail = item;
		holder = viewHolder;
	}
	
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason)
	{
	}
	
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap)
	{
		// Uses detail.obj.path rather than the imageUri passed in, so the content view always gets
		// this item's own path.
		ImageLoader.getInstance().displayImage(detail.obj.path, holder.contentView, adapter.imageOptions);
	}
}
