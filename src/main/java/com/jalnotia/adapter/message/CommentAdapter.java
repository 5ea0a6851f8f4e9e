/*
 * Comment list adapter built on ViewHolderAdapter. createView inflates a row and caches its
 * children in a holder, and bindView fills that holder from a MsgInfo. The reply, detail and
 * delete controls each get a listener holding this adapter and the row position. On click, that
 * listener reports action code 1, 2 or 3 through commentListener, if one is set.
 */
package com.jalnotia.adapter.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.adapter.ViewHolderAdapter;
import com.jalnotia.listener.CommentActionListener;
import com.jalnotia.response.main.MsgInfo;
import com.jalnotia.utils.common.DateUtils;

import java.util.List;

public final class CommentAdapter extends ViewHolderAdapter {
	/**
	 * Read at click time by the three comment click listeners, so it may be set or replaced after
	 * binding.
	 */
	CommentActionListener commentListener;

	public void setCommentListener(CommentActionListener commentListener) {
		this.commentListener = commentListener;
	}

	public CommentAdapter(Context context, List list) {
		super(context, list);
	}

	@Override
	protected View createView(ViewGroup parent) {
		View view = inflateView(R.layout.comment_item, parent);

		CommentViewHolder holder = new CommentViewHolder();
		holder.verifiedIcon = view.findViewById(R.id.iv_jia_v);
		holder.dividerView = view.findViewById(R.id.v_view);
		holder.nameText = (TextView) view.findViewById(R.id.tv_name);
		holder.avatar = (ImageView) view.findViewById(R.id.iv_head);
		holder.contentImage = (ImageView) view.findViewById(R.id.iv_content);
		holder.contentText = ((TextView) view.findViewById(R.id.tv_text1));
		holder.timeText = ((TextView) view.findViewById(R.id.tv_text2));
		holder.floatLayout = view.findViewById(R.id.ll_float);
		holder.replyView = view.findViewById(R.id.tv_reply);
		holder.detailView = view.findViewById(R.id.tv_detail);
		holder.deleteView = view.findViewById(R.id.iv_del);
		view.setTag(holder);
		return view;
	}

	@Override
	protected void bindView(View view, Context context, Object obj, final int position) {
		MsgInfo info = (MsgInfo) obj;
		CommentViewHolder holder = (CommentViewHolder) view.getTag();
		// A wtype above 1 shows the badge icon; for example, wtype 2 shows it and wtype 1 hides
		// it.
		if (info.wtype > 1) {
			holder.verifiedIcon.setVisibility(View.VISIBLE);
		} else {
			holder.verifiedIcon.setVisibility(View.GONE);
		}
		// INVISIBLE rather than GONE keeps the divider's space, so row height does not change with
		// status.
		if (info.status == 1) {
			holder.dividerView.setVisibility(View.INVISIBLE);
		} else {
			holder.dividerView.setVisibility(View.VISIBLE);
		}
		if (info.isQuickReply) {
			holder.floatLayout.setVisibility(View.VISIBLE);
		} else {
			holder.floatLayout.setVisibility(View.GONE);
		}
		// New listeners are made on every bind, so a recycled row reports its current position,
		// not the one it first held.
		holder.replyView.setOnClickListener(new CommentReplyClickListener(this, position));
		holder.detailView.setOnClickListener(new CommentDetailClickListener(this, position));
		holder.deleteView.setOnClickListener(new CommentDeleteClickListener(this, position));
		// Appending "" turns a null name into the text "null" rather than passing null to setText.
		holder.nameText.setText(info.mName + "");
		// createTime must be a numeric string of milliseconds; null or non-digits make
		// Long.parseLong throw NumberFormatException.
		holder.timeText.setText(DateUtils.formatDateTime(Long.parseLong(info.createTime)));
		holder.contentText.setText(info.content);
		// Both null and an empty URL hide the picture, so a recycled row never keeps an earlier
		// image visible.
		if (info.picUrl != null && !"".equals(info.picUrl)) {
			holder.contentImage.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(info.picUrl, holder.contentImage);
		} else {
			holder.contentImage.setVisibility(View.GONE);
		}
		ImageLoader.getInstance().displayImage(info.mIcon, holder.avatar);
	}

	static final class CommentViewHolder {
		View floatLayout;
		View replyView;
		View detailView;
		View deleteView;
		View verifiedIcon;
		View dividerView;
		TextView nameText;
		ImageView avatar;
		ImageView contentImage;
		TextView contentText, timeText;
	}

}
