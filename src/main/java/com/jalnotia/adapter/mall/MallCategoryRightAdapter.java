/*
 * Binds category entries into rows holding an icon and a title. createView inflates the row and
 * tags it with a holder. bindView casts each item to a category entry, reads the holder back,
 * starts an asynchronous icon load through the shared image loader and then sets the title.
 */
package com.jalnotia.adapter.mall;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.adapter.ViewHolderAdapter;
import com.jalnotia.response.mall.MallCateItem;

import java.util.List;

public final class MallCategoryRightAdapter extends ViewHolderAdapter {
	public MallCategoryRightAdapter(Context context, List list){
		super(context, list);
	}
	@Override
	protected View createView(ViewGroup parent) {
		View view = inflateView(R.layout.mall_family_right_item, parent);
		CategoryRightViewHolder holder = new CategoryRightViewHolder();
		holder.title = (TextView) view.findViewById(R.id.tv_title);
		holder.logo = (ImageView) view.findViewById(R.id.iv_logo);
		view.setTag(holder);
		return view;
	}

	@Override
	protected void bindView(View view, Context context, Object item, int position) {
		MallCateItem cate = (MallCateItem) item;
		CategoryRightViewHolder holder = (CategoryRightViewHolder) view.getTag();
		// The image loader is a process-wide singleton, so it must be configured before any row
		// binds.
		ImageLoader.getInstance().displayImage(cate.icon, holder.logo);
		holder.title.setText(cate.name);
	}
	
	static final class CategoryRightViewHolder {
		TextView title;
		ImageView logo;
	}
}
