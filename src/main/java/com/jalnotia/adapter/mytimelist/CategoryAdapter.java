/*
 * Feeds a list view with one row per MyTimeCatesItem, each row showing the item's title and
 * content in two text views. The list starts empty and is replaced whole by setItems, and rows are
 * reused through a holder kept in the view's tag.
 */
package com.jalnotia.adapter.mytimelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.response.main.MyTimeCatesItem;

import java.util.ArrayList;

public final class CategoryAdapter extends BaseAdapter {

    /**
     * Caches the two text views of a row so a reused row skips the findViewById lookups.
     */
    static final class CategoryViewHolder {
        TextView contentView;
        TextView titleView;
    }

    private ArrayList<MyTimeCatesItem> items;
    private Context context;

    public CategoryAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<MyTimeCatesItem>();
    }

    /**
     * Keeps the caller's list reference rather than a copy, so it must not be null: getCount calls
     * size on it directly.
     */
    public final void setItems(ArrayList<MyTimeCatesItem> items) {
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder holder = null;
        if (convertView == null) {
        	convertView = LayoutInflater.from(context).inflate(R.layout.my_time_yimiao_item, null);
        	holder = new CategoryViewHolder();
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
        	holder = (CategoryViewHolder) convertView.getTag();
        }
        holder.titleView.setText(items.get(position).title);
        holder.contentView.setText(items.get(position).content);
        return convertView;
    }
}
