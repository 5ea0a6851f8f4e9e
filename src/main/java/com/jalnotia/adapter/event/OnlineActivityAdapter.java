/*
 * Reuses the event row layout for OnLineActivity items: title, banner image and picture count. The
 * detail line is hidden and the state label is picked from a string array.
 */
package com.jalnotia.adapter.event;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalnotia.R;
import com.jalnotia.adapter.ViewHolderAdapter;
import com.jalnotia.response.main.OnLineActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 线上活动列表：标题图、标题、作品数和活动是否已结束。
 */
public final class OnlineActivityAdapter extends ViewHolderAdapter<OnLineActivity> {

	private final String picLoadTag;

	public OnlineActivityAdapter(Context context, List<OnLineActivity> list, String picLoadTag) {
		super(context, list);
		this.picLoadTag = picLoadTag;
	}

	@Override
	protected View createView(ViewGroup parent) {
		View v = inflateView(R.layout.ui_event_item, parent);
		v.setTag(new EventHolder(v));
		return v;
	}

	@Override
	protected void bindView(View view, Context context, OnLineActivity item, int position) {
		EventHolder holder = (EventHolder) view.getTag();
		holder.title.setText(item.title);
		// Online events have no time or place line, so the detail view is taken out of the layout.
		holder.detail.setVisibility(View.GONE);
		holder.count.setText(context.getString(R.string.ui_event_pics, item.showpicnum));
		// An isend of 1 selects entry 2 of ui_event_states and any other value selects entry 1, so
		// the array needs at least three entries.
		holder.state.setText(context.getResources().getStringArray(R.array.ui_event_states)[item.isend == 1 ? 2 : 1]);
		ImageLoader.getInstance().displayImage(item.banner, holder.pic);
	}
}
