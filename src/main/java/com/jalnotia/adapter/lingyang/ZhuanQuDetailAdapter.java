/*
 * Shows ZhuanQuDetailItems one per row, as a banner image with an optional flag. createView
 * inflates the row, fixes its root height to the width value given to the constructor, and tags
 * the view with its holder. bindView reads that holder, loads the banner through ImageLoader and
 * sets the flag for each item.
 */
package com.jalnotia.adapter.lingyang;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.adapter.ViewHolderAdapter;
import com.jalnotia.response.lingyang.ZhuanQuDetailItem;
import com.jalnotia.utils.common.BitmapCache;

import java.util.List;

/**
 * 专区adapter
 * 
 */
public final class ZhuanQuDetailAdapter extends ViewHolderAdapter {

	private int itemHeight;

	public ZhuanQuDetailAdapter(Context context, List<ZhuanQuDetailItem> items, int viewWidth) {
		super(context, items);
		// The row height is the full given width, unlike ZhuanQuAdapter, which uses half for its
		// two-cell rows.
		this.itemHeight = viewWidth;
	}

	@Override
	protected View createView(ViewGroup parent) {
		View view = inflateView(R.layout.lingyang_zhuanqu_detail_item, parent);

		ZhuanQuDetailViewHolder viewHolder = new ZhuanQuDetailViewHolder();
		viewHolder.root = view.findViewById(R.id.rl_root);
		viewHolder.image = (ImageView) view.findViewById(R.id.iv_content);
		viewHolder.flag = (ImageView) view.findViewById(R.id.iv_flag);
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, itemHeight);
		viewHolder.root.setLayoutParams(layoutParams);
		view.setTag(viewHolder);
		return view;
	}

	@Override
	protected void bindView(View view, Context context, Object data, int position) {
		final ZhuanQuDetailItem item = (ZhuanQuDetailItem) data;
		ZhuanQuDetailViewHolder viewHolder = (ZhuanQuDetailViewHolder) view.getTag();

		ImageLoader.getInstance().displayImage(item.banner, viewHolder.image);
		// Only isopened 1 shows the flag image, and every other value hides it; both branches run
		// so a rebound row drops an old flag.
		if (1 == item.isopened) {
			viewHolder.flag.setVisibility(View.VISIBLE);
			viewHolder.flag.setImageBitmap(BitmapCache.getInstance().getRawBitmap(R.drawable.lingyang_jingxing_bg, context));
		} else {
			viewHolder.flag.setVisibility(View.GONE);
		}
	}

	/**
	 * ViewHolder类
	 * 
	 */
	static final class ZhuanQuDetailViewHolder {

		View root;
		ImageView image;
		ImageView flag;
	}
}
