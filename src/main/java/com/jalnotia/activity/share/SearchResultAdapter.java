/*
 * Serves a plain list of strings as rows: the count and the items come straight from the list, a
 * row's id is its position, and each row is a bare TextView.
 */
package com.jalnotia.activity.share;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The search suggestions under the box, one text per row; it starts empty. */
final class SearchResultAdapter extends BaseAdapter {
	private final List<String> suggestions = new ArrayList<String>();

	@Override
	public final int getCount() {
		return suggestions.size();
	}

	@Override
	public final Object getItem(int position) {
		return suggestions.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is. The cast holds because this adapter only ever returns
		// TextViews.
		TextView text = convertView == null ? new TextView(parent.getContext()) : (TextView) convertView;
		text.setText(suggestions.get(position));
		return text;
	}
}
