/*
 * Lists week stars, one picture per row. createView keeps the row's ImageView as the row's tag.
 * bindView loads the item's picture into it, then sets the picture's own tag to the item and
 * attaches the listener given to setItemClickListener, which reads the item back from that tag.
 */
package com.jalnotia.activity.shareoptimize;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.adapter.ViewHolderAdapter;
import com.jalnotia.net.response.shareoptimize.WeekDarenItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One week star per row, shown by its picture; the picture carries its item as its tag for the
 * listener set with setItemClickListener.
 */
final class DarenAdapter extends ViewHolderAdapter<WeekDarenItem> {
	final int category;
	private View.OnClickListener itemClickListener;

	DarenAdapter(Context context, int category) {
		super(context, new ArrayList<WeekDarenItem>());
		this.category = category;
	}

	final void setItemClickListener(View.OnClickListener listener) {
		itemClickListener = listener;
	}

	final void setData(List<WeekDarenItem> list) {
		items = list;
	}

	@Override
	protected final View createView(ViewGroup parent) {
		View view = inflateView(R.layout.item_week_daren, parent);
		// bindView casts this row tag back to ImageView, so the tag must stay that view; caching
		// it saves a findViewById on each bind.
		view.setTag(view.findViewById(R.id.iv_pic));
		return view;
	}

	@Override
	protected final void bindView(View view, Context context, WeekDarenItem item, int position) {
		ImageView picImage = (ImageView) view.getTag();
		ImageLoader.getInstance().displayImage(item.picpath, picImage);
		picImage.setTag(item);
		// The listener set at bind time is used, so setItemClickListener should run before rows
		// are bound.
		picImage.setOnClickListener(itemClickListener);
	}
}
