/*
 * Click handler that XunZhangItemView attaches to a medal cell; a click passes the whole bound
 * XunZhangItem to OnMedalSelectListener.onSelect and is ignored when the listener is null.
 */
package com.jalnotia.view.grow;

import android.view.View;

import com.jalnotia.listener.OnMedalSelectListener;
import com.jalnotia.response.grow.XunZhangItem;

final class MedalClickListener implements View.OnClickListener {
	final XunZhangItemView view;
	private final OnMedalSelectListener listener;
	private final XunZhangItem item;

	MedalClickListener(XunZhangItemView view,final OnMedalSelectListener listener,final XunZhangItem item) {
		this.view = view;
		this.listener=listener;
		this.item=item;
	}

	@Override
	public final void onClick(View v) {
		if(listener!=null){
			listener.onSelect(item);
		}
	}
}
