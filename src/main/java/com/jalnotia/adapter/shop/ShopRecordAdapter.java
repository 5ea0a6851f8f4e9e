/*
 * Makes a non-empty record list look endless. getCount reports Integer.MAX_VALUE rows, and getView
 * maps each position back into the list with a modulo, so the records repeat in order. Each row
 * shows the user name and icon, a formatted line with the record title, and the record's cover
 * image.
 */
package com.jalnotia.adapter.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.response.shop.ShopRecordItem;

import java.util.ArrayList;

/**
 * 喵币记录适配器
 *
 */
public final class ShopRecordAdapter extends BaseAdapter
{
	
	private Context context;
	private ArrayList<ShopRecordItem> records;
	/**
	 * Cached size of records, starting at 0 and set only in setRecords; zero makes the list report
	 * no rows.
	 */
	private int count;
	
	public ShopRecordAdapter(Context c)
	{
		this.context = c;
		records = new ArrayList<ShopRecordItem>();
	}
	
	public void setRecords(ArrayList<ShopRecordItem> records)
	{
		this.records = records;
		// count follows the list's size at this call; items added to that list later are not
		// counted until setRecords runs again.
		count=records.size();
	}
	
	@Override
	public int getCount()
	{
		// Reporting Integer.MAX_VALUE lets a list scroll far past the real records.
		return count>0?Integer.MAX_VALUE:0;
	}
	
	@Override
	public Object getItem(int i)
	{
		return null;
	}
	
	@Override
	public long getItemId(int i)
	{
		return i;
	}
	
	@Override
	public View getView(final int position, View view, ViewGroup parent)
	{
		RecordViewHolder holder;
		if (null == view)
		{
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.shop_list_bottom_item, null);
			holder = new RecordViewHolder();
			holder.nameView = (TextView) view.findViewById(R.id.tv_name);
			holder.contentView = (TextView) view.findViewById(R.id.tv_content);
			holder.headView = (ImageView) view.findViewById(R.id.iv_head);
			holder.coverView = (ImageView) view.findViewById(R.id.iv_content1);
			view.setTag(holder);
		} else
		{
			holder = (RecordViewHolder) view.getTag();
		}
		// Wraps the position into the list: with 4 records, position 9 shows record 9 % 4 = 1.
		// getCount returns 0 when count is 0, so the list requests no rows then.
		int pos=position%count;
		holder.nameView.setText(records.get(pos).userName);
		holder.contentView.setText(String.format(context.getString(R.string.shop_duihuan_ing), records.get(pos).title));
		ImageLoader.getInstance().displayImage(records.get(pos).userIcon, holder.headView);
		ImageLoader.getInstance().displayImage(records.get(pos).icon, holder.coverView);
		return view;
	}
	
	static final class RecordViewHolder
	{
		TextView nameView;
		
		TextView contentView;
		
		ImageView headView;
		
		ImageView coverView;
	}
}
