package com.jalnotia.view.flatview;

import android.content.Context;
import android.content.res.Resources;

/**
 * The view that holds, lays out and draws UI elements.
 */
public interface UIElementHost {
	Context getContext();

	Resources getResources();

	void requestLayout();

	void invalidate();
}
