package com.jalnotia;

/**
 * The styleable attribute sets of the app's custom views, under the names the views read.
 */
public final class AppStyles {

	private AppStyles() {
	}

	public static final class PagerStyleable {

		private PagerStyleable() {
		}

		/** Text size (index 0) and text colour (index 1) of StaticLayoutView. */
		public static final int[] StaticLayoutView = R.styleable.StaticLayoutView;
	}
}
