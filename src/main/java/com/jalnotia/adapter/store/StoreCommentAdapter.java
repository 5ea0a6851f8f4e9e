/*
 * Shows store comments with user name, formatted time, rating and text, with long texts starting
 * collapsed behind an expand arrow. bindView reads the isArrorShow flag carried by each
 * StoreCommentInfo. Tapping the arrow clears that flag on the model and notifies the adapter, so
 * the full text stays shown whenever the row is bound again. Tapping the top area of a type 0
 * comment reports its cwoid, not its position, to the ItemClickListener.
 */
package com.jalnotia.adapter.store;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.adapter.ViewHolderAdapter;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.main.StoreCommentInfo;
import com.jalnotia.utils.common.DateUtils;

import java.util.List;

/**
 * Description: 店铺评论
 */
public final class StoreCommentAdapter extends ViewHolderAdapter {

    private static final class ViewHolder {
        TextView name;
        TextView time;
        TextView comment;
        RatingBar ratingBar;
        View expandArrow;
        View root;
    }

    ItemClickListener listener;

    public final void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public StoreCommentAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    protected final View createView(ViewGroup parent) {
        View convertView = inflateView(R.layout.store_comment_list_item, parent);
        ViewHolder item = new ViewHolder();
        item.name = (TextView)convertView.findViewById(R.id.tv_name);
        item.time = (TextView)convertView.findViewById(R.id.tv_time);
        item.comment = (TextView)convertView.findViewById(R.id.tv_comment);
        item.ratingBar = (RatingBar)convertView.findViewById(R.id.ratingbar);
        item.expandArrow = convertView.findViewById(R.id.iv_pulldown);
        item.root = convertView.findViewById(R.id.rl_top);
        convertView.setTag(item);
        return convertView;
    }

    private static final class CommentClickListener implements OnClickListener {
        final StoreCommentAdapter adapter;
        private final StoreCommentInfo comment;

        CommentClickListener(StoreCommentAdapter adapter, StoreCommentInfo comment) {
            this.adapter = adapter;
            this.comment = comment;
        }

        public final void onClick(View v) {
            // No null check is needed here because bindView attaches this listener only when
            // listener is set.
            adapter.listener.onItemClick(comment.cwoid);
        }
    }

    private static final class ExpandClickListener implements OnClickListener {
        final StoreCommentAdapter adapter;
        private final ViewHolder holder;
        private final StoreCommentInfo comment;

        ExpandClickListener(StoreCommentAdapter adapter, ViewHolder holder, StoreCommentInfo comment) {
            this.adapter = adapter;
            this.holder = holder;
            this.comment = comment;
        }

        public final void onClick(View v) {
            // The holder is updated directly so the change shows at once, and clearing the flag
            // keeps later binds of this comment expanded.
            holder.expandArrow.setVisibility(View.GONE);
            comment.isArrorShow = false;
            holder.comment.setText(comment.content);
            // Notifying makes the list lay its rows out again, so the row can grow to fit the full
            // text.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected final void bindView(View convertView, Context context, Object obj, int position) {
        StoreCommentInfo itemObject = (StoreCommentInfo)obj;
        ViewHolder item = (ViewHolder)convertView.getTag();
        item.name.setText(itemObject.username);
        // createtime must be a numeric string, or Long.parseLong throws NumberFormatException.
        item.time.setText(DateUtils.formatDateTime(Long.parseLong(itemObject.createtime)));
        item.ratingBar.setRating(itemObject.rate / 10);
        // The handler is cleared on all other rows so a recycled view does not keep a click
        // handler from a type 0 comment.
        if (itemObject.type == 0 && listener != null) {
            item.root.setOnClickListener(new CommentClickListener(this, itemObject));
        } else {
            item.root.setOnClickListener(null);
        }
        if (itemObject.isArrorShow) {
            item.expandArrow.setVisibility(View.VISIBLE);
            // Collapsed text is the first 120 characters plus an ellipsis, so content needs at
            // least 120 characters while the flag is set, or subSequence throws.
            item.comment.setText(itemObject.content.subSequence(0, 120) + "...");
            item.expandArrow.setOnClickListener(new ExpandClickListener(this, item, itemObject));
        } else {
            item.expandArrow.setVisibility(View.GONE);
            item.comment.setText(itemObject.content);
        }
    }

}
