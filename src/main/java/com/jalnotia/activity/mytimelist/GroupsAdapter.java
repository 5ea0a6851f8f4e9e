/*
 * Binds group entries to reused rows that show the logo, the title and a formatted topic count,
 * and reports row taps to one callback by position. setData sets the list, and each bind reads it.
 * The callback is read at click time, so a callback set later still works for rows already on
 * screen.
 */
package com.jalnotia.activity.mytimelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.net.response.UserGroupInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of HisGroupsActivity: a group's logo, title and post count. A tap on a row goes to the
 * callback with the row's position.
 */
final class GroupsAdapter extends BaseAdapter {

    private final Context context;
    /**
     * A raw list of UserGroupInfo entries. getView casts each one, so an entry of another type
     * fails there. The list is empty until setData.
     */
    private List list = new ArrayList();
    private ItemClickListener callback;

    GroupsAdapter(Context context) {
        this.context = context;
    }

    final void setData(List list) {
        this.list = list;
    }

    final void setCallback(ItemClickListener callback) {
        this.callback = callback;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_addgroup_second, parent, false);
        }
        UserGroupInfo group = (UserGroupInfo) list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(group.title);
        ((TextView) convertView.findViewById(R.id.tv_des)).setText(String.format(
                context.getResources().getString(R.string.group_tiezi_count), group.topcnum));
        ImageLoader.getInstance().displayImage(group.logo, (ImageView) convertView.findViewById(R.id.iv_head));
        // Each bind sets a new listener in place of the one a recycled row held, so a tap reports
        // this row's position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored when no callback is set.
                if (callback != null) {
                    callback.onItemClick(position);
                }
            }
        });
        return convertView;
    }
}
