package com.jalnotia.utils.video;

import android.widget.ListView;

/**
 * The visible items of a ListView, as ScrollPlayHelper looks at them: the same as ListViewItemLocator.
 */
public class ListViewItemPositionGetter extends ListViewItemLocator implements ItemsPositionGetter {

	public ListViewItemPositionGetter(final ListView list) {
		super(list);
	}
}
