/*
 * Binds category names into fixed-height rows for a left-hand category list and marks the chosen
 * category. createView inflates a row, tags it with a holder and forces its height. bindView reads
 * that holder back, so it relies on views made by createView.
 */
package com.jalnotia.adapter.mall;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.adapter.ViewHolderAdapter;
import com.jalnotia.response.mall.MallCateListItem;
import com.jalnotia.utils.common.MiscUtils;

import java.util.List;

public final class MallCategoryLeftAdapter extends ViewHolderAdapter {
	public MallCategoryLeftAdapter(Context context, List list){
		super(context, list);
	}
	/**
	 * Computed once per adapter by passing 60 dp through MiscUtils.dpToPx, then applied to every
	 * row as its height.
	 */
	private int itemHeight = (int) MiscUtils
			.dpToPx(60.0F);

	@Override
	protected View createView(ViewGroup parent) {
		View view = inflateView(R.layout.mall_family_left_item, parent);
		CategoryLeftViewHolder holder = new CategoryLeftViewHolder();
		holder.name = (TextView) view.findViewById(R.id.tv_name);
		holder.selectedMark = view.findViewById(R.id.v_view);
		view.setTag(holder);
		view.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,
				itemHeight));
		return view;
	}

	@Override
	protected void bindView(View view, Context context, Object item, int position) {
		MallCateListItem cate = (MallCateListItem) item;
		CategoryLeftViewHolder holder = (CategoryLeftViewHolder) view.getTag();
		// GONE removes the mark for categories whose isChoice is false, so a reused row drops a
		// mark left over from an earlier bind.
		if(cate.isChoice){
			holder.selectedMark.setVisibility(View.VISIBLE);
		}else{
			holder.selectedMark.setVisibility(View.GONE);
		}
		holder.name.setText(cate.name);
	}
	
	static final class CategoryLeftViewHolder {
		TextView name;
		View selectedMark;
	}
}
