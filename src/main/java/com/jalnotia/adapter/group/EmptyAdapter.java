/*
 * List adapter with exactly one row, which inflates the empty_view layout anew on every getView
 * call and ignores convertView. It holds no items, so getItem returns null and every id is 0.
 */
package com.jalnotia.adapter.group;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalnotia.R;

public final class EmptyAdapter extends BaseAdapter {

    private final Context context;

    public EmptyAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return View.inflate(context, R.layout.empty_view, null);
    }
}
