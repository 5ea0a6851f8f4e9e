package com.jalnotia.utils.business;

import android.graphics.Path;
import android.text.Layout;

/**
 * The outline of a pressed link in a text layout: emptied and moved to the link's first
 * character before the layout adds the link's selection to it.
 */
public class LinkPath extends Path {

	public void moveTo(final Layout layout, final int offset) {
		reset();
		final int line = layout.getLineForOffset(offset);
		moveTo(layout.getPrimaryHorizontal(offset), layout.getLineTop(line));
	}
}
