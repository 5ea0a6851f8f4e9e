/*
 * Click handler that XunZhangItemView attaches to a level cell; a click passes the bound item's
 * level number to ItemClickListener.onItemClick and does nothing when that listener is null.
 */
package com.jalnotia.view.grow;

import android.view.View;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.grow.LevelItem;

final class LevelClickListener implements View.OnClickListener {
	final XunZhangItemView view;
	private final ItemClickListener listener;
	private final LevelItem levelItem;

	LevelClickListener(XunZhangItemView view,ItemClickListener listener,LevelItem levelItem) {
		this.view = view;
		this.listener=listener;
		this.levelItem=levelItem;
	}

	@Override
	public final void onClick(View v) {
		if(listener!=null){
			listener.onItemClick(levelItem.level);
		}
	}
}
