// Stand-in for Universal Image Loader's ImageLoaderConfiguration under its obfuscated name e
// (built in JalnoTiaApp.onCreate); its builder is e_2.a.
package com.nostra13.universalimageloader.core;

import android.content.Context;

import com.nostra13.universalimageloader.a.a.b.c;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;

public final class e_2 {

	final Context context;
	final int threadPriority;
	final c memoryCache;
	final File diskCacheDir;
	final QueueProcessingType order;
	final DisplayImageOptions defaultOptions;

	e_2(a b) {
		context = b.context;
		threadPriority = b.threadPriority;
		memoryCache = b.memoryCache != null ? b.memoryCache : new c();
		diskCacheDir = new File(b.context.getCacheDir(), "uil-images");
		order = b.order;
		defaultOptions = b.defaultOptions != null ? b.defaultOptions : new DisplayImageOptions.Builder().build();
	}

	public static final class a {
		final Context context;
		int threadPriority = Thread.NORM_PRIORITY - 1;
		c memoryCache;
		QueueProcessingType order = QueueProcessingType.FIFO;
		DisplayImageOptions defaultOptions;

		public a(Context context) {
			this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		}

		/** Loading threads run at a low priority. */
		public a a() {
			threadPriority = Thread.MIN_PRIORITY + 1;
			return this;
		}

		/** Keeps one decoded size per address in memory (the only mode this stand-in has). */
		public a b() {
			return this;
		}

		public a a(c memoryCache) {
			this.memoryCache = memoryCache;
			return this;
		}

		/** Names disk cache files by a hash of the address (the only naming this stand-in has). */
		public a c() {
			return this;
		}

		public a a(QueueProcessingType order) {
			this.order = order;
			return this;
		}

		public a a(DisplayImageOptions options) {
			defaultOptions = options;
			return this;
		}

		/** Builds the configuration. */
		public e_2 d() {
			return new e_2(this);
		}
	}
}
