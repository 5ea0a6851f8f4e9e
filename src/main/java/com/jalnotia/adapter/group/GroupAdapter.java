/*
 * Lists user groups in reusable rows: createView inflates the row and caches its child views in a
 * GroupViewHolder tag, and bindView fills them from a UserGroupInfo item. The join label's
 * background shows whether the user has joined, and clicking it reports the row position through
 * GroupClickListener to the public listener field that setListener sets.
 */
package com.jalnotia.adapter.group;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.adapter.ViewHolderAdapter;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.main.UserGroupInfo;

import java.util.List;

public final class GroupAdapter extends ViewHolderAdapter {
    /**
     * Read by GroupClickListener when the label is clicked; while it is null, those clicks do
     * nothing.
     */
    public ItemClickListener listener;

    final class GroupViewHolder {
        View root;
        TextView name;
        TextView desc;
        ImageView logo;
        View friendLabel;
    }

    public GroupAdapter(final Context context, final List list) {
        super(context, list);
    }

    @Override
    protected final View createView(ViewGroup parent) {
        View view = inflateView(R.layout.item_addgroup_second, parent);
        GroupViewHolder holder = new GroupViewHolder();
        holder.root = view.findViewById(R.id.rl_root);
        holder.friendLabel = view.findViewById(R.id.tv_friend);
        holder.name = (TextView) view.findViewById(R.id.tv_name);
        holder.desc = (TextView) view.findViewById(R.id.tv_des);
        holder.logo = (ImageView) view.findViewById(R.id.iv_head);
        view.setTag(holder);

        return view;
    }

    @Override
    protected final void bindView(View view, Context context, Object item,
                                  int position) {
        // An unchecked cast, so the constructor's list must hold only UserGroupInfo items.
        UserGroupInfo entity = (UserGroupInfo) item;
        GroupViewHolder holder = (GroupViewHolder) view.getTag();
        ImageLoader.getInstance().displayImage(entity.logo,
                holder.logo);
        holder.name.setText(entity.title);
        // The group_tiezi_count string is used as a format pattern that receives the item's
        // topcnum value.
        holder.desc.setText(String.format(this.context.getResources()
                .getString(R.string.group_tiezi_count), entity.topcnum));

        // Both branches set a background, so a recycled row never keeps the previous group's
        // joined state.
        if (entity.hadjoined) {
            holder.friendLabel.setBackgroundResource(R.drawable.group_hasjoin);
        } else {
            holder.friendLabel.setBackgroundResource(R.drawable.group_join);
        }
        // Attached anew on each bind so the click carries this row's current position.
        holder.friendLabel.setOnClickListener(new GroupClickListener(this, position));
    }

    public final void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
