/*
 * Feeds a brand choice list from a list of brands and a parallel list of index letters, both set
 * together by setData. getView reuses or inflates a row, shows a selection mark for brands flagged
 * as chosen, and shows a letter header where the spill value changes. It binds the brand name with
 * a BrandItemClickListener that reports the position to the listener from setListener.
 * getPositionForSection finds a letter's index by scanning the letters list.
 */
package com.jalnotia.adapter.mall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.mall.MallBrand;

import java.util.ArrayList;

public final class MallBrandAdapter extends BaseAdapter implements SectionIndexer {
	private ArrayList<String> letters;
	private Context context;
	private ArrayList<MallBrand> brands;

	public MallBrandAdapter(Context context) {
		this.context = context;
		this.brands = new ArrayList<MallBrand>();
	}
	/**
	 * Read by BrandItemClickListener when a name is tapped; while it is null, taps are ignored.
	 */
	ItemClickListener listener;
	public void setListener(ItemClickListener listener){
		this.listener = listener;
	}

	public void setData(ArrayList<MallBrand> brands,
						ArrayList<String> letterList) {
		this.brands = brands;
		this.letters = letterList;
	}

	@Override
	public int getCount() {
		return brands.size();
	}

	@Override
	public Object getItem(int position) {
		return brands.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getPositionForSection(int section) {
		// Returns the first index whose letter starts with the section character, e.g. section 'B'
		// with letters [A, B] gives 1, or -1 when none matches; letters is null until setData
		// runs.
		for (int i = 0; i < letters.size(); i++) {
			if (letters.get(i).charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		return 0;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BrandViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.mall_brand_choice_item, null);
			holder = new BrandViewHolder();
			holder.logo = (TextView) convertView.findViewById(R.id.tv_logo);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.choice = convertView.findViewById(R.id.v_choice);
			convertView.setTag(holder);
		} else {
			holder = (BrandViewHolder) convertView.getTag();
		}
		// INVISIBLE keeps the mark's space in the row when the brand is not chosen, unlike GONE.
		if(brands.get(position).isChoice){
			holder.choice.setVisibility(View.VISIBLE);
		}else{
			holder.choice.setVisibility(View.INVISIBLE);
		}
		// The first row always shows its own spill as a header; later rows show one only when
		// their spill and the previous row's are both non-null and differ.
		if (position == 0) {
			holder.logo.setVisibility(View.VISIBLE);
			holder.logo.setText(brands.get(position).spill);
		} else {
			if (brands.get(position).spill != null && 
					brands.get(position - 1).spill != null &&
					!brands.get(position).spill.equals(brands
							.get(position - 1).spill)) {
				holder.logo.setVisibility(View.VISIBLE);
				holder.logo.setText(brands.get(position).spill);
			} else {
				holder.logo.setVisibility(View.GONE);
			}
		}
		holder.name.setText(brands.get(position).cname);
		// A fresh listener per bind keeps a recycled row reporting its current position.
		holder.name.setOnClickListener(new BrandItemClickListener(this, position));
		return convertView;
	}

	static final class BrandViewHolder {
		TextView logo;
		TextView name;
		View choice;
	}
}
