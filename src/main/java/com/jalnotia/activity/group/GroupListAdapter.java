/*
 * Binds UserGroupInfo entries into recycled rows and routes row taps and join-button taps to two
 * optional callbacks, each carrying the row position. Both listeners are read at tap time, so they
 * can be set after rows are bound.
 */
package com.jalnotia.activity.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.net.response.UserGroupInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 小组列表：每行是小组的头像、名称、帖子数和加入按钮；点行交给 OnGroupClickListener，点加入按钮交给
 * OnJoinClickListener，都带行的位置。
 */
public final class GroupListAdapter extends BaseAdapter {

	public interface OnGroupClickListener {
		void doClick(int position, View v);
	}

	public interface OnJoinClickListener {
		void doClick(int position);
	}

	private final Context context;
	/**
	 * Every element must be a UserGroupInfo because getView casts it. The list starts empty, so
	 * getCount returns 0 before setData is called.
	 */
	private List data = new ArrayList();
	private OnGroupClickListener groupListener;
	private OnJoinClickListener joinListener;

	public GroupListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Keeps the caller's list reference as given and does not call notifyDataSetChanged itself.
	 */
	public void setData(List data) {
		this.data = data;
	}

	public void setOnGroupClickListener(OnGroupClickListener listener) {
		groupListener = listener;
	}

	public void setOnJoinClickListener(OnJoinClickListener listener) {
		joinListener = listener;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they do not stay stable when the data changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// convertView is reused when one is given, and only a fresh row is inflated.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_addgroup_second, parent, false);
		}
		UserGroupInfo group = (UserGroupInfo) data.get(position);
		ImageLoader.getInstance().displayImage(group.logo, (ImageView) view.findViewById(R.id.iv_head));
		((TextView) view.findViewById(R.id.tv_name)).setText(group.title);
		((TextView) view.findViewById(R.id.tv_des)).setText(String.format(
				context.getResources().getString(R.string.group_tiezi_count), group.topcnum));
		View join = view.findViewById(R.id.tv_friend);
		// The button background is reset on every bind, so a recycled row never keeps the previous
		// group's joined state.
		join.setBackgroundResource(group.hadjoined ? R.drawable.group_hasjoin : R.drawable.group_join);
		// Both click listeners are replaced on every bind, so a recycled row reports its current
		// position rather than an old one.
		join.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (joinListener != null) {
					joinListener.doClick(position);
				}
			}
		});
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (groupListener != null) {
					groupListener.doClick(position, v);
				}
			}
		});
		return view;
	}
}
