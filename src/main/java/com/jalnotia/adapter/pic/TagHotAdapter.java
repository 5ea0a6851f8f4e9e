/*
 * List adapter for PicTagItem rows, each showing the tag's icon, its title and a picture count.
 * getView recycles rows through a TagHotViewHolder kept in the view tag. The icon is loaded
 * asynchronously by the shared ImageLoader.
 */
package com.jalnotia.adapter.pic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.response.shareoptimize.PicTagItem;

import java.util.ArrayList;

/**
 * 全部话题适配器
 *
 */
public final class TagHotAdapter extends BaseAdapter
{
	
	private Context context;
	private ArrayList<PicTagItem> tags;
	
	public TagHotAdapter(Context c)
	{
		this.context = c;
		tags = new ArrayList<PicTagItem>();
	}
	
	public void setTags(ArrayList<PicTagItem> tags)
	{
		// Keeps the caller's list itself rather than a copy, and does not call
		// notifyDataSetChanged.
		this.tags = tags;
	}
	
	@Override
	public int getCount()
	{
		return tags.size();
	}
	
	@Override
	public Object getItem(int i)
	{
		return tags.get(i);
	}
	
	@Override
	public long getItemId(int i)
	{
		return i;
	}
	
	@Override
	public View getView(final int position, View view, ViewGroup parent)
	{
		TagHotViewHolder holder;
		// A null view means no recycled row is available, so the layout is inflated and its
		// children are looked up once and cached in the holder.
		if (null == view)
		{
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.tag_hot_item, null);
			holder = new TagHotViewHolder();
			holder.icon = (ImageView) view.findViewById(R.id.iv_head);
			holder.titleView = (TextView) view.findViewById(R.id.tv_title);
			holder.descView = (TextView) view.findViewById(R.id.tv_des);
			view.setTag(holder);
		} else
		{
			holder = (TagHotViewHolder) view.getTag();
		}
		ImageLoader.getInstance().displayImage(tags .get(position).icon, holder.icon);
		holder.titleView.setText(tags.get(position).title);
		// The count text is the picnum value appended to a fixed label.
		holder.descView.setText("图片 "+tags.get(position).picnum);
		
		return view;
	}
	
	static final class TagHotViewHolder
	{
		ImageView icon;
		
		TextView titleView;
		
		TextView descView; 
		
		
		
	}
}
