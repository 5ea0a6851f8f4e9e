/*
 * Conversation list adapter over an ArrayAdapter, drawing each Conversation as a row with avatar,
 * name, time, last content and an unread badge. getView reuses rows through a tag-held view holder
 * and reads each item through ArrayAdapter.getItem, so the backing list is the one given to the
 * constructor.
 */
package com.jalnotia.adapter.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.yuntongxun.Conversation;

import java.util.ArrayList;

public final class PrivateMessageAdapter extends ArrayAdapter<Conversation> {
	private LayoutInflater inflater;
	public Context context;

	public PrivateMessageAdapter(Context context, ArrayList<Conversation> conversations) {
		// Resource id 0 is passed because getView is overridden and inflates its own layout;
		// ArrayAdapter never builds a row itself.
		super(context, 0, conversations);
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final PrivateMessageViewHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.sixin_item, null);
			holder = new PrivateMessageViewHolder();
			holder.unreadText = (TextView) view.findViewById(R.id.tv_unread);
			holder.nameText = (TextView) view.findViewById(R.id.tv_name);
			holder.avatar = (ImageView) view.findViewById(R.id.iv_head);
			holder.contentText = ((TextView) view.findViewById(R.id.tv_text1));
			holder.timeText = ((TextView) view.findViewById(R.id.tv_text2));
			view.setTag(holder);
		} else {
			holder = (PrivateMessageViewHolder) view.getTag();
		}

		final Conversation conversation = getItem(position);
		if (conversation != null) {
			ImageLoader.getInstance().displayImage(conversation.getAvatarUrl(), holder.avatar);
			holder.nameText.setText(conversation.getName());
			holder.timeText.setText(conversation.getTime());
			// The unread count is a string. Null, empty or "0" hide the badge, so the badge shows
			// only for a nonzero count.
			if (TextUtils.isEmpty(conversation.getUnreadCount()) || "0".equals(conversation.getUnreadCount())) {
				holder.unreadText.setVisibility(View.GONE);
			} else {
				// The check is by length, not value: "7" and "45" show as they are, while "100" or
				// "120" show "99+".
				if (conversation.getUnreadCount().length() >= 3) {// 三位数及以上时显示99+
					holder.unreadText.setText("99+");
				} else {
					holder.unreadText.setText(conversation.getUnreadCount());
				}
				holder.unreadText.setVisibility(View.VISIBLE);
			}
			holder.contentText.setText(conversation.getContent());
		}

		return view;
	}

	/**
	 * Caches a conversation row's child views in its tag for reuse.
	 */
	static final class PrivateMessageViewHolder {
		ImageView avatar;
		TextView timeText;
		TextView unreadText;
		TextView nameText;
		TextView contentText;
	}

}
