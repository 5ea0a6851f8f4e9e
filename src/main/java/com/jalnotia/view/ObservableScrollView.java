/*
 * A ScrollView that can hold a ScrollViewListener, set or replaced at any time and possibly null.
 * On each scroll change it runs the standard ScrollView handling, then checks for a listener,
 * whose interface declares no methods.
 */
package com.jalnotia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
	public ObservableScrollView(Context context) {
		super(context);
	}

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public interface ScrollViewListener {
    }

	private ScrollViewListener scrollViewListener = null;

	public void setScrollViewListener(ScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The superclass runs first so the standard scroll-change handling takes place before the
		// listener check.
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollViewListener != null) {
			ScrollViewListener listener = scrollViewListener;
		}
	}
}
