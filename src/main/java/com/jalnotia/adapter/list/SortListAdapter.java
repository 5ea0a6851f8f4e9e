/*
 * Binds alphabetically grouped SortModel rows and works out section headers from each item's sort
 * letters. bindView shows a catalog header only on the first row of each letter.
 * getSectionForPosition takes the row's first letter, and getPositionForSection scans from the top
 * for the first row with that letter. For example, with the letters A, A, B the header shows at
 * rows 0 and 2, and row 1 shows the divider line instead. setSelectedPosition marks one row as
 * selected, which takes effect the next time rows are bound.
 */
package com.jalnotia.adapter.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.adapter.ViewHolderAdapter;
import com.jalnotia.view.sortlist.SortModel;

import java.util.List;

/**
 * 排序 列表adapter
 */
public final class SortListAdapter extends ViewHolderAdapter implements SectionIndexer {

	/**
	 * -1 means no row is selected, because no list position equals it.
	 */
	private int selectedPosition = -1;

	public SortListAdapter(Context context, List items) {
		super(context, items);
	}

	@Override
	protected View createView(ViewGroup parent) {
		View convertView = inflateView(R.layout.item_sortlist, parent);
		ViewHolder holder = new ViewHolder();
		holder.titleView = (TextView) convertView.findViewById(R.id.title);
		holder.catalogView = (TextView) convertView.findViewById(R.id.catalog);
		holder.lineView = convertView.findViewById(R.id.line);
		convertView.setTag(holder);
		return convertView;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	@Override
	protected void bindView(View convertView, Context context, Object dataItem, final int position) {
		SortModel mContent = (SortModel) dataItem;
		ViewHolder holder = (ViewHolder) convertView.getTag();
		// 根据position获取分类的首字母的Char ascii值
		int section = getSectionForPosition(position);
		// 如果当前位置等于该分类首字母的Char的位置 则认为是第一次出现
		if (position == getPositionForSection(section)) {
			holder.catalogView.setVisibility(View.VISIBLE);
			holder.catalogView.setText(mContent.getSortLetters());
			holder.lineView.setVisibility(View.GONE);
		}
		else {
			holder.catalogView.setVisibility(View.GONE);
			holder.lineView.setVisibility(View.VISIBLE);
		}
		// Row 0 gets a different header background from all later headers.
		if (position == 0) {
			holder.catalogView.setBackgroundResource(R.color.color_e8e8e8);
		}
		else {
			holder.catalogView.setBackgroundResource(R.color.color_f4f4f4);
		}
		if (selectedPosition == position) {
			holder.titleView.setSelected(true);
		}
		else {
			holder.titleView.setSelected(false);
		}
		holder.titleView.setText(mContent.getName());
	}

	// 根据ListView的当前位置获取分类的首字母的Char ascii值
	public int getSectionForPosition(int position) {
		// Needs non-empty sort letters, and the returned char itself is used as the section
		// number.
		return ((SortModel) getItem(position)).getSortLetters().charAt(0);
	}

	// 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
	public int getPositionForSection(int section) {
		// This is a linear scan on every bind. It returns -1 when no item starts with the letter,
		// and -1 never equals a real position, so no header shows in that case.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = ((SortModel) getItem(i)).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	static final class ViewHolder {
		TextView titleView;
		TextView catalogView;
		View lineView;
	}
}
