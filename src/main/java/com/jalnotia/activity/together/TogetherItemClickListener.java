package com.jalnotia.activity.together;

import android.os.Bundle;

import com.handmark.pulltorefresh.library.extras.recyclerview.BaseRecyclerAdapter;
import com.jalnotia.activity.group.TieziDetailActivity;
import com.jalnotia.response.main.TieziAddData;

/**
 * 话题、贴纸、活动页的作品格子点击：打开作品详情
 */
final class TogetherItemClickListener implements BaseRecyclerAdapter.OnRecyclerViewListener {
	final HuaTiTogetherActivity activity;

	TogetherItemClickListener(HuaTiTogetherActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(int position) {
		// The same bundle as TogetherAllFragment's cells: the post's id, as the post detail reads it.
		Bundle bundle = new Bundle();
		bundle.putInt("topicId", activity.pageData.getList().get(position).id);
		activity.qStartActivity(TieziDetailActivity.class, bundle);
	}
}
