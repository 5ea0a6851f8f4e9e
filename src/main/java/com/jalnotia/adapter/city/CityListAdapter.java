/*
 * Feeds a city list view from a list of city entries and a parallel list of index letters, both
 * replaced together by setData. getView inflates or reuses a row, shows a header label above
 * certain rows and sets the city title. It also attaches a CityItemClickListener that reports the
 * row position to the listener given to setListener. getPositionForSection maps a letter to a
 * position by scanning the letters list.
 */
package com.jalnotia.adapter.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.main.CityListInfo;

import java.util.ArrayList;

public final class CityListAdapter extends BaseAdapter implements SectionIndexer {
	private ArrayList<String> letters;
	private Context context;
	private ArrayList<CityListInfo> mArrayList;

	public CityListAdapter(Context context) {
		this.context = context;
		this.mArrayList = new ArrayList<CityListInfo>();
	}
	/**
	 * Package-visible so CityItemClickListener can read it at click time; it may stay null, and
	 * then taps are ignored.
	 */
	ItemClickListener listener;
	public void setListener(ItemClickListener listener){
		this.listener = listener;
	}

	/**
	 * Both lists are stored as given, without copying; letters stays null until this runs, so
	 * getPositionForSection needs it called first.
	 */
	public void setData(ArrayList<CityListInfo> arrayList,
						ArrayList<String> letterList) {
		this.mArrayList = arrayList;
		this.letters = letterList;
	}

	@Override
	public int getCount() {
		return mArrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return mArrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getPositionForSection(int section) {
		// Compares the first character of each letter entry with the section code, e.g. section
		// 'C' with letters [A, B, C] returns 2; no match returns -1.
		for (int i = 0; i < letters.size(); i++) {
			if (letters.get(i).charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		return 0;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CityViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.city_loc_item, null);
			holder = new CityViewHolder();
			holder.logo = (TextView) convertView.findViewById(R.id.tv_logo);
			holder.city = (TextView) convertView.findViewById(R.id.tv_city);
			convertView.setTag(holder);
		} else {
			holder = (CityViewHolder) convertView.getTag();
		}
		// Rows 0 and 1 always get fixed header labels from string resources, whatever their sorder
		// holds.
		if (position == 0) {
			holder.logo.setVisibility(View.VISIBLE);
			holder.logo.setText(context.getString(R.string.local_loc_city));
		} else if (position == 1) {
			holder.logo.setVisibility(View.VISIBLE);
			holder.logo.setText(context.getString(R.string.local_hot_city));
		} else {
			// From row 2 on, a header shows the row's sorder only when it and the previous row's
			// are both non-null and differ, e.g. sorders A, A, B put a header on the B row only.
			if (mArrayList.get(position).sorder != null && 
					mArrayList.get(position - 1).sorder != null &&
					!mArrayList.get(position).sorder.equals(mArrayList
					.get(position - 1).sorder)) {
				holder.logo.setVisibility(View.VISIBLE);
				holder.logo.setText(mArrayList.get(position).sorder);
			} else {
				holder.logo.setVisibility(View.GONE);
			}
		}
		holder.city.setText(mArrayList.get(position).title);
		// A new listener is built on each bind so that a recycled view reports its current
		// position, not the one it was first created for.
		holder.city.setOnClickListener(new CityItemClickListener(this, position));
		return convertView;
	}

	static final class CityViewHolder {
		TextView logo;
		TextView city;
	}
}
