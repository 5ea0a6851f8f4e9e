/*
 * List adapter for ShopMyDuiHuanItem rows. Each row shows the formatted ctime, the icon, unit
 * price with quantity, the title, the total cost, a status text, and expordernum when present.
 * Rows are recycled through a LipinViewHolder stored in the view tag. setItems swaps in the
 * caller's list by reference without notifying the adapter.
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
import com.jalnotia.response.shop.ShopMyDuiHuanItem;
import com.jalnotia.utils.common.DateUtils;

import java.util.ArrayList;

/**
 * 我的礼品适配器
 *
 */
public final class ShopLipinAdapter extends BaseAdapter
{
	
	private Context context;
	private ArrayList<ShopMyDuiHuanItem> items;
	
	public ShopLipinAdapter(Context c)
	{
		this.context = c;
		items = new ArrayList<ShopMyDuiHuanItem>();
	}
	
	public void setItems(ArrayList<ShopMyDuiHuanItem> items)
	{
		this.items = items;
	}
	
	@Override
	public int getCount()
	{
		return items.size();
	}
	
	@Override
	public Object getItem(int i)
	{
		return items.get(i);
	}
	
	@Override
	public long getItemId(int i)
	{
		return i;
	}
	
	@Override
	public View getView(final int position, View view, ViewGroup parent)
	{
		LipinViewHolder holder;
		if (null == view)
		{
			LayoutInflater inflater = LayoutInflater.from(context);
			// Inflated with a null parent, so the row is not attached here; the list attaches the
			// returned view itself.
			view = inflater.inflate(R.layout.shop_my_lipin_item, null);
			holder = new LipinViewHolder();
			holder.timeView = (TextView) view.findViewById(R.id.tv_time);
			holder.coinView = (TextView) view.findViewById(R.id.tv_coin);
			holder.nameView = (TextView) view.findViewById(R.id.tv_name);
			holder.totalCoinView = (TextView) view.findViewById(R.id.tv_coin_all);
			holder.stateView = (TextView) view.findViewById(R.id.tv_state);
			holder.contactView = (TextView) view.findViewById(R.id.tv_contact);
			holder.contentImage = (ImageView) view.findViewById(R.id.iv_content);
			view.setTag(holder);
		} else
		{
			holder = (LipinViewHolder) view.getTag();
		}
		holder.timeView.setText(DateUtils.formatDateTime(items.get(position).ctime));
		ImageLoader.getInstance().displayImage(items.get(position).icon, holder.contentImage);
		// shop_count is a format string filled with price, then num, in that order.
		holder.coinView.setText(String.format(context.getString(R.string.shop_count),items.get(position).price,items.get(position).num));
		holder.nameView.setText(items.get(position).title);
		// The total is price times num computed as ints, so price 30 and num 4 show 120.
		holder.totalCoinView.setText(items.get(position).price * items.get(position).num + "");
		// Any positive status picks the yes text; zero or a negative value picks the no text.
		if (items.get(position).status > 0)
		{
			holder.stateView.setText(context.getText(R.string.shop_my_status_yes));
		} else
		{
			holder.stateView.setText(context.getText(R.string.shop_my_status_no));
		}
		// The contact line is shown only for a non-null, non-empty expordernum and hidden
		// otherwise, so a recycled row does not keep an earlier row's number.
		if (null != items.get(position).expordernum && !"".equals(items.get(position).expordernum))
		{
			holder.contactView.setVisibility(View.VISIBLE);
			holder.contactView.setText(items.get(position).expordernum);
		} else
		{
			holder.contactView.setVisibility(View.GONE);
		}
		return view;
	}
	
	static final class LipinViewHolder
	{
		TextView timeView, coinView, nameView, totalCoinView, stateView, contactView;
		ImageView contentImage;
	}
}
