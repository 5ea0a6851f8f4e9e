/*
 * createView builds each row's views once and caches them in a Holder set as the view's plain tag;
 * bindView refills them on each reuse. The listeners are fields read at bind time, so rows bound
 * before a listener is set lack it. Only setOnItemClickListener notifies, so setting it last
 * rebinds the visible rows with all the listeners. setItems keeps the caller's list as is.
 */
package com.jalnotia.activity.share;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.adapter.ViewHolderAdapter;
import com.jalnotia.net.response.CommentInfo1;
import com.jalnotia.utils.common.DateUtils;
import com.jalnotia.utils.common.EmojiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments of a picture, one CommentInfo1 per row: head, name, the replied-to name, text and
 * time, with a reply and a praise button. Each clickable view carries its row's comment under
 * R.id.tag_comment for the listeners set here.
 */
final class CommentAdapter extends ViewHolderAdapter<CommentInfo1> {
    private View.OnClickListener praiseListener;
    private View.OnClickListener replyListener;
    private View.OnClickListener itemClickListener;
    private View.OnClickListener nameClickListener;

    CommentAdapter(Context context) {
        super(context, new ArrayList<CommentInfo1>());
    }

    final void setItems(List<CommentInfo1> list) {
        // A null list becomes a fresh empty one, so binding never meets null; the rows update only
        // when the adapter is next notified.
        items = list == null ? new ArrayList<CommentInfo1>() : list;
    }

    final void setOnPraiseListener(View.OnClickListener listener) {
        praiseListener = listener;
    }

    final void setOnReplyListener(View.OnClickListener listener) {
        replyListener = listener;
    }

    final void setOnNameClickListener(View.OnClickListener listener) {
        nameClickListener = listener;
    }

    final void setOnItemClickListener(View.OnClickListener listener) {
        itemClickListener = listener;
        // Notifying here rebinds the visible rows, so they pick up this listener and any set
        // before it.
        notifyDataSetChanged();
    }

    @Override
    protected final View createView(ViewGroup parent) {
        View view = inflateView(R.layout.comment_older_item, parent);
        Holder holder = new Holder();
        holder.headImage = (ImageView) view.findViewById(R.id.iv_head);
        holder.nameText = (TextView) view.findViewById(R.id.tv_name);
        holder.replyNameText = (TextView) view.findViewById(R.id.tv_name1);
        holder.contentText = (TextView) view.findViewById(R.id.tv_content);
        holder.timeText = (TextView) view.findViewById(R.id.tv_time);
        holder.replyButton = view.findViewById(R.id.tv_reply);
        holder.praiseButton = view.findViewById(R.id.tv_praise);
        view.setTag(holder);
        return view;
    }

    @Override
    protected final void bindView(View view, Context context, CommentInfo1 info, int position) {
        Holder holder = (Holder) view.getTag();
        holder.nameText.setText(info.woName);
        // a positive pcmid marks a reply, which names the comment's author it answers
        if (info.pcmid > 0) {
            holder.replyNameText.setVisibility(View.VISIBLE);
            holder.replyNameText.setText(context.getString(R.string.share_older_reply_to, info.oriNickName));
        } else {
            // Hiding is needed because a recycled row would otherwise keep the previous reply's
            // visible name.
            holder.replyNameText.setVisibility(View.GONE);
        }
        holder.contentText.setText(EmojiUtils.expandEmojis(info.content, context.getResources()));
        // createtime holds a number as text; a value that is not numeric makes Long.parseLong
        // throw NumberFormatException.
        if (info.createtime != null) {
            holder.timeText.setText(DateUtils.formatDateTime(Long.parseLong(info.createtime)));
        } else {
            // Clearing is needed because a recycled row would otherwise keep the previous
            // comment's time.
            holder.timeText.setText("");
        }
        ImageLoader.getInstance().displayImage(info.woIconUrl, holder.headImage);
        // Tagging the row and each button with the same comment lets one shared listener tell
        // which comment was tapped.
        view.setTag(R.id.tag_comment, info);
        view.setOnClickListener(itemClickListener);
        // only a screen that set a name listener makes the name a button of its own
        if (nameClickListener != null) {
            holder.nameText.setTag(R.id.tag_comment, info);
            holder.nameText.setOnClickListener(nameClickListener);
        }
        holder.replyButton.setTag(R.id.tag_comment, info);
        // The reply and praise buttons get their listeners on every bind; if none was set, a tap
        // does nothing.
        holder.replyButton.setOnClickListener(replyListener);
        holder.praiseButton.setTag(R.id.tag_comment, info);
        holder.praiseButton.setOnClickListener(praiseListener);
    }

    /**
     * The child views of one row, looked up once so that bindView skips findViewById on reuse.
     */
    static final class Holder {
        ImageView headImage;
        TextView nameText;
        TextView replyNameText;
        TextView contentText;
        TextView timeText;
        View replyButton;
        View praiseButton;
    }
}
