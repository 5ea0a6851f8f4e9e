// Stand-in for Universal Image Loader's DisplayImageOptions: what a view shows while loading, for
// an empty address and on failure, and whether the picture is kept in the memory and disk caches.
package com.nostra13.universalimageloader.core;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class DisplayImageOptions {

	final int imageOnLoading;
	final int imageForEmptyUri;
	final int imageOnFail;
	final boolean resetViewBeforeLoading;
	final boolean cacheInMemory;
	final boolean cacheOnDisk;
	final boolean considerExif;
	final ImageScaleType scaleType;
	final Bitmap.Config bitmapConfig;

	private DisplayImageOptions(Builder b) {
		imageOnLoading = b.imageOnLoading;
		imageForEmptyUri = b.imageForEmptyUri;
		imageOnFail = b.imageOnFail;
		resetViewBeforeLoading = b.resetViewBeforeLoading;
		cacheInMemory = b.cacheInMemory;
		cacheOnDisk = b.cacheOnDisk;
		considerExif = b.considerExif;
		scaleType = b.scaleType;
		bitmapConfig = b.bitmapConfig;
	}

	public static class Builder {
		int imageOnLoading;
		int imageForEmptyUri;
		int imageOnFail;
		boolean resetViewBeforeLoading;
		boolean cacheInMemory;
		boolean cacheOnDisk;
		boolean considerExif;
		ImageScaleType scaleType = ImageScaleType.IN_SAMPLE_POWER_OF_2;
		Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

		/** Drawable shown while the image loads. */
		public Builder showImageOnLoading(int resId) {
			imageOnLoading = resId;
			return this;
		}

		/** Drawable shown for an empty address. */
		public Builder showImageForEmptyUri(int resId) {
			imageForEmptyUri = resId;
			return this;
		}

		/** Drawable shown when loading fails. */
		public Builder showImageOnFail(int resId) {
			imageOnFail = resId;
			return this;
		}

		/** Clears the view before loading. */
		public Builder resetViewBeforeLoading(boolean resetViewBeforeLoading) {
			this.resetViewBeforeLoading = resetViewBeforeLoading;
			return this;
		}

		/** Keeps the decoded bitmap in the memory cache. */
		public Builder cacheInMemory(boolean cacheInMemory) {
			this.cacheInMemory = cacheInMemory;
			return this;
		}

		/** Keeps downloaded bytes in the disk cache. */
		public Builder cacheOnDisk(boolean cacheOnDisk) {
			this.cacheOnDisk = cacheOnDisk;
			return this;
		}

		/** Turns local JPEGs upright as their EXIF orientation says. */
		public Builder considerExifParams(boolean considerExif) {
			this.considerExif = considerExif;
			return this;
		}

		public Builder imageScaleType(ImageScaleType type) {
			scaleType = type;
			return this;
		}

		public Builder bitmapConfig(Bitmap.Config config) {
			bitmapConfig = config;
			return this;
		}

		/** Builds the options. */
		public DisplayImageOptions build() {
			return new DisplayImageOptions(this);
		}
	}
}
