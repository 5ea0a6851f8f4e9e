/*
 * Shows a list of experts. createView inflates one row and caches its child views in a ViewHolder
 * stored as the view's tag, and bindView fills those cached views from an Expert for each
 * position. The list goes to ViewHolderAdapter, and every item reaching bindView must be an
 * Expert, or the cast fails.
 */
package com.jalnotia.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.adapter.ViewHolderAdapter;
import com.jalnotia.response.main.Expert;

import java.util.List;

public final class ExpertAdapter extends ViewHolderAdapter {

	public ExpertAdapter(Context context, List datas) {
		super(context, datas);
	}

	@Override
	protected View createView(ViewGroup parent) {
		View layout = inflateView(R.layout.item_allexpert_fragment, parent);
		ViewHolder holder = new ViewHolder();
		holder.rootView = layout.findViewById(R.id.rl_root);
		holder.headImage = (ImageView) layout.findViewById(R.id.iv_head);
		holder.nameView = (TextView) layout.findViewById(R.id.tv_name);
		holder.addressView = (TextView) layout.findViewById(R.id.tv_address);
		holder.goodAtView = (TextView) layout.findViewById(R.id.tv_goodat);
		holder.answerCountView = (TextView) layout.findViewById(R.id.tv_answercount);
		holder.goodRateView = (TextView) layout.findViewById(R.id.tv_goodrate);
		layout.setTag(holder);
		return layout;
	}

	@Override
	protected void bindView(View view, Context context, Object data, int position) {
		Expert expert = (Expert) data;

		// The holder was attached in createView, so this view must have been created by this
		// adapter.
		ViewHolder holder = (ViewHolder) view.getTag();

		ImageLoader.getInstance().displayImage(expert.icon, holder.headImage);

		// Name and level are joined by a hyphen.
		holder.nameView.setText(expert.name + "-" + expert.leveldesc);

		// expert.stat must be set, since both counters read from it.
		holder.answerCountView.setText(String.valueOf(expert.stat.topicnum));

		// The concatenation happens first, so a praiserate of 98 shows as 98%.
		holder.goodRateView.setText(String.valueOf(expert.stat.praiserate + "%"));

		holder.goodAtView.setText("擅长: " + expert.skills);

		// The store name fills the address view.
		holder.addressView.setText(expert.storename);
	}

	final class ViewHolder {
		View rootView;
		ImageView headImage;
		TextView nameView;
		TextView addressView;
		TextView goodAtView;
		TextView answerCountView;
		TextView goodRateView;
	}
}
