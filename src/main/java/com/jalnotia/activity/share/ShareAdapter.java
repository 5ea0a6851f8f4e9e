/*
 * Lays out a flat list of PicInfo as rows of three: the row count rounds the item count up, and
 * row n binds items 3n, 3n+1 and 3n+2. Cells past the end of the list are hidden and lose their
 * click listener, so a recycled row keeps no stale tap. A tap on a visible cell hands that item's
 * flat index to the callback set through setCallback.
 */
package com.jalnotia.activity.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalnotia.R;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.net.response.PicInfo;
import com.jalnotia.utils.common.MiscUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Photos of a list, three to a row across the screen width, each marked when it is a video. A
 * tapped photo hands its index in the item list to the callback.
 */
public class ShareAdapter extends BaseAdapter {

	private final Context context;
	private final int cellWidth;
	private List<PicInfo> items = new ArrayList<PicInfo>();
	ItemClickListener callback;

	public ShareAdapter(Context context, int screenWidth) {
		this.context = context;
		// Three square cells share the screen width less 6 dp of gaps. For example, a 1080 px
		// screen at 3x density gives (1080 - 18) / 3 = 354 px.
		cellWidth = (screenWidth - (int) MiscUtils.dpToPx(6)) / 3;
	}

	/**
	 * Keeps the caller's list itself, not a copy.
	 */
	public void setItems(List<PicInfo> items) {
		this.items = items;
	}

	public void setCallback(ItemClickListener callback) {
		this.callback = callback;
	}

	@Override
	public int getCount() {
		// Rounds up to whole rows: 7 items give (7 + 2) / 3 = 3 rows, the last holding one photo,
		// and 0 items give no rows.
		return (items.size() + 2) / 3;
	}

	@Override
	public Object getItem(int position) {
		// Returns only the first photo of the row.
		return items.get(position * 3);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_common_pic, parent, false);
		}
		bindCell(convertView, R.id.imageView1, R.id.iv_icon1, position * 3);
		bindCell(convertView, R.id.imageView2, R.id.iv_icon2, position * 3 + 1);
		bindCell(convertView, R.id.imageView3, R.id.iv_icon3, position * 3 + 2);
		return convertView;
	}

	/** Shows the item at index in the cell, or hides the cell past the end of the list. */
	private void bindCell(View row, int photoId, int videoMarkId, int index) {
		ImageView photo = (ImageView) row.findViewById(photoId);
		View videoMark = row.findViewById(videoMarkId);
		if (index >= items.size()) {
			photo.setVisibility(View.INVISIBLE);
			photo.setOnClickListener(null);
			videoMark.setVisibility(View.GONE);
			return;
		}
		PicInfo pic = items.get(index);
		ViewGroup.LayoutParams params = photo.getLayoutParams();
		params.width = cellWidth;
		params.height = cellWidth;
		photo.setLayoutParams(params);
		photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
		photo.setVisibility(View.VISIBLE);
		ImageLoader.getInstance().displayImage(pic.path, photo);
		// The "video" check ignores case here.
		videoMark.setVisibility("video".equalsIgnoreCase(pic.itemtype) ? View.VISIBLE : View.GONE);
		// A new listener on every bind captures the current flat index, so the cells of a recycled
		// row point at their present items.
		photo.setOnClickListener(new CellClickListener(this, index));
	}

	private static final class CellClickListener implements View.OnClickListener {
		private final ShareAdapter adapter;
		private final int index;

		CellClickListener(ShareAdapter adapter, int index) {
			this.adapter = adapter;
			this.index = index;
		}

		@Override
		public void onClick(View v) {
			if (adapter.callback != null) {
				adapter.callback.onItemClick(index);
			}
		}
	}
}
