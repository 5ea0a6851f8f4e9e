package com.jalnotia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalnotia.R;

import java.util.List;

/**
 * Adapter that reuses list item views through a view holder kept in the view's tag.
 */
public abstract class ViewHolderAdapter<T> extends FilterableListAdapter<T> {
    public ViewHolderAdapter(final Context context, List<T> list) {
        super(context, list);
    }

    /**
     * A recycled view is reused only when its view_type tag equals the item's view type plus one,
     * so type 0 is stored as 1. Otherwise a new view is created and tagged with that value.
     */
    @Override
    public final View getView(int position, View convertView,
                              final ViewGroup parent) {
        View v;
        if (convertView == null
                || !convertView.getTag(R.id.view_type).equals(
                getItemViewType(position) + 1)) {
            v = createView(parent);
            v.setTag(R.id.view_type, getItemViewType(position) + 1);
        } else {
            v = convertView;
        }

        // A position past the end of items is bound with the last item, while the real position is
        // still passed on.
        if (position < this.items.size()) {
            bindView(v, context, getItem(position), position);
        } else {
            bindView(v, context, getItem(this.items.size() - 1), position);
        }

        return v;
    }

    /**
     * Usually you inflate the resource, create the view holder, find the
     * components by id and save them in the view holder.
     *
     * @param parent the parent the view will be attached to
     * @return View
     */
    protected abstract View createView(ViewGroup parent);

    /**
     * Sets the item's data on the view, using the view holder saved in its tag.
     *
     * @param view     the view created by {@link #createView(ViewGroup)}
     * @param context  the adapter's context
     * @param item     the item to show
     * @param position the position in the list
     */
    protected abstract void bindView(View view, Context context, T item,
                                     int position);
}
