/*
 * Backs an expandable list of categories. Each MyTimeCatesItem is a group, and its subcate list
 * supplies that group's children. Group rows show the group title and child rows show the child
 * title. Both kinds of row reuse convertView through a holder kept in the view tag.
 */
package com.jalnotia.adapter.mytimelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.response.main.MyTimeCatesItem;

import java.util.ArrayList;

/**
 * 分类 可扩展  adapter
 */
public final class MyTimeCatesExpandableAdapter extends BaseExpandableListAdapter {

	private ArrayList<MyTimeCatesItem> groups;
	private Context context;

	public MyTimeCatesExpandableAdapter(Context context) {
		this.context = context;
		this.groups = new ArrayList<MyTimeCatesItem>();
	}

	/**
	 * Swaps the list by reference, so notifyDataSetChanged needs to be called afterwards for the
	 * list to redraw.
	 */
	public void setGroups(ArrayList<MyTimeCatesItem> groups) {
		this.groups = groups;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Every group needs a non-null subcate, because getChildrenCount and getChildView also
		// read it.
		return groups.get(groupPosition).subcate.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder;
		if (convertView == null) {
			// The row is inflated without a parent, so layout params from the XML root are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.my_time_child, null);
			holder = new ChildViewHolder();
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}
		
		holder.contentView.setText(groups.get(groupPosition).subcate.get(childPosition).title);
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return groups.get(groupPosition).subcate.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.my_time_parent, null);
			holder = new GroupViewHolder();
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_title);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}

		holder.titleView.setText(groups.get(groupPosition).title);
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are just positions, and positions change when the groups are replaced, so the ids
		// are not reported as stable.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning true lets the list deliver clicks on child rows.
		return true;
	}

	final static class GroupViewHolder {
		TextView titleView;
	}

	final static class ChildViewHolder {
		TextView contentView;
	}
}
