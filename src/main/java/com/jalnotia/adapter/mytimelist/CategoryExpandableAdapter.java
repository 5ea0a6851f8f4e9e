/*
 * Backs an expandable list of categories: each MyTimeCatesItem is a group showing its title, and
 * the entries of its subcate list are its children, each showing a title and an image loaded
 * through the shared ImageLoader. Groups and children use separate layouts and separate holders
 * kept in the view tags, so getGroupView and getChildView each expect convertView to be a view
 * they built themselves. The group list starts empty and is replaced whole by setGroups.
 */
package com.jalnotia.adapter.mytimelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.response.main.MyTimeCatesItem;

import java.util.ArrayList;

public final class CategoryExpandableAdapter extends BaseExpandableListAdapter {

	static final class GroupViewHolder {
		TextView titleView;
	}

	static final class ChildViewHolder {
		ImageView headView;
		TextView contentView;
	}

	private Context context;
	private ArrayList<MyTimeCatesItem> groups;

	public CategoryExpandableAdapter(Context context) {
		this.context = context;
		this.groups = new ArrayList<MyTimeCatesItem>();
	}

	/**
	 * Stores the given list itself; every group in it needs a non-null subcate list, since
	 * getChildrenCount and getChild index into it directly.
	 */
	public final void setGroups(ArrayList<MyTimeCatesItem> groups) {
		this.groups = groups;
	}

	@Override
	public final Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).subcate.get(childPosition);
	}

	@Override
	public final long getChildId(int groupPosition, int childPosition) {
		// Ids are plain child positions, in line with hasStableIds returning false.
		return childPosition;
	}

	@Override
	public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.my_time_child, null);
			holder = new ChildViewHolder();
			holder.headView = (ImageView) convertView.findViewById(R.id.iv_head);
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}

		holder.contentView.setText(groups.get(groupPosition).subcate.get(childPosition).title);

		// Loads the child's imgpath into the head image with the loader's default display options,
		// unlike the per-type options used in MyTimeListAdapter.
		ImageLoader.getInstance().displayImage(groups.get(groupPosition).subcate.get(childPosition).imgpath, holder.headView);

		return convertView;
	}

	@Override
	public final int getChildrenCount(int groupPosition) {
		return groups.get(groupPosition).subcate.size();
	}

	@Override
	public final Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public final int getGroupCount() {
		return groups.size();
	}

	@Override
	public final long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.my_time_parent, null);
			holder = new GroupViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		holder.titleView.setText(groups.get(groupPosition).title);
		return convertView;
	}

	/**
	 * Group and child ids are positions, so they do not stay with an item when groups are added,
	 * removed or reordered.
	 */
	@Override
	public final boolean hasStableIds() {
		return false;
	}

	@Override
	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
