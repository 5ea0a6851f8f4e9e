/*
 * Lists comments on an expert. createView caches the row's child views in a static ViewHolder set
 * as the tag, and bindView fills them from an ExpertComment. From the rate, bindView picks the
 * satisfaction image and a fallback comment text. The first row is styled differently from the
 * others, and all times are formatted with DateUtils.formatDateTime.
 */
package com.jalnotia.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.adapter.ViewHolderAdapter;
import com.jalnotia.response.main.ExpertComment;
import com.jalnotia.utils.common.DateUtils;

import java.util.List;

public final class ExpertCommentAdapter extends ViewHolderAdapter {

	public ExpertCommentAdapter(Context context, List datas) {
		super(context, datas);
	}

	@Override
	protected View createView(ViewGroup parent) {
		View layout = inflateView(R.layout.item_expertpersonalcenter, parent);
		ViewHolder holder = new ViewHolder();
		holder.satisfactionImage = (ImageView) layout.findViewById(R.id.iv_satisfaction);
		holder.newestView = (TextView) layout.findViewById(R.id.tv_newest);
		holder.timeView = (TextView) layout.findViewById(R.id.tv_time);
		holder.timeView2 = (TextView) layout.findViewById(R.id.tv_time2);
		holder.contentView = (TextView) layout.findViewById(R.id.tv_content);
		holder.nameView = (TextView) layout.findViewById(R.id.tv_name);
		holder.commentView = (TextView) layout.findViewById(R.id.tv_comment);
		layout.setTag(holder);
		return layout;
	}

	@Override
	protected void bindView(View view, Context context, Object data, int position) {
		ExpertComment expertComment = (ExpertComment) data;

		ViewHolder holder = (ViewHolder) view.getTag();
		// Only position 0 shows the newest label together with the first time view; every other
		// row uses the second time view. Both branches set all three visibilities, because a
		// recycled row may have been shown at either kind of position.
		if (position == 0) {
			holder.newestView.setVisibility(View.VISIBLE);
			holder.timeView.setVisibility(View.VISIBLE);
			holder.timeView2.setVisibility(View.GONE);
			holder.timeView.setText(DateUtils.formatDateTime(expertComment.ctime));
		} else {
			holder.newestView.setVisibility(View.GONE);
			holder.timeView.setVisibility(View.GONE);
			holder.timeView2.setVisibility(View.VISIBLE);
			holder.timeView2.setText(DateUtils.formatDateTime(expertComment.ctime));
		}
		holder.nameView.setText(expertComment.username);
		holder.contentView.setText(expertComment.questioncontent);
		// The written description is set first. Below, it is replaced by a stock string only when
		// it is empty.
		holder.commentView.setText(expertComment.ratedesc);
		// Rates 10, 30 and 50 each pick their own image and fallback string. For any other rate,
		// neither the image nor the fallback is set, so a recycled row keeps its earlier image.
		if (expertComment.rate == 10) {
			holder.satisfactionImage.setImageResource(R.drawable.expertcenter_btn_displeased);
			if (TextUtils.isEmpty(expertComment.ratedesc)) {
				holder.commentView.setText(context.getString(R.string.expertcenter_badcomment));
			}
		} else if (expertComment.rate == 30) {
			holder.satisfactionImage.setImageResource(R.drawable.expertcenter_btn_pleased);
			if (TextUtils.isEmpty(expertComment.ratedesc)) {
				holder.commentView.setText(context.getString(R.string.expertcenter_middlecomment));
			}
		} else if (expertComment.rate == 50) {
			holder.satisfactionImage.setImageResource(R.drawable.expertcenter_btn_verypleased);
			if (TextUtils.isEmpty(expertComment.ratedesc)) {
				holder.commentView.setText(context.getString(R.string.expertcenter_goodcomment));
			}
		}
	}

	final static class ViewHolder {
		ImageView satisfactionImage;
		TextView newestView;
		TextView timeView;
		TextView timeView2;
		TextView contentView;
		TextView nameView;
		TextView commentView;
	}
}
