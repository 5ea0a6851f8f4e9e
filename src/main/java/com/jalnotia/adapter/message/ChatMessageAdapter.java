/*
 * Chat list adapter that turns each message in the list into one row, showing either a received
 * bubble or a sent bubble, chosen by the message's IM state. The click and long-click handlers
 * created in getView are small classes holding this adapter, and they read its package-visible
 * listener fields when the event fires. Listeners set after rows are bound still take effect,
 * because each handler reads them at event time. A timestamp header is shown on the first row and
 * wherever the gap to the previous message passes the DateUtils five-minute check.
 */
package com.jalnotia.adapter.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.common.BitmapCache;
import com.jalnotia.utils.common.DateUtils;
import com.jalnotia.utils.common.EmojiUtils;
import com.jalnotia.yuntongxun.IMChatMessageDetail;

import java.util.ArrayList;

public final class ChatMessageAdapter extends BaseAdapter {
	private ArrayList<IMChatMessageDetail> messages = new ArrayList<IMChatMessageDetail>();
	private LayoutInflater inflater;
	/**
	 * Read at click time by FailIconClickListener and FailTextClickListener; null makes resend
	 * clicks do nothing.
	 */
	OnResendClickListener resendClickListener;
	/**
	 * Shared by AvatarClickListener, for the sender's woId, and SelfAvatarClickListener, for the
	 * current user's woId.
	 */
	OnAvatarClickListener avatarClickListener;
	OnContentLongClickListener contentLongClickListener;
	public Context context;

	public void setContentLongClickListener(OnContentLongClickListener contentLongClickListener) {
		this.contentLongClickListener = contentLongClickListener;
	}

	public interface OnResendClickListener {
		void onResendClick(int position);
	}

	public interface OnAvatarClickListener {
		void onAvatarClick(int woId);
	}

	public interface OnContentLongClickListener {
		void onContentLongClick(String content);
	}

	public void setAvatarClickListener(OnAvatarClickListener avatarClickListener) {
		this.avatarClickListener = avatarClickListener;
	}

	public void setResendClickListener(OnResendClickListener resendClickListener) {
		this.resendClickListener = resendClickListener;
	}

	/**
	 * Keeps the given list itself, not a copy, and does not notify; the list redraws only after
	 * notifyDataSetChanged is called.
	 */
	public void setMessages(ArrayList<IMChatMessageDetail> messages) {
		this.messages = messages;
	}

	public ChatMessageAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when messages are inserted or
		// removed.
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final ChatViewHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.chat_item, null);
			holder = new ChatViewHolder();
			holder.timeText = (TextView) view.findViewById(R.id.tv_time);
			holder.receiveLayout = view.findViewById(R.id.ll_receive);
			holder.receiveAvatar = (ImageView) view.findViewById(R.id.iv_head1);
			holder.receiveContent = (TextView) view.findViewById(R.id.tv_content1);
			holder.statusIcon = (ImageView) view.findViewById(R.id.iv_flag);
			holder.sendLayout = view.findViewById(R.id.ll_send);
			holder.sendAvatar = (ImageView) view.findViewById(R.id.iv_head2);
			holder.sendContent = (TextView) view.findViewById(R.id.tv_content2);
			view.setTag(holder);
		} else {
			holder = (ChatViewHolder) view.getTag();
		}

		// Both bubbles live in one inflated row, so each state must set the visibility of both
		// layouts; a recycled row could otherwise show the other side too.
		final IMChatMessageDetail message = messages.get(position);
		if (message.getImState() == 3) {// 收到的消息
			holder.receiveLayout.setVisibility(View.VISIBLE);
			holder.sendLayout.setVisibility(View.GONE);
			ImageLoader.getInstance().displayImage(message.icon, holder.receiveAvatar);
			holder.receiveContent.setText(EmojiUtils.expandEmojis(message.getMessageContent(), context.getResources()));
			holder.receiveAvatar.setOnClickListener(new AvatarClickListener(this,message));
		} else {// 发送的消息
			holder.receiveLayout.setVisibility(View.GONE);
			holder.sendLayout.setVisibility(View.VISIBLE);
			// State 0 shows the sending icon, 1 hides it, and 2 shows the fail icon with resend
			// handlers; clickability is cleared in 0 and 1 so a row recycled from a failed message
			// stops taking taps.
			if (message.getImState() == 0) {
				holder.statusIcon.setVisibility(View.VISIBLE);
				holder.statusIcon.setClickable(false);
				holder.sendContent.setClickable(false);
				holder.statusIcon.setImageBitmap(BitmapCache.getInstance().getRawBitmap(R.drawable.chat_sending, context));
			} else if (message.getImState() == 1) {
				holder.statusIcon.setVisibility(View.GONE);
				holder.statusIcon.setClickable(false);
				holder.sendContent.setClickable(false);
			} else if (message.getImState() == 2) {
				holder.statusIcon.setVisibility(View.VISIBLE);
				holder.statusIcon.setImageBitmap(BitmapCache.getInstance().getRawBitmap(R.drawable.chat_fail, context));
				holder.statusIcon.setClickable(true);
				holder.sendContent.setClickable(true);
				// Both fail handlers capture the position at bind time and pass it to
				// onResendClick.
				holder.statusIcon.setOnClickListener(new FailIconClickListener(this,position, message));
				holder.sendContent.setOnClickListener(new FailTextClickListener(this,position, message));
			}
			UserSession.getInstance();
			ImageLoader.getInstance().displayImage(UserSession.getAvatarUrl(), holder.sendAvatar);
			holder.sendContent.setText(EmojiUtils.expandEmojis(message.getMessageContent(), context.getResources()));
			holder.sendAvatar.setOnClickListener(new SelfAvatarClickListener(this));
		}
		// Set on both content views whatever the branch, since the hidden one cannot be
		// long-pressed and the row may be recycled for the other side.
		holder.receiveContent.setOnLongClickListener(new ReceivedContentLongClickListener(this,message));
		holder.sendContent.setOnLongClickListener(new SentContentLongClickListener(this,message));

		// 消息发送时间
		if (position <= 0 || DateUtils.isOverFiveMinutes(messages.get(position - 1).getCurDate(), message.getCurDate())) {
			// The position <= 0 test also keeps messages.get(position - 1) from reading index -1.
			// For example, rows at 10:00 and 10:02 show only the first header if the check reports
			// no gap over five minutes.
			holder.timeText.setText(message.getCurDate());
			holder.timeText.setVisibility(View.VISIBLE);
		} else {
			holder.timeText.setVisibility(View.GONE);
		}

		return view;
	}

	/**
	 * Caches the row's child views in the view tag, so a recycled row skips findViewById.
	 */
	static final class ChatViewHolder {
		TextView timeText;
		View receiveLayout;
		ImageView receiveAvatar;
		TextView receiveContent;
		ImageView statusIcon;
		View sendLayout;
		ImageView sendAvatar;
		TextView sendContent;
	}

}
