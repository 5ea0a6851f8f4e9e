/*
 * Binds topic posts into RecyclerView cells and routes taps back through the inherited
 * onRecyclerViewListener. Each bind attaches a CellClickListener holding this adapter and the
 * bound position; its tap calls onCellClick, which forwards the position only when a listener has
 * been set. setup switches rankMode, stores the other two values, then rebinds every cell.
 */
package com.jalnotia.adapter.together;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.extras.recyclerview.BaseRecyclerAdapter;
import com.jalnotia.R;
import com.jalnotia.response.main.TieziAddData;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 话题下的帖子：第一张图、文字和作者（排行模式下是名次和赞数）。点一项交给 OnRecyclerViewListener。
 */
public final class TogetherAdapter extends BaseRecyclerAdapter<TieziAddData> {

	private boolean rankMode;
	private Class<?> returnActivity;
	private String picLoadTag;

	public TogetherAdapter(Activity context, List<TieziAddData> list, String picLoadTag) {
		super(context, list);
		this.picLoadTag = picLoadTag;
	}

	/** rankMode 显示名次和赞数；returnActivity 是看完帖子后回到的页面 */
	public void setup(boolean rankMode, Class<?> returnActivity, String picLoadTag) {
		this.rankMode = rankMode;
		this.returnActivity = returnActivity;
		this.picLoadTag = picLoadTag;
		notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new TopicCellHolder(LayoutInflater.from(context).inflate(R.layout.ui_topic_cell, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
		TopicCellHolder holder = (TopicCellHolder) viewHolder;
		TieziAddData item = itemLists.get(position);
		holder.text.setText(!TextUtils.isEmpty(item.getTitle()) ? item.getTitle() : item.getContent());
		if (rankMode) {
			// Rank mode prefixes a 1-based place: position 0 shows "1.  " followed by the
			// formatted praise count.
			holder.info.setText((position + 1) + ".  " + context.getString(R.string.ui_praise_count, item.prisenum));
		} else {
			holder.info.setText(item.getCreater() == null ? "" : item.getCreater().getName());
		}
		String pic = item.getPics() != null && !item.getPics().isEmpty() ? item.getPics().get(0).spath : null;
		ImageLoader.getInstance().displayImage(pic, holder.pic);
		// The position is fixed at bind time, so a tap reports the index the cell was last bound
		// to.
		holder.itemView.setOnClickListener(new CellClickListener(this, position));
	}

	final void onCellClick(int position) {
		// Taps are dropped while no listener is set.
		if (onRecyclerViewListener != null) {
			onRecyclerViewListener.onItemClick(position);
		}
	}
}
