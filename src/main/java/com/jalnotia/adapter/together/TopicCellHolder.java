package com.jalnotia.adapter.together;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotia.R;

/**
 * The views of a topic cell: its first picture, its text and a line of who and how many liked it.
 */
public final class TopicCellHolder extends RecyclerView.ViewHolder {
	public final ImageView pic;
	public final TextView text;
	public final TextView info;

	public TopicCellHolder(View v) {
		super(v);
		pic = (ImageView) v.findViewById(R.id.iv_cell_pic);
		text = (TextView) v.findViewById(R.id.tv_cell_text);
		info = (TextView) v.findViewById(R.id.tv_cell_info);
	}
}
