/*
 * Backs the gate grid with a list of GateListItem entries. setData replaces the list. getView
 * inflates a cell when none is recycled, then writes the title, gatescore and an
 * answered-over-total count into it.
 */
package com.jalnotia.activity.gate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.net.response.gate.GateListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Cells of the gate grid: a gate's title, the coins it gives and how far the user got in its
 * questions.
 */
final class BiPinAdapter extends BaseAdapter {

    private final Context context;
    private List items = new ArrayList();

    BiPinAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list itself, not a copy; null must not be passed since getCount calls size
     * on it.
     */
    final void setData(List items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gate_bipin_item, parent, false);
        }
        // Progress reads answerednum, a slash, then querstionnum, so 3 of 10 answered shows 3/10.
        GateListItem item = (GateListItem) items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(item.title);
        ((TextView) convertView.findViewById(R.id.tv_score)).setText(String.valueOf(item.gatescore));
        ((TextView) convertView.findViewById(R.id.tv_num)).setText(item.answerednum + "/" + item.querstionnum);
        return convertView;
    }
}
