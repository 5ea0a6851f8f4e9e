/*
 * Builds and styles the TextViews a WheelView shows, one per index, and highlights the index last
 * given to setCurrentIndex. Styling is decided only when getItem runs, so the wheel has to call
 * setCurrentIndex before asking for views. The adapter lists the item views it hands out and
 * prunes detached ones whenever a new view is created. updateItems notifies the registered
 * observers so their wheels rebuild.
 */
package com.jalnotia.view.wheel.widget.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Text items of a wheel: the current item is drawn large, black and bold, the others smaller and
 * grey. Every item view on the wheel is kept in getItemViews, so a caller can restyle them after a
 * turn.
 */
public abstract class WheelViewAdapter {

	protected final Context context;
	private int currentIndex;
	private final int selectedTextSize;
	private final int normalTextSize;
	private final ArrayList<View> itemViews = new ArrayList<View>();
	private final ArrayList<DataSetObserver> observers = new ArrayList<DataSetObserver>();

	protected WheelViewAdapter(Context context, int currentIndex, int selectedTextSize, int normalTextSize) {
		this.context = context;
		this.currentIndex = currentIndex;
		this.selectedTextSize = selectedTextSize;
		this.normalTextSize = normalTextSize;
	}

	public abstract int getItemsCount();

	protected abstract CharSequence getItemText(int index);

	public View getItem(int index, View convertView, ViewGroup parent) {
		// An index outside the items yields null; WheelView fills such rows with a blank spacer.
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		// A convertView that is not a TextView is ignored, and a fresh view is made.
		TextView view = convertView instanceof TextView ? (TextView) convertView : null;
		if (view == null) {
			// Walks backwards so removals don't skip entries; pruning happens only when a new view
			// is about to be created.
			for (int i = itemViews.size() - 1; i >= 0; i--) {
				if (itemViews.get(i).getParent() == null) {
					itemViews.remove(i);
				}
			}
			view = new TextView(context);
			view.setGravity(Gravity.CENTER);
			view.setPadding(0, 8, 0, 8);
		}
		// A recycled view is usually listed already, and this check keeps duplicates out.
		if (!itemViews.contains(view)) {
			itemViews.add(view);
		}
		view.setText(getItemText(index));
		if (index == currentIndex) {
			view.setTextSize(selectedTextSize);
			view.setTextColor(Color.BLACK);
			view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		} else {
			view.setTextSize(normalTextSize);
			view.setTextColor(Color.parseColor("#aeaeae"));
			view.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		}
		return view;
	}

	public final ArrayList<View> getItemViews() {
		return itemViews;
	}

	public final void setCurrentIndex(int index) {
		currentIndex = index;
	}

	public final void registerDataSetObserver(DataSetObserver observer) {
		observers.add(observer);
	}

	public final void unregisterDataSetObserver(DataSetObserver observer) {
		observers.remove(observer);
	}

	/** The items changed: wheels showing this adapter redraw. */
	public final void updateItems() {
		// Iterates over a copy so an observer can unregister during its callback.
		for (DataSetObserver observer : new ArrayList<DataSetObserver>(observers)) {
			observer.onChanged();
		}
	}
}
