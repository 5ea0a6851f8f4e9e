/*
 * Binds comment items to reused list rows: the commenter's avatar and name, the floor, the text,
 * an optional quoted reply and the first picture. Taps on the avatar, name, reply, delete and
 * picture go to the listeners with the row position. The owner sets the list and the listeners,
 * and each bind captures the listeners set at that moment.
 */
package com.jalnotia.activity.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.net.response.TieziCommentItem;
import com.jalnotia.utils.session.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子评论列表（旧的请求层的评论）：每行是评论人的头像、名字、楼层和内容，回复的评论带被回复的内容；
 * 点头像或名字、回复、删除（只有自己的评论有）和评论的图片各交给对应的监听，带行的位置
 */
public final class TieziCommentAdapter extends BaseAdapter {

	private final Context context;
	/**
	 * Starts empty, so getCount is zero before setList; setList keeps the given list itself, and a
	 * null list would make getCount throw.
	 */
	private List<TieziCommentItem> list = new ArrayList<TieziCommentItem>();
	private ItemClickListener likeListener;
	private ItemClickListener replyListener;
	private ItemClickListener userClickListener;
	private ItemClickListener deleteListener;

	/** width: 行宽（像素），评论的图片按它排 */
	public TieziCommentAdapter(Context context, int width) {
		this.context = context;
	}

	public void setList(List<TieziCommentItem> list) {
		this.list = list;
	}

	public void setLikeListener(ItemClickListener listener) {
		likeListener = listener;
	}

	public void setReplyListener(ItemClickListener listener) {
		replyListener = listener;
	}

	public void setUserClickListener(ItemClickListener listener) {
		userClickListener = listener;
	}

	public void setDeleteListener(ItemClickListener listener) {
		deleteListener = listener;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Replaces any click listener on a reused view and captures this row's position and listener;
	 * a null listener makes the click do nothing.
	 */
	private static void tell(View view, final ItemClickListener listener, final int position) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onItemClick(position);
				}
			}
		});
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			// A recycled row keeps its old state, so the code below sets each view's visibility
			// again for the new item.
			view = LayoutInflater.from(context).inflate(R.layout.tiezi_detail_item, parent, false);
		}
		TieziCommentItem item = list.get(position);
		// A deleted comment (isdelete 1) hides the normal content block and shows the deleted
		// placeholder; the rest is still bound underneath.
		boolean deleted = item.isdelete == 1;
		view.findViewById(R.id.rl_root).setVisibility(deleted ? View.GONE : View.VISIBLE);
		view.findViewById(R.id.rl_del).setVisibility(deleted ? View.VISIBLE : View.GONE);
		((TextView) view.findViewById(R.id.tv_floor)).setText(String.format(
				context.getString(R.string.tiezi_lou), item.floor));
		// Without a commenter, the avatar gets a null image and the name is blanked, so a recycled
		// row shows no earlier user.
		if (item.cuser != null) {
			ImageLoader.getInstance().displayImage(item.cuser.icon, (ImageView) view.findViewById(R.id.iv_head));
			((TextView) view.findViewById(R.id.tv_name)).setText(item.cuser.name);
		} else {
			ImageLoader.getInstance().displayImage(null, (ImageView) view.findViewById(R.id.iv_head));
			((TextView) view.findViewById(R.id.tv_name)).setText("");
		}
		((TextView) view.findViewById(R.id.tv_content)).setText(item.content);
		TextView replyText = (TextView) view.findViewById(R.id.tv_huifu);
		// The quoted reply shows only when the replied-to user, its content and a positive parent
		// id are all present; for example, pcmid 0 hides it.
		if (item.user != null && item.pcmcontent != null && item.pcmid > 0) {
			replyText.setVisibility(View.VISIBLE);
			replyText.setText(String.format(context.getString(R.string.tiezi_huifu_content), item.user.name,
					item.pcmcontent));
		} else {
			replyText.setVisibility(View.GONE);
		}
		// Only the first picture is shown, and only when hasPic is set and the list is non-empty.
		boolean hasPic = item.hasPic && item.pics != null && item.pics.size() > 0;
		view.findViewById(R.id.rl_layout1).setVisibility(hasPic ? View.VISIBLE : View.GONE);
		if (hasPic) {
			ImageLoader.getInstance().displayImage(item.pics.get(0).picPath, (ImageView) view.findViewById(R.id.iv_content));
		}
		View deleteButton = view.findViewById(R.id.tv_del);
		// The delete button shows only when the commenter's id equals the signed-in user's id;
		// INVISIBLE keeps its space in the layout.
		deleteButton.setVisibility(item.cuser != null && item.cuser.id == UserSession.getUserId() ? View.VISIBLE
				: View.INVISIBLE);
		tell(view.findViewById(R.id.iv_head), userClickListener, position);
		tell(view.findViewById(R.id.tv_name), userClickListener, position);
		tell(view.findViewById(R.id.tv_huifu1), replyListener, position);
		tell(deleteButton, deleteListener, position);
		tell(view.findViewById(R.id.rl_layout1), likeListener, position);
		return view;
	}
}
