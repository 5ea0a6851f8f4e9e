/*
 * Shows a list of GongYiListItem rows, each with a head image, a name, a formatted adopt count and
 * an optional badge. createView inflates the row layout and stores a GongYiViewHolder as the
 * view's tag. bindView reads that tag back, so it relies on createView having tagged the view
 * first. Each bind gives the head image a new GongYiClickListener for that item. On click, that
 * listener passes the item's id to whatever listener setListener last stored.
 */
package com.jalnotia.adapter.lingyang;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.adapter.ViewHolderAdapter;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.lingyang.GongYiListItem;

import java.util.List;

/**
 * 公益列表adapter
 * 
 */
public final class GongYiAdapter extends ViewHolderAdapter {

	/**
	 * GongYiClickListener reads this field when a click happens, so a listener set after rows are
	 * bound still takes effect; null makes clicks do nothing.
	 */
	ItemClickListener listener;

	public GongYiAdapter(Context context, List items) {
		super(context, items);
	}

	@Override
	protected View createView(ViewGroup parent) {
		View view = inflateView(R.layout.lingyang_gongyi_item, parent);

		GongYiViewHolder viewHolder = new GongYiViewHolder();
		viewHolder.name = (TextView) view.findViewById(R.id.tv_name);
		viewHolder.des = (TextView) view.findViewById(R.id.tv_des);
		viewHolder.head = (ImageView) view.findViewById(R.id.iv_head);
		viewHolder.jiaV = view.findViewById(R.id.iv_jia_v);

		view.setTag(viewHolder);
		return view;
	}

	@Override
	protected void bindView(View view, Context context, Object data, int position) {
		final GongYiListItem item = (GongYiListItem) data;

		GongYiViewHolder viewHolder = (GongYiViewHolder) view.getTag();
		// wtype 2 or more shows the jiaV badge, and 0 or 1 hides it; setting both branches keeps a
		// rebound view from holding the previous item's state.
		if (item.wtype > 1) {
			viewHolder.jiaV.setVisibility(View.VISIBLE);
		} else {
			viewHolder.jiaV.setVisibility(View.GONE);
		}
		ImageLoader.getInstance().displayImage(item.icon, viewHolder.head);

		viewHolder.name.setText(item.name);
		// The lingyang_gongyi_count string is used as a format pattern, with adoptnum as its
		// single argument.
		viewHolder.des.setText(String.format(context.getResources().getString(R.string.lingyang_gongyi_count),
				item.adoptnum));

		// A new listener per bind captures this item, replacing whatever listener the view had for
		// an earlier item.
		viewHolder.head.setOnClickListener(new GongYiClickListener(this, item));
	}

	public void setListener(ItemClickListener listener) {
		this.listener = listener;
	}

	/**
	 * ViewHolder类
	 * 
	 */
	static final class GongYiViewHolder {

		TextView name;
		TextView des;
		ImageView head;
		View jiaV;
	}

}
