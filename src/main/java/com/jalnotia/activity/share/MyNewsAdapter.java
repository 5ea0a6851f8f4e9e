/*
 * Builds each row's child lookups once in createView and keeps them in a Holder. bindView then
 * reuses them for each position. The listeners set beforehand are attached at every bind.
 */
package com.jalnotia.activity.share;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.adapter.ViewHolderAdapter;
import com.jalnotia.net.response.MyNew;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own news, one photo per row with its text and time, and a delete button. The photo
 * and the button carry their news under R.id.tag_comment for the item and action listeners.
 */
final class MyNewsAdapter extends ViewHolderAdapter<MyNew> {
	/**
	 * This listener is applied only in bindView, so setting it after rows are shown reaches them
	 * only when they are bound again.
	 */
	private View.OnClickListener itemClickListener;
	private View.OnClickListener actionListener;

	MyNewsAdapter(Context context) {
		super(context, new ArrayList<MyNew>());
	}

	final void setData(List<MyNew> list) {
		// The list is swapped by reference and notifyDataSetChanged is not called here, so the
		// caller must do it.
		items = list;
	}

	final void setItemClickListener(View.OnClickListener listener) {
		itemClickListener = listener;
	}

	final void setActionListener(View.OnClickListener listener) {
		actionListener = listener;
	}

	@Override
	protected final View createView(ViewGroup parent) {
		View view = inflateView(R.layout.my_news_item, parent);
		Holder holder = new Holder();
		holder.picImage = (ImageView) view.findViewById(R.id.iv_pic);
		holder.infoText = (TextView) view.findViewById(R.id.tv_info);
		holder.timeText = (TextView) view.findViewById(R.id.tv_time);
		holder.deleteButton = view.findViewById(R.id.tv_delete);
		// The Holder is the row's plain tag. The news goes on the children under a keyed tag, so
		// the two don't clash.
		view.setTag(holder);
		return view;
	}

	@Override
	protected final void bindView(View view, Context context, MyNew news, int position) {
		Holder holder = (Holder) view.getTag();
		ImageLoader.getInstance().displayImage(news.picPath, holder.picImage);
		holder.infoText.setText(news.picInfo);
		holder.timeText.setText(news.strCreateTime);
		// The tag is re-set at each bind because a recycled row would otherwise still carry the
		// news of the row it showed before.
		holder.picImage.setTag(R.id.tag_comment, news);
		holder.picImage.setOnClickListener(itemClickListener);
		holder.deleteButton.setTag(R.id.tag_comment, news);
		holder.deleteButton.setOnClickListener(actionListener);
	}

	static final class Holder {
		ImageView picImage;
		TextView infoText;
		TextView timeText;
		View deleteButton;
	}
}
