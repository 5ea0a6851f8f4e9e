/*
 * Feeds a subclass's getItem(index) texts to WheelViewAdapter: getItemText reads them. The view
 * overload of getItem routes through getItemView to the base class's styled TextView, so a
 * subclass can override getItemView to change the row.
 */
package com.jalnotia.view.wheel.widget.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Text wheel adapter whose items are given by getItem(index); see WheelViewAdapter.
 */
public abstract class AbstractWheelAdapter extends WheelViewAdapter {

	protected AbstractWheelAdapter(Context context, int currentIndex, int selectedTextSize, int normalTextSize) {
		super(context, currentIndex, selectedTextSize, normalTextSize);
	}

	protected abstract CharSequence getItem(int index);

	@Override
	protected CharSequence getItemText(int index) {
		return getItem(index);
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		return getItemView(index, convertView, parent);
	}

	public View getItemView(int index, View convertView, ViewGroup parent) {
		return super.getItem(index, convertView, parent);
	}

	/**
	 * Same as updateItems: every wheel registered with this adapter rebuilds.
	 */
	public final void notifyDataChanged() {
		updateItems();
	}
}
