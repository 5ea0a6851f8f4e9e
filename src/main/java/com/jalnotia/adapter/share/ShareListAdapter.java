/*
 * Serves two kinds of row from one list: posts, built through a Holder kept on the view's tag, and
 * recommendation rows that only set one text. Getting the view type from isLocal lets the list
 * reuse each layout only for rows of the same kind, so getView can trust the type of convertView.
 * On every bind a post row gets fresh click listeners that capture its position; they forward to
 * the creator, action or image listeners, each of which may be null, in which case the tap does
 * nothing. The screen width and load tag go to the picture view.
 */
package com.jalnotia.adapter.share;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.callback.CartActionListener;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.main.RecommentTag;
import com.jalnotia.response.main.RecommentUser;
import com.jalnotia.response.main.TieziAddData1;
import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.share.FlatMulPicsView;
import com.jalnotia.view.share.FlatTagsView;

import java.util.List;

/**
 * Rows of the older first page's feed: a post (its author with a follow button, its text, its
 * pictures and tags), or a local row (isLocal 1) naming the users and tags recommended after the
 * post above it. Taps go out with the row's position: the author to the creator listener, a
 * picture to the image listener (with the picture's index), the text (ACTION_OPEN) and the follow
 * button (ACTION_FOLLOW) to the action listener.
 */
public class ShareListAdapter extends BaseAdapter {

	/**
	 * The first argument passed to the action listener: ACTION_OPEN for a tap on the text,
	 * ACTION_FOLLOW for the follow button.
	 */
	public static final int ACTION_OPEN = 0, ACTION_FOLLOW = 1;

	private final int screenWidth;
	private final Context context;
	private final List<TieziAddData1> list;
	private final String picLoadTag;
	/**
	 * The image listener is handed to the picture view on each bind; the action listener gets the
	 * codes above with the row's position.
	 */
	private CartActionListener imageClickListener, actionListener;
	private ItemClickListener creatorClickListener;

	public ShareListAdapter(int screenWidth, Context context, List<TieziAddData1> list, String picLoadTag) {
		this.screenWidth = screenWidth;
		this.context = context;
		this.list = list;
		this.picLoadTag = picLoadTag;
	}

	public void setOnImageClickListener(CartActionListener listener) {
		imageClickListener = listener;
	}

	public void setOnCreatorClickListener(ItemClickListener listener) {
		creatorClickListener = listener;
	}

	public void setOnActionListener(CartActionListener listener) {
		actionListener = listener;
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

	@Override
	public int getViewTypeCount() {
		// Two types make the list keep separate pools of reused views, so a recommendation row is
		// never handed a post layout, and the reverse.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Only isLocal 1 is a recommendation row; every other value is a post.
		return list.get(position).isLocal == 1 ? 1 : 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TieziAddData1 item = list.get(position);
		if (getItemViewType(position) == 1) {
			if (convertView == null) {
				// This layout has no holder, so the text view is looked up on every bind.
				convertView = View.inflate(context, R.layout.share_list_recmd_item, null);
			}
			StringBuilder names = new StringBuilder();
			// Users come first, then tags in square brackets, all joined by "、"; e.g. users A and
			// B with tag T give "A、B、[T]". A null list is skipped, and two null lists leave the
			// name part empty.
			for (int i = 0; item.recmdusers != null && i < item.recmdusers.size(); i++) {
				RecommentUser user = item.recmdusers.get(i);
				names.append(names.length() > 0 ? "、" : "").append(user.name);
			}
			for (int i = 0; item.recmdtags != null && i < item.recmdtags.size(); i++) {
				RecommentTag tag = item.recmdtags.get(i);
				names.append(names.length() > 0 ? "、" : "").append('[').append(tag.title).append(']');
			}
			((TextView) convertView.findViewById(R.id.tv_content)).setText(
					context.getString(R.string.share_list_recommend, names.toString()));
			// Returns early, so none of the post code below runs for this row.
			return convertView;
		}
		// Views of a post row are found once, when the row is inflated, and read back from the tag
		// on later binds.
		Holder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.share_list_item, null);
			holder = new Holder();
			holder.headImage = (ImageView) convertView.findViewById(R.id.iv_head);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
			holder.wenText = (TextView) convertView.findViewById(R.id.tv_wen);
			holder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
			holder.picsView = (FlatMulPicsView) convertView.findViewById(R.id.fl_mulpics);
			holder.tagsView = (FlatTagsView) convertView.findViewById(R.id.fl_tags);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// The author's head picture is loaded through ImageUtils with this adapter's load tag.
		ImageUtils.loadImage(context, holder.headImage, item.creater.icon, picLoadTag);
		holder.nameText.setText(item.creater.name);
		// no follow button on the user's own posts
		if (item.creater.id == UserSession.getUserId()) {
			holder.wenText.setVisibility(View.GONE);
		} else {
			holder.wenText.setVisibility(View.VISIBLE);
			holder.wenText.setText(item.creater.isfriend > 0 ? R.string.share_list_followed : R.string.share_list_follow);
		}
		// Null or empty text shows as an empty string.
		holder.contentText.setText(TextUtils.isEmpty(item.content) ? "" : item.content);
		if (item.pics != null && item.pics.size() > 0) {
			holder.picsView.setVisibility(View.VISIBLE);
			// The row position lets the picture view report which post a tapped picture belongs
			// to; the listener is set again on every bind.
			holder.picsView.bindMultiPics(item, screenWidth, position, picLoadTag);
			holder.picsView.setClickListener(imageClickListener);
		} else {
			holder.picsView.setVisibility(View.GONE);
		}
		if (item.cates != null && item.cates.size() > 0) {
			holder.tagsView.setVisibility(View.VISIBLE);
			// The tag view also receives the row position.
			holder.tagsView.bindData(item, position);
		} else {
			holder.tagsView.setVisibility(View.GONE);
		}
		// One listener is shared by the head and the name, so a tap on either reports the same
		// position.
		View.OnClickListener creatorClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (creatorClickListener != null) {
					creatorClickListener.onItemClick(position);
				}
			}
		};
		holder.headImage.setOnClickListener(creatorClick);
		holder.nameText.setOnClickListener(creatorClick);
		holder.wenText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (actionListener != null) {
					// The position is sent without checking the follow state; the listener has to
					// read isfriend itself.
					actionListener.onAction(ACTION_FOLLOW, position);
				}
			}
		});
		holder.contentText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (actionListener != null) {
					// Opens the post at this position.
					actionListener.onAction(ACTION_OPEN, position);
				}
			}
		});
		return convertView;
	}

	static final class Holder {
		ImageView headImage;
		TextView nameText, wenText, contentText;
		FlatMulPicsView picsView;
		FlatTagsView tagsView;
	}
}
