/*
 * Shows recommended entries in a list. createView inflates a row and stores a ViewHolder in its
 * tag, and bindView reads that tag back to fill in the name, the avatar and a check mark. bindView
 * relies on that order, because it casts getTag() to the holder that createView stored. A click on
 * a row goes through a RecommendClickListener, which passes the row's position to the
 * ItemClickListener set with setClickListener, if one is set.
 */
package com.jalnotia.adapter.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.adapter.ViewHolderAdapter;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.main.ReCommentWenWen;
import com.jalnotia.utils.session.UserSession;

import java.util.List;

/**
 * 注册时 推荐列表adapter
 */
public final class RecommendAdapter extends ViewHolderAdapter {
    /**
     * RecommendClickListener reads this field on each click; while it is null, row clicks are
     * ignored.
     */
    public ItemClickListener clickListener;

    public RecommendAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    protected View createView(ViewGroup parent) {
        View convertView = inflateView(R.layout.register_recomment_item2, parent);
        ViewHolder holder = new ViewHolder();
        holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
        holder.headView = (ImageView) convertView.findViewById(R.id.iv_head);
        holder.checkView = (ImageView) convertView.findViewById(R.id.iv_ok);
        convertView.setTag(holder);
        return convertView;
    }

    @Override
    protected void bindView(View convertView, Context context, Object dataItem, int position) {
        ReCommentWenWen item = (ReCommentWenWen) dataItem;
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.nameView.setText(item.name);
        ImageLoader.getInstance().displayImage(item.icon, holder.headView);
        // UserSession.load() runs before getUserId() on every bind, so the id comparison below
        // uses whatever load() leaves in the session.
        UserSession.load();
        // The check mark shows only for an entry that is a friend and is not the signed-in user;
        // failing either condition hides it.
        if (UserSession.getUserId() == item.id || !item.isFrnd) {
            holder.checkView.setVisibility(View.GONE);
        }
        else {
            holder.checkView.setVisibility(View.VISIBLE);
        }

        // A fresh listener is made on every bind so that a recycled row reports its new position,
        // not the one it was first bound with.
        final RecommendClickListener clickListener = new RecommendClickListener(this, position);
        convertView.setOnClickListener(clickListener);
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    final class ViewHolder {
        TextView nameView;
        ImageView headView;
        ImageView checkView;
    }
}
