/*
 * Lists FamilyInfo entries under section headers. Row 0 always shows the pet_filter_popular string
 * as its header. Any later row whose sorder differs from the row above shows that sorder as a new
 * header. Row 0 may draw a bundled bitmap chosen by iconId, while other rows load icon by URL.
 * Taps on a row's container go through FamilyClickListener to the ItemClickListener set by
 * setOnFamilyClickListener.
 */
package com.jalnotia.adapter.share;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.adapter.ViewHolderAdapter;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.usercenter.FamilyInfo;
import com.jalnotia.utils.common.BitmapCache;
import com.jalnotia.utils.common.MiscUtils;

import java.util.List;

public final class FamilyAdapter extends ViewHolderAdapter {

	public FamilyAdapter(Context context, List list) {
		super(context, list);
	}

	static final class ViewHolder {

		TextView logoText;
		ImageView headImage;
		TextView familyText;
		View container;
	}

	@Override
	protected final View createView(ViewGroup parent) {
		View rowView = this.inflateView(R.layout.pet_filter_item, parent);
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.logoText = (TextView) rowView.findViewById(R.id.tv_logo);
		viewHolder.headImage = (ImageView) rowView.findViewById(R.id.iv_head);
		viewHolder.familyText = (TextView) rowView.findViewById(R.id.tv_family);
		viewHolder.container = rowView.findViewById(R.id.rl_root);

		rowView.setTag(viewHolder);
		return rowView;
	}

	// 点击事件监听
	ItemClickListener listener;

	@Override
	protected final void bindView(View view, Context context, Object item, int position) {
		ViewHolder viewHolder = (ViewHolder) view.getTag();

		// Row 0 has no row above it to compare with, so it always carries a header.
		if (position == 0) {
			viewHolder.logoText.setVisibility(View.VISIBLE);
			viewHolder.logoText.setText(this.context.getString(R.string.pet_filter_popular));
		} else {
			// Each row compares its sorder with the previous row's. If either is null, the header
			// is hidden. For example, sorders A, A, B show the popular header on row 0, no header
			// on row 1, and "B" on row 2.
			if (((FamilyInfo) getItem(position)).sorder != null && ((FamilyInfo) getItem(position - 1)).sorder != null	&& !((FamilyInfo) getItem(position)).sorder.equals(((FamilyInfo) getItem(position-1)).sorder)) {
				viewHolder.logoText.setVisibility(View.VISIBLE);
				viewHolder.logoText.setText(((FamilyInfo) getItem(position)).sorder);
			}else
				viewHolder.logoText.setVisibility(View.GONE);
		}
		// Only row 0 with a positive iconId uses the cached bitmap, scaled to 50dp. Every other
		// case loads icon through ImageLoader.
		if (position == 0 && ((FamilyInfo) getItem(position)).iconId > 0) {
			viewHolder.headImage.setImageBitmap(BitmapCache.getInstance()
					.getScaledBitmap(((FamilyInfo) getItem(position)).iconId,
							(int) MiscUtils.dpToPx(50), this.context));
		} else {
			ImageLoader.getInstance().displayImage(((FamilyInfo) getItem(position)).icon,
					viewHolder.headImage);
		}

		viewHolder.familyText.setText(((FamilyInfo) getItem(position)).name);

		// A fresh listener per bind keeps the reported position current on recycled rows.
		viewHolder.container.setOnClickListener(new FamilyClickListener(this,
				position));

	}

	public final void setOnFamilyClickListener(ItemClickListener listener) {
		this.listener = listener;
	}

}
