// Stand-in for Universal Image Loader's ImageLoaderConfiguration (built in JalnoTiaApp.onCreate).
package com.nostra13.universalimageloader.core;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;

public final class ImageLoaderConfiguration {

	final Context context;
	final int threadPriority;
	final LruMemoryCache memoryCache;
	final File diskCacheDir;
	final QueueProcessingType order;
	final DisplayImageOptions defaultOptions;

	ImageLoaderConfiguration(Builder b) {
		context = b.context;
		threadPriority = b.threadPriority;
		memoryCache = b.memoryCache != null ? b.memoryCache : new LruMemoryCache((int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE));
		diskCacheDir = new File(b.context.getCacheDir(), "uil-images");
		order = b.order;
		defaultOptions = b.defaultOptions != null ? b.defaultOptions : new DisplayImageOptions.Builder().build();
	}

	public static final class Builder {
		final Context context;
		int threadPriority = Thread.NORM_PRIORITY - 1;
		LruMemoryCache memoryCache;
		QueueProcessingType order = QueueProcessingType.FIFO;
		DisplayImageOptions defaultOptions;

		public Builder(Context context) {
			this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		}

		public Builder threadPriority(int threadPriority) {
			this.threadPriority = threadPriority;
			return this;
		}

		/** Keeps one decoded size per address in memory (the only mode this stand-in has). */
		public Builder denyCacheImageMultipleSizesInMemory() {
			return this;
		}

		public Builder memoryCache(LruMemoryCache memoryCache) {
			this.memoryCache = memoryCache;
			return this;
		}

		/** Names disk cache files by the MD5 hash of the address (the only naming this stand-in has). */
		public Builder diskCacheFileNameGenerator(Md5FileNameGenerator generator) {
			return this;
		}

		public Builder tasksProcessingOrder(QueueProcessingType order) {
			this.order = order;
			return this;
		}

		public Builder defaultDisplayImageOptions(DisplayImageOptions options) {
			defaultOptions = options;
			return this;
		}

		/** Builds the configuration. */
		public ImageLoaderConfiguration build() {
			return new ImageLoaderConfiguration(this);
		}
	}
}
