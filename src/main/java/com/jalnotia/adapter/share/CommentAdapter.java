/*
 * Binds CommentInfo1 records to comment list rows and forwards taps to one CommentActionListener.
 * createView inflates a row and stores a CommentViewHolder in its tag; bindView reads that tag
 * back, fills the row, and attaches fresh click objects that carry either the comment or its
 * position. Those objects read the adapter's listener field only when tapped, so setListener works
 * whether it is called before or after rows are bound. After collapse, getCount caps the row count
 * at three.
 */
package com.jalnotia.adapter.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.adapter.ViewHolderAdapter;
import com.jalnotia.listener.CommentActionListener;
import com.jalnotia.response.main.CommentInfo1;
import com.jalnotia.utils.common.DateUtils;
import com.jalnotia.utils.common.EmojiUtils;

import java.util.List;

public final class CommentAdapter extends ViewHolderAdapter {

	/**
	 * Caches a row's child views so bindView does no lookups; only rows built by createView carry
	 * one.
	 */
	private static final class CommentViewHolder {

		ImageView avatarView;
		TextView contentView;
		TextView nameView;
		TextView replyNameView;
		TextView replyTextView;
		View root;
		TextView timeView;

		private CommentViewHolder() {
			super();
		}
	}

	public CommentAdapter(Context context, List list) {
		super(context, list);
	}

	public final void collapse() {
		collapsed = true;
	}

	@Override
	protected final void bindView(View view, Context context, Object obj,
			int position) {

		CommentInfo1 info = (CommentInfo1) obj;
		CommentViewHolder holder = (CommentViewHolder) view.getTag();

		holder.nameView.setText(info.nickName);

		// createtime must be numeric text, or parseLong throws. When it is null, the time is
		// cleared so a recycled row drops the old one.
		if (info.createtime != null) {
			String dateTime = DateUtils.formatDateTime(Long
					.parseLong(info.createtime));
			holder.timeView.setText(dateTime);
		} else {
			holder.timeView.setText("");
		}

		holder.contentView.setText(EmojiUtils.expandEmojis(info.content, this.context.getResources()));

		// A positive pcmid marks a reply: the replied-to nickname is shown and taps on it report
		// oriWoId; otherwise both reply views are hidden.
		if (info.pcmid > 0) {
			holder.replyNameView.setVisibility(View.VISIBLE);
			holder.replyTextView.setVisibility(View.VISIBLE);
			holder.replyNameView.setText(info.oriNickName);

			holder.replyNameView
					.setOnClickListener(new ReplyClickListener(this, info));
		} else {
			holder.replyNameView.setVisibility(View.GONE);
			holder.replyTextView.setVisibility(View.GONE);
		}

		ImageLoader.getInstance().displayImage(info.woIconUrl,
				holder.avatarView);

		holder.nameView.setOnClickListener(new AuthorClickListener(this, info));

		holder.avatarView.setOnClickListener(new ContentClickListener(this,
				info));

		// The position is the one passed at bind time; each bind replaces the listeners left on a
		// recycled row.
		holder.root.setOnClickListener(new CommentPositionClickListener(this,
				position));
	}

	@Override
	protected final View createView(ViewGroup viewGroup) {

		// Inflating with a null parent means the layout root's own layout_ attributes are not
		// applied.
		View view = LayoutInflater.from(context).inflate(
				R.layout.comment_list_item, null);
		CommentViewHolder holder = new CommentViewHolder();

		holder.root = view.findViewById(R.id.rl_root);
		holder.nameView = (TextView) view.findViewById(R.id.tv_name);
		holder.replyNameView = (TextView) view.findViewById(R.id.tv_name1);
		holder.replyTextView = (TextView) view.findViewById(R.id.tv_text1);
		holder.timeView = (TextView) view.findViewById(R.id.tv_time);
		holder.contentView = (TextView) view.findViewById(R.id.tv_content);
		holder.avatarView = (ImageView) view.findViewById(R.id.iv_head);

		view.setTag(holder);

		return view;
	}

	@Override
	public final int getCount() {

		// A collapsed list shows at most three comments.
		if (collapsed == true) {
			int count = super.getCount();
			return count > 3 ? 3 : count;
		}
		return super.getCount();
	}

	public final void setListener(CommentActionListener listener) {
		this.listener = listener;
	}

	private boolean collapsed = false;
	/**
	 * Package-private so the click listener classes in this package can read it when tapped; while
	 * it is null, taps are ignored.
	 */
	CommentActionListener listener;

}
