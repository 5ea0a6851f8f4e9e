/*
 * Shows one detail page per MyTimeDetailData in a Gallery, each page itemWidth wide. getView
 * builds or reuses a page with its ViewHolder and picks the event icon and label from ecode. It
 * then fills in the name, both dates, the title, the body text and a page counter. Only the first
 * picture of an item is shown, scaled to the page width with its aspect ratio kept. The image view
 * is hidden when the item has no pictures.
 */
package com.jalnotia.adapter.mytimelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.response.main.MyTimeDetailData;
import com.jalnotia.utils.common.DateUtils;

import java.util.ArrayList;

/**
 * my time 分类每一项的详情
 */
public final class MyTimeDetailAdapter extends BaseAdapter {

	private ArrayList<MyTimeDetailData> items;
	private Context context;
	/**
	 * Page width in pixels, used both for the page itself and as the width of the content image.
	 */
	private int itemWidth;

	public MyTimeDetailAdapter(Context context, int itemWidth) {
		this.context = context;
		this.items = new ArrayList<MyTimeDetailData>();
		this.itemWidth = itemWidth;
	}

	/**
	 * Replaces the list by reference, so notifyDataSetChanged is needed before the Gallery shows
	 * the new items.
	 */
	public void setItems(ArrayList<MyTimeDetailData> items) {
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
					R.layout.my_time_mecdetail_item, null);
			holder = new ViewHolder();
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.iv_icon);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.eventLabelView = (TextView) convertView.findViewById(R.id.tv_text1);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title1);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.tv_des);
			holder.time1View = (TextView) convertView.findViewById(R.id.tv_time1);
			holder.countView = (TextView) convertView.findViewById(R.id.tv_count);
			holder.contentImageView = (ImageView) convertView
					.findViewById(R.id.iv_content);
			// Each page is fixed to itemWidth wide and takes the full Gallery height.
			convertView.setLayoutParams(new Gallery.LayoutParams(itemWidth, Gallery.LayoutParams.MATCH_PARENT));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Codes 1, 2 and 3 each set an icon background and a matching label string from resources.
		switch (items.get(position).ecode) {
		case 1:// 生病
			holder.imageView.setBackgroundResource(R.drawable.my_time_pub_shengbing);
			holder.eventLabelView.setText(context.getResources().getString(R.string.my_time_shengbingshijian));
			break;
		case 2:// 服药
			holder.imageView.setBackgroundResource(R.drawable.my_time_pub_yao);
			holder.eventLabelView.setText(context.getResources().getString(R.string.my_time_yongyaoshijian));
			break;
		case 3:// 注射
			holder.imageView.setBackgroundResource(R.drawable.my_time_pub_yimiao);
			holder.eventLabelView.setText(context.getResources().getString(R.string.my_time_zhusheshijian));
			break;
		}
		// The counter is one-based, so position 0 of 5 items reads " < 1 / 5 >".
		holder.countView.setText(" < "+(position+1)+" / "+items.size()+" >");
		
		holder.nameView.setText(items.get(position).name);
		// realtime is shown as a date and ctime as a date with a time, both formatted through
		// DateUtils.
		holder.timeView.setText(DateUtils.formatDate(items.get(position).realtime));
		holder.time1View.setText(DateUtils.formatDateTime(items.get(position).ctime));
		holder.titleView.setText(items.get(position).title);
		holder.contentView.setText(items.get(position).content);
		// pics must be non-null; an empty list hides the image view.
		if (items.get(position).pics.size() > 0) {
			// A zero width or height would give a meaningless ratio or a division by zero, so the
			// image gets a square of itemWidth instead.
			if (items.get(position).pics.get(0).width == 0 || items.get(position).pics.get(0).height == 0) {
				holder.contentImageView.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemWidth));
			}else{
				// The height keeps the picture's aspect ratio. With itemWidth 600 and a picture
				// 800 wide and 400 high, the height is 600 * 400 / 800 = 300. Multiplying before
				// dividing keeps integer precision.
				holder.contentImageView.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemWidth*items.get(position).pics.get(0).height/items.get(position).pics.get(0).width));
			}
			holder.contentImageView.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(
					items.get(position).pics.get(0).path,
					holder.contentImageView);
		} else {
			holder.contentImageView.setVisibility(View.GONE);
		}
		return convertView;
	}

	static final class ViewHolder {
		TextView nameView, eventLabelView, timeView, titleView,
				contentView, time1View, countView;
		ImageView imageView;
		ImageView contentImageView;

	}
}
