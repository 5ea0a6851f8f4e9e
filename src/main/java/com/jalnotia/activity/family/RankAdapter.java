/*
 * Turns a list of FamilyInfo objects into rank rows. setRankList swaps in the list, and the
 * BaseAdapter count and item methods read it. getView fills a recycled or newly inflated row from
 * the entry at its position.
 */
package com.jalnotia.activity.family;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.net.response.FamilyInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a family rank list: place, icon, name and the popularity, IQ and worth figures the
 * sort tabs order by. Empty until setRankList.
 */
final class RankAdapter extends BaseAdapter {

	private final Context context;
	/**
	 * The list is raw, and getView casts each element to FamilyInfo, so any other element type
	 * fails there with a ClassCastException.
	 */
	private List rankList = new ArrayList();

	RankAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Stores the given list itself, not a copy; null must not be passed because getCount calls
	 * size on it.
	 */
	final void setRankList(List rankList) {
		this.rankList = rankList;
	}

	@Override
	public int getCount() {
		return rankList.size();
	}

	@Override
	public Object getItem(int position) {
		return rankList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.family_rank_item, parent, false);
		}
		// The place is the position plus one: the entry at index 0 shows 1, the one at index 9
		// shows 10.
		FamilyInfo family = (FamilyInfo) rankList.get(position);
		((TextView) convertView.findViewById(R.id.tv_order)).setText(String.valueOf(position + 1));
		((TextView) convertView.findViewById(R.id.tv_name)).setText(family.name);
		((TextView) convertView.findViewById(R.id.tv_des)).setText(context.getString(R.string.family_rank_figures,
				family.popular, family.iq, family.worth));
		// The icon goes through the shared ImageLoader instance, keyed by the family's icon
		// address.
		ImageLoader.getInstance().displayImage(family.icon, (ImageView) convertView.findViewById(R.id.iv_icon));
		return convertView;
	}
}
