/*
 * Turns PicInfo items into rows. Each row is built once in createView, where its picture is sized
 * from the width given at construction, and filled per position in bindView.
 */
package com.jalnotia.activity.share;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.adapter.ViewHolderAdapter;
import com.jalnotia.net.response.PicInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One pet up for adoption per row: its picture as wide as the screen, and its text. A tapped row
 * reports its picture to the listener set with setOnItemClickedListener.
 */
final class PetAdapter extends ViewHolderAdapter<PicInfo> {
	/**
	 * This is the pixel width of every picture, and each picture's height is derived from it.
	 */
	private final int width;
	private View.OnClickListener itemClickedListener;

	PetAdapter(Context context, int width) {
		super(context, new ArrayList<PicInfo>());
		this.width = width;
	}

	final void setList(List<PicInfo> list) {
		items = list;
	}

	final void setOnItemClickedListener(View.OnClickListener listener) {
		itemClickedListener = listener;
	}

	@Override
	protected final View createView(ViewGroup parent) {
		View view = inflateView(R.layout.pet_lingyang_item, parent);
		Holder holder = new Holder();
		holder.picImage = (ImageView) view.findViewById(R.id.iv_pic);
		// The height is three quarters of the width, using integer division. For example, a width
		// of 720 gives 540, and 721 also gives 540.
		holder.picImage.setLayoutParams(new LinearLayout.LayoutParams(width, width * 3 / 4));
		holder.infoText = (TextView) view.findViewById(R.id.tv_info);
		view.setTag(holder);
		return view;
	}

	@Override
	protected final void bindView(View view, Context context, PicInfo pic, int position) {
		Holder holder = (Holder) view.getTag();
		ImageLoader.getInstance().displayImage(pic.path, holder.picImage);
		holder.infoText.setText(pic.info);
		// The picture is tagged on the row itself so the listener can read it from the tapped
		// view. It is re-set at each bind because rows are recycled.
		view.setTag(R.id.tag_comment, pic);
		view.setOnClickListener(itemClickedListener);
	}

	static final class Holder {
		ImageView picImage;
		TextView infoText;
	}
}
