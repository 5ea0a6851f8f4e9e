/*
 * Binds video posts into the same topic cell layout and TopicCellHolder the topic lists use,
 * reading the post's fields directly. Each bind sets the text (title, else content), the author's
 * name or an empty line when there is no creator, and the first picture's spath as the cover, then
 * attaches a VideoCellClickListener whose tap comes back to onCellClick with the bound position.
 */
package com.jalnotia.adapter.video;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.extras.recyclerview.BaseRecyclerAdapter;
import com.jalnotia.R;
import com.jalnotia.adapter.together.TopicCellHolder;
import com.jalnotia.response.main.TieziAddData1;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 视频帖子的格子：封面、文字和作者。点一项交给 OnRecyclerViewListener。
 */
public final class VideoGridAdapter extends BaseRecyclerAdapter<TieziAddData1> {

	private final String picLoadTag;

	public VideoGridAdapter(Context context, List<TieziAddData1> list, String picLoadTag) {
		super(context, list);
		this.picLoadTag = picLoadTag;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new TopicCellHolder(LayoutInflater.from(context).inflate(R.layout.ui_topic_cell, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		TopicCellHolder holder = (TopicCellHolder) viewHolder;
		TieziAddData1 item = itemLists.get(position);
		holder.text.setText(!TextUtils.isEmpty(item.title) ? item.title : item.content);
		holder.info.setText(item.creater == null ? "" : item.creater.getName());
		// No pictures, or a null list, gives a null cover.
		String cover = item.pics != null && !item.pics.isEmpty() ? item.pics.get(0).spath : null;
		ImageLoader.getInstance().displayImage(cover, holder.pic);
		holder.itemView.setOnClickListener(new VideoCellClickListener(this, position));
	}

	final void onCellClick(int position) {
		// Taps are dropped until a listener is set.
		if (onRecyclerViewListener != null) {
			onRecyclerViewListener.onItemClick(position);
		}
	}
}
