/*
 * Binds posts into topic cells for a PageAdapter grid: createView inflates the cell and tags it
 * with a TopicCellHolder, and bindView reads that tag back, so every view bound here must come
 * from createView. The text is the title, or the content when the title is empty; the info line
 * shows either the praise count or the author's name, switched by setEventMode.
 */
package com.jalnotia.adapter.together;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalnotia.R;
import com.jalnotia.adapter.PageAdapter;
import com.jalnotia.response.main.TieziAddData;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 话题、贴纸和活动下的帖子格子：第一张图、文字和作者。活动模式下显示的是作品（按赞数）。
 */
public final class EventAdapter extends PageAdapter<TieziAddData> {

	private final int mode;
	private final Class<? extends Activity> targetActivity;
	private boolean eventMode;

	public EventAdapter(Context context, List<TieziAddData> list, int mode, Class<? extends Activity> targetActivity) {
		super(context, list);
		this.mode = mode;
		this.targetActivity = targetActivity;
	}

	/** 活动的作品：显示赞数而不是作者 */
	public void setEventMode(boolean eventMode) {
		this.eventMode = eventMode;
		// Rebinds the visible cells so the info line switches at once.
		notifyDataSetChanged();
	}

	@Override
	protected View createView(ViewGroup parent) {
		View v = inflateView(R.layout.ui_topic_cell, parent);
		v.setTag(new TopicCellHolder(v));
		return v;
	}

	@Override
	protected void bindView(View view, Context context, TieziAddData item, int position) {
		TopicCellHolder holder = (TopicCellHolder) view.getTag();
		String text = !TextUtils.isEmpty(item.getTitle()) ? item.getTitle() : item.getContent();
		holder.text.setText(text);
		if (eventMode) {
			holder.info.setText(context.getString(R.string.ui_praise_count, item.prisenum));
		} else {
			holder.info.setText(item.getCreater() == null ? "" : item.getCreater().getName());
		}
		// Takes the first picture's spath, or null when the post has no pictures or a null list.
		String pic = item.getPics() != null && !item.getPics().isEmpty() ? item.getPics().get(0).spath : null;
		ImageLoader.getInstance().displayImage(pic, holder.pic);
	}
}
