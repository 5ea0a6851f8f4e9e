/*
 * Shows a flat list of province and city rows as plain TextViews, styling each row by its
 * isProvince flag. setData swaps the whole list and redraws it; provinces are disabled, so the
 * list never reports them as clicks.
 */
package com.jalnotia.citys;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市列表：省份一行（粗体、灰底），其下是它的城市。
 */
public class CityAdapter extends BaseAdapter {

	private final Context context;
	/**
	 * Every element must be a CityEntry, because getItem casts each one.
	 */
	private List<?> entries = new ArrayList<Object>();

	public CityAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<?> list) {
		// A null list clears the rows.
		entries = list == null ? new ArrayList<Object>() : list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return entries.size();
	}

	@Override
	public CityEntry getItem(int position) {
		return (CityEntry) entries.get(position);
	}

	@Override
	public long getItemId(int position) {
		return getItem(position).areaId;
	}

	@Override
	public boolean isEnabled(int position) {
		return !getItem(position).isProvince;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		CityEntry entry = getItem(position);
		view.setText(entry.title);
		// Every style is set on each bind, since a recycled view may last have shown the other
		// kind of row; provinces get 10 px of vertical padding and cities 22, with grey and white
		// backgrounds.
		view.setPadding(24, entry.isProvince ? 10 : 22, 24, entry.isProvince ? 10 : 22);
		view.setTypeface(Typeface.defaultFromStyle(entry.isProvince ? Typeface.BOLD : Typeface.NORMAL));
		view.setBackgroundColor(entry.isProvince ? 0xFFE0E0E0 : 0xFFFFFFFF);
		view.setTextColor(0xFF333333);
		return view;
	}
}
