/*
 * Shows one group per list row, with its logo loaded through ImageLoader beside its title. getView
 * inflates a row and caches both views in a GroupMoreViewHolder tag only for new rows. On every
 * call it then rebinds the logo and title from the group at the same position.
 */
package com.jalnotia.adapter.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.response.main.MyTimeGroupsData;

import java.util.ArrayList;

public final class GroupMoreAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<MyTimeGroupsData> groups = new ArrayList<MyTimeGroupsData>();
	public GroupMoreAdapter(Context ctx) {
		super();
		context = ctx;
	}
	/**
	 * Swaps in the new list without notifying the view, so notifyDataSetChanged is needed
	 * afterwards; the list must not be null because getCount reads its size.
	 */
	public void setGroups(ArrayList<MyTimeGroupsData> myGroups) {
		groups = myGroups;
	}
	@Override
	public int getCount() {
		return groups.size();
	}

	@Override
	public Object getItem(int pos) {
		return groups.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		GroupMoreViewHolder groupViewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.my_group_more_item, null);
			groupViewHolder = new GroupMoreViewHolder();
			groupViewHolder.image = (ImageView) convertView
					.findViewById(R.id.iv_group);
			groupViewHolder.title = (TextView) convertView
					.findViewById(R.id.tv_group);
			convertView.setTag(groupViewHolder);
		} else
			groupViewHolder = (GroupMoreViewHolder) convertView.getTag();
		ImageLoader.getInstance().displayImage(groups.get(pos).logo,
					groupViewHolder.image);
		groupViewHolder.title.setText(groups.get(pos).title);
		return convertView;
	}

	static final class GroupMoreViewHolder {
		ImageView image;
		TextView title;
	}
}
