/*
 * Shows ZhuanQuItems two per list row, as left and right banner cells. getCount reports rows
 * rather than items, and bindView ignores its data argument, indexing items2 directly: row p shows
 * items 2p and 2p+1. Each row's height is fixed at half the width passed in. Left cells get a
 * ZhuanQuLeftClickListener and right cells get a ZhuanQuClickListener. Both hold the row position
 * and the adapter, whose listener and items2 fields they can read.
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
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.lingyang.ZhuanQuItem;
import com.jalnotia.utils.common.BitmapCache;

import java.util.List;

/**
 * 专区adapter
 * 
 */
public final class ZhuanQuAdapter extends ViewHolderAdapter {

	private int itemHeight;
	ItemClickListener listener;
	/**
	 * items2 is the same list handed to the superclass, kept typed so rows and the click listener
	 * can index ZhuanQuItem fields.
	 */
	List<ZhuanQuItem> items2;

	public ZhuanQuAdapter(Context context, List<ZhuanQuItem> items, int viewWidth) {
		super(context, items);
		// Integer halving: a viewWidth of 1080 gives rows 540 high, and an odd width drops the
		// remainder.
		this.itemHeight = viewWidth / 2;
		this.items2 = items;
	}

	@Override
	protected View createView(ViewGroup parent) {
		View view = inflateView(R.layout.lingyang_zhuanqu_item, parent);

		ZhuanQuViewHolder viewHolder = new ZhuanQuViewHolder();
		viewHolder.root = view.findViewById(R.id.rl_root);
		viewHolder.leftCell = view.findViewById(R.id.rl_root1);
		viewHolder.rightCell = view.findViewById(R.id.rl_root2);
		viewHolder.leftContent = (ImageView) view.findViewById(R.id.iv_content1);
		viewHolder.leftFlag = (ImageView) view.findViewById(R.id.iv_flag1);
		viewHolder.rightContent = (ImageView) view.findViewById(R.id.iv_content2);
		viewHolder.rightFlag = (ImageView) view.findViewById(R.id.iv_flag2);
		// Every row root gets a full-width layout with the fixed itemHeight, set once at creation.
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,
				itemHeight);
		viewHolder.root.setLayoutParams(layoutParams);
		view.setTag(viewHolder);
		return view;
	}

	@Override
	protected void bindView(View view, Context context, Object data, int position) {
		ZhuanQuViewHolder viewHolder = (ZhuanQuViewHolder) view.getTag();
		// With 5 items, row 2 has a left item (index 4) but no right item (index 5), so only the
		// left cell is filled.
		if (items2.size() > position * 2) {
			viewHolder.leftCell.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(items2.get(position * 2).banner, viewHolder.leftContent);
			viewHolder.leftCell.setOnClickListener(new ZhuanQuLeftClickListener(this, position));
			if (items2.get(position * 2).isopened == 1) {
				viewHolder.leftFlag.setVisibility(View.VISIBLE);
				viewHolder.leftFlag.setImageBitmap(BitmapCache.getInstance().getRawBitmap(R.drawable.lingyang_jingxing_bg,
						context));
			} else {
				viewHolder.leftFlag.setVisibility(View.GONE);
			}
		} else {
			// INVISIBLE rather than GONE keeps the empty cell's space, so a lone last item stays
			// half-width.
			viewHolder.leftCell.setVisibility(View.INVISIBLE);
		}

		if (items2.size() > position * 2 + 1) {
			viewHolder.rightCell.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(items2.get(position * 2 + 1).banner,
					viewHolder.rightContent);
			// The row position, not the item index, is passed; the listener adds the 2p+1 offset
			// itself.
			viewHolder.rightCell.setOnClickListener(new ZhuanQuClickListener(this, position));
			if (items2.get(position * 2 + 1).isopened == 1) {
				viewHolder.rightFlag.setVisibility(View.VISIBLE);
				viewHolder.rightFlag.setImageBitmap(BitmapCache.getInstance().getRawBitmap(R.drawable.lingyang_jingxing_bg,
						context));
			} else {
				viewHolder.rightFlag.setVisibility(View.GONE);
			}
		} else {
			viewHolder.rightCell.setVisibility(View.INVISIBLE);
		}
	}

	public void setListener(ItemClickListener listener) {
		this.listener = listener;
	}

	/**
	 * ViewHolder类
	 * 
	 */
	static final class ZhuanQuViewHolder {

		View root;
		View leftCell;
		View rightCell;
		ImageView leftContent;
		ImageView leftFlag;
		ImageView rightContent;
		ImageView rightFlag;
	}

	// 每行显示两项
	@Override
	public int getCount() {
		// Rounds the row count up: 4 items give 2 rows, 5 give 3, and 0 gives 0.
		if (items2.size() % 2 == 0) {
			return items2.size() / 2;
		} else {
			return items2.size() / 2 + 1;
		}
	}

}
