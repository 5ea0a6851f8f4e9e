/*
 * Shows a list of plain strings, one per raceitem row, in that row's tv_name text view. createView
 * inflates the row and stores a ViewHolder tag, which bindView reads back to set the text.
 */
package com.jalnotia.adapter.share;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.adapter.ViewHolderAdapter;

import java.util.List;

public final class RaceAdapter extends ViewHolderAdapter {

	public RaceAdapter(Context context, List list) {
		super(context, list);

	}

	static final class ViewHolder {
		TextView raceText;

	}

	@Override
	protected final View createView(ViewGroup parent) {

		View rowView = this.inflateView(R.layout.raceitem, parent);
		ViewHolder viewHolder = new ViewHolder();

		viewHolder.raceText = (TextView) rowView.findViewById(R.id.tv_name);

		rowView.setTag(viewHolder);
		return rowView;
	}

	@Override
	protected final void bindView(View view, Context context, Object item,
			int position) {

		// Every list element must be a String. Any other type makes this cast throw
		// ClassCastException when the row is bound.
		String raceName = (String) item;

		ViewHolder viewHolder = (ViewHolder) view.getTag();

		viewHolder.raceText.setText(raceName);

	}

}
