/*
 * Lays out shop items three to a row: getCount rounds the item count up to whole rows, and getView
 * fills row r from items 3r, 3r+1 and 3r+2, blanking slots past the end. A header band appears
 * above the first row when its first item has level 5 or more, and above a later row when its
 * first item's level differs from the previous row's first item. Filled slots get click listeners
 * that report that item's id to itemListener.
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
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.shop.ShopListItem;

import java.util.ArrayList;

/**
 * 喵币首页列表适配器
 *
 */
public final class ShopGridAdapter extends BaseAdapter
{
	
	private Context context;
	/**
	 * Package-visible so the slot click listeners can read items and itemListener at click time.
	 */
	ArrayList<ShopListItem> items;
	ItemClickListener itemListener;
	
	public ShopGridAdapter(Context c)
	{
		this.context = c;
		items = new ArrayList<ShopListItem>();
	}
	
	public void setItemListener(ItemClickListener itemListener)
	{
		this.itemListener = itemListener;
	}
	
	public void setItems(ArrayList<ShopListItem> items)
	{
		// Replaces the list by reference without notifying; the row count comes from it on the
		// next getCount.
		this.items = items;
	}
	
	@Override
	public int getCount()
	{
		// Ceiling of size / 3: 7 items give 7 / 3 + 1 = 3 rows, 6 items give 2, and an empty list
		// gives 0.
		return items.size() % 3 == 0 ? items.size() / 3 : items.size() / 3 + 1;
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
		ShopGridViewHolder holder;
		if (null == view)
		{
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.shop_list_main_item, null);
			holder = new ShopGridViewHolder();
			holder.image1 = (ImageView) view.findViewById(R.id.iv_content1);
			holder.image2 = (ImageView) view.findViewById(R.id.iv_content2);
			holder.image3 = (ImageView) view.findViewById(R.id.iv_content3);
			holder.desc1Layout = view.findViewById(R.id.ll_des1);
			holder.desc2Layout = view.findViewById(R.id.ll_des2);
			holder.desc3Layout = view.findViewById(R.id.ll_des3);
			holder.topLayout = view.findViewById(R.id.ll_top);
			holder.top1Text = (TextView) view.findViewById(R.id.tv_top1);
			holder.top2Text = (TextView) view.findViewById(R.id.tv_top2);
			holder.coin1Text = (TextView) view.findViewById(R.id.tv_coin1);
			holder.name1Text = (TextView) view.findViewById(R.id.tv_name1);
			holder.coin2Text = (TextView) view.findViewById(R.id.tv_coin2);
			holder.name2Text = (TextView) view.findViewById(R.id.tv_name2);
			holder.coin3Text = (TextView) view.findViewById(R.id.tv_coin3);
			holder.name3Text = (TextView) view.findViewById(R.id.tv_name3);
			view.setTag(holder);
		} else
		{
			holder = (ShopGridViewHolder) view.getTag();
		}
		// Row r fills slot one only when item 3r exists. With 7 items, row 2 holds item 6 and
		// leaves slots two and three empty.
		if (items.size() > position * 3)
		{
			// Example for the header: levels 5,5,5 then 3,3,3 give row 0 the two-line header and
			// row 1 the title-only header, because level 3 differs from level 5. A first row whose
			// first item is below level 5 gets no header.
			if (position == 0 && items.get(position * 3).level >= 5)
			{
				holder.topLayout.setVisibility(View.VISIBLE);
				holder.top2Text.setVisibility(View.VISIBLE);
				holder.top1Text.setText(context.getString(R.string.grow_shop_lv4_title));
				holder.top2Text.setText(context.getString(R.string.grow_shop_lv4_content));
			}else if(position>0&&items.get(position * 3).level!=items.get((position-1) * 3).level){
				holder.topLayout.setVisibility(View.VISIBLE);
				holder.top2Text.setVisibility(View.GONE);
				holder.top1Text.setText(context.getString(R.string.grow_shop_normal_title));
			}
			else
			{
				holder.topLayout.setVisibility(View.GONE);
			}
			ImageLoader.getInstance().displayImage(items.get(position * 3).icon, holder.image1);
			holder.coin1Text.setText(items.get(position * 3).price + "");
			holder.name1Text.setText(items.get(position * 3).title);
			// Listeners capture the row position, not the item, and compute index 3r, 3r+1 or 3r+2
			// when clicked, so they read whatever list is current at that moment.
			holder.desc1Layout.setOnClickListener(new ShopItemTextClickListener(this, position));
			holder.image1.setOnClickListener(new ShopItemImageClickListener(this, position));
		}
		if (items.size() > position * 3 + 1)
		{
			ImageLoader.getInstance().displayImage(items.get(position * 3 + 1).icon, holder.image2);
			holder.coin2Text.setText(items.get(position * 3 + 1).price + "");
			holder.name2Text.setText(items.get(position * 3 + 1).title);
			holder.desc2Layout.setOnClickListener(new ShopSecondTextClickListener(this, position));
			holder.image2.setOnClickListener(new ShopSecondImageClickListener(this, position));
		} else
		{
			// A recycled row may still show an earlier row's second item. Its pending image load
			// is cancelled, and the image, texts and listeners are cleared.
			ImageLoader.getInstance().cancelDisplayTask(holder.image2);
			holder.image2.setImageDrawable(null);
			holder.coin2Text.setText("");
			holder.name2Text.setText("");
			holder.desc2Layout.setOnClickListener(null);
			holder.image2.setOnClickListener(null);
		}
		if (items.size() > position * 3 + 2)
		{
			ImageLoader.getInstance().displayImage(items.get(position * 3 + 2).icon, holder.image3);
			holder.coin3Text.setText(items.get(position * 3 + 2).price + "");
			holder.name3Text.setText(items.get(position * 3 + 2).title);
			holder.desc3Layout.setOnClickListener(new ShopThirdTextClickListener(this, position));
			holder.image3.setOnClickListener(new ShopThirdImageClickListener(this, position));
		} else
		{
			// Same clearing for the third slot when item 3r+2 does not exist.
			ImageLoader.getInstance().cancelDisplayTask(holder.image3);
			holder.image3.setImageDrawable(null);
			holder.coin3Text.setText("");
			holder.name3Text.setText("");
			holder.desc3Layout.setOnClickListener(null);
			holder.image3.setOnClickListener(null);
		}
		return view;
	}
	
	static final class ShopGridViewHolder
	{
		ImageView image1, image2, image3;
		
		View desc1Layout, desc2Layout, desc3Layout;
		View topLayout;
		TextView top1Text, top2Text;
		TextView coin1Text, name1Text, coin2Text, name2Text, coin3Text, name3Text;
		
	}
}
