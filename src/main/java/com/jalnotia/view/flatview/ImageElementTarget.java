package com.jalnotia.view.flatview;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Where the image loader puts a picture meant for an ImageElement. Once cancelled (the element
 * left its host), a picture arriving late is dropped.
 */
public class ImageElementTarget extends SimpleImageLoadingListener {

	private final Resources resources;
	private final ImageElement element;
	private boolean cancelled;

	public ImageElementTarget(Resources resources, ImageElement element) {
		this.resources = resources;
		this.element = element;
	}

	/** A new load for the element starts: pictures are taken again. */
	public final void reset() {
		cancelled = false;
	}

	public final void cancel() {
		cancelled = true;
	}

	public final ImageElement getElement() {
		return element;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (!cancelled && loadedImage != null) {
			element.setImageDrawable(new BitmapDrawable(resources, loadedImage));
		}
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}
}
