/*
 * Binds a post's comment rows through a ViewHolder kept on each row's tag. The head, name, text
 * and time are refilled on every bind, and every branch sets each field, so a reused row keeps
 * nothing from the comment it showed before. The text is chosen in three steps: a deleted notice,
 * a reply line naming the replied-to user, or the plain text, with faces expanded in the last two
 * cases.
 */
package com.jalnotia.adapter.share;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.adapter.BaseListAdapter;
import com.jalnotia.response.main.TieziCommentItem;
import com.jalnotia.utils.common.DateUtils;
import com.jalnotia.utils.common.EmojiUtils;
import com.jalnotia.utils.common.ImageUtils;

import java.util.List;

/**
 * Rows of a post's comments (and of its shares and forwards): the writer's head and name, the
 * text with its faces, the time. A deleted comment shows who deleted it instead of its text.
 */
public class ShareDetailAdapter extends BaseListAdapter<TieziCommentItem> {

	/**
	 * Handed to ImageUtils.loadImage with each writer's head picture.
	 */
	private final String picLoadTag;

	public ShareDetailAdapter(Context context, List<TieziCommentItem> list, String picLoadTag) {
		super(context, list);
		this.picLoadTag = picLoadTag;
	}

	@Override
	protected View createView(ViewGroup parent) {
		// Inflated without a parent, so the layout's root params are not applied here.
		View view = View.inflate(context, R.layout.share_detail_comment_item, null);
		ViewHolder holder = new ViewHolder();
		holder.headImage = (ImageView) view.findViewById(R.id.iv_head);
		holder.nameText = (TextView) view.findViewById(R.id.tv_name);
		holder.contentText = (TextView) view.findViewById(R.id.tv_content);
		holder.timeText = (TextView) view.findViewById(R.id.tv_time);
		view.setTag(holder);
		return view;
	}

	@Override
	protected void bindView(View view, Context context, TieziCommentItem item, int position) {
		ViewHolder holder = (ViewHolder) view.getTag();
		// A comment without a writer clears the head and name rather than leaving those of the
		// previous row.
		if (item.cuser != null) {
			ImageUtils.loadImage(context, holder.headImage, item.cuser.icon, picLoadTag);
			holder.nameText.setText(item.cuser.name);
		} else {
			holder.headImage.setImageDrawable(null);
			holder.nameText.setText("");
		}
		// isdelete 1 wins over everything else: when the deleter's id equals the writer's id the
		// owner text is shown, otherwise the manager one.
		if (item.isdelete == 1) {
			holder.contentText.setText(context.getString(item.delwoid == item.cwoid
					? R.string.delcomment_by_owner : R.string.delcomment_by_manager));
		} else if (item.user != null && item.pcmid > 0) {
			// A reply needs both a replied-to user and a parent comment id above 0; the format
			// string gets that user's name and the text before faces are expanded.
			holder.contentText.setText(EmojiUtils.expandEmojis(
					context.getString(R.string.share_detail_reply_to, item.user.name, item.content), context.getResources()));
		} else {
			holder.contentText.setText(EmojiUtils.expandEmojis(item.content, context.getResources()));
		}
		// ctime is formatted by DateUtils.
		holder.timeText.setText(DateUtils.format(item.ctime));
	}

	static final class ViewHolder {
		ImageView headImage;
		TextView nameText, contentText, timeText;
	}
}
