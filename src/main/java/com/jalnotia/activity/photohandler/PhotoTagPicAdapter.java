/*
 * Backs a list of tag strings with one text row each and reuses rows through a view holder. When
 * the hot flag is set, rows from position 3 onward show a hot marker. setItems replaces the list
 * and the flag together but does not notify the adapter, so callers must refresh it themselves.
 */
package com.jalnotia.activity.photohandler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnotia.R;

import java.util.ArrayList;

public class PhotoTagPicAdapter extends BaseAdapter {
    private Context context;
    private boolean showHot;
    private ArrayList<String> items;

    public PhotoTagPicAdapter(Context context1) {
        context = context1;
        items = new ArrayList<String>();
    }

    /**
     * The caller's list is kept by reference, so later changes to it show through this adapter.
     */
    public final void setItems(ArrayList<String> list, boolean flag) {
        items = list;
        showHot = flag;
    }

    @Override
	public final int getCount() {
        return items.size();
    }

    @Override
	public final Object getItem(int i) {
        return items.get(i);
    }

    @Override
	public final long getItemId(int i) {
        // Ids are plain positions, so they do not follow an item when the list changes.
        return i;
    }

    @Override
	public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled row is offered, and its holder is stored as the
        // view tag so recycled rows skip findViewById.
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.textview, null);
            holder = new ViewHolder();
            holder.label = (TextView)convertView.findViewById(R.id.tv_key);
            holder.hotMark = convertView.findViewById(R.id.v_hot);
            convertView.setTag(holder);
        } else {
            holder =  (ViewHolder)convertView.getTag();
        }
        holder.label.setText(items.get(position));
        // Both branches set the marker's visibility, so a recycled row never keeps a stale one.
        // With the flag on, positions 0 to 2 hide it and position 3 shows it.
        if(showHot && position >= 3)
            holder.hotMark.setVisibility(android.view.View.VISIBLE);
        else
            holder.hotMark.setVisibility(android.view.View.GONE);
        return convertView;
    }

    static final class ViewHolder {
        TextView label;
        View hotMark;

        ViewHolder() {
        }
    }
}
