/*
 * Fills a grid of category tiles from a list of MyTimeCatesItem. getView builds or reuses a tile
 * that keeps a ViewHolder in its tag, then styles the tile by position. The first tile gets its
 * own background, white text and a bundled image scaled to 50dp. Every other tile loads its image
 * from the item's imgpath. Every tile, the first one included, shows the item's title, so the list
 * needs an entry at position 0 for that tile.
 */
package com.jalnotia.adapter.mytimelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.response.main.MyTimeCatesItem;
import com.jalnotia.utils.common.BitmapCache;
import com.jalnotia.utils.common.MiscUtils;

import java.util.ArrayList;

/**
 * my time 分类列表 adapter
 */
public final class MyTimeCatesAdapter extends BaseAdapter {

	private ArrayList<MyTimeCatesItem> items;
	private Context context;

	public MyTimeCatesAdapter(Context context) {
		this.context = context;
		this.items = new ArrayList<MyTimeCatesItem>();
	}

	/**
	 * Replaces the list by reference, so the caller needs to call notifyDataSetChanged for the
	 * grid to redraw.
	 */
	public void setItems(ArrayList<MyTimeCatesItem> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.my_time_group_item, null);
			holder = new ViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_image1);
			holder.textView = (TextView) convertView.findViewById(R.id.tv_text1);
			holder.rootLayout = convertView.findViewById(R.id.ll_root);
			// The view is inflated with a null parent, so its size is set here explicitly as a
			// 120dp square cell.
			convertView.setLayoutParams(new AbsListView.LayoutParams((int) MiscUtils.dpToPx(120.0F), (int) MiscUtils.dpToPx(120.0F)));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Both branches set the background, text colour and image, so a recycled tile never keeps
		// the look of the first one.
		if (position == 0) {
			holder.rootLayout.setBackgroundResource(R.drawable.rea_around_bg);
			holder.textView.setTextColor(context.getResources().getColor(R.color.white));
			holder.imageView.setImageBitmap(BitmapCache.getInstance().getScaledBitmap(R.drawable.my_time_zidingyi, (int) MiscUtils.dpToPx(50.0F), context));
		}else{
			holder.rootLayout.setBackgroundResource(R.drawable.white_around_bg);
			holder.textView.setTextColor(context.getResources().getColor(R.color.share_around_filter));
			ImageLoader.getInstance().displayImage(
					items.get(position).imgpath,
					holder.imageView);
		}
		holder.textView.setText(items.get(position).title);
		return convertView;
	}

	final static class ViewHolder {
		ImageView imageView;
		TextView textView;
		View rootLayout;
	}
}
