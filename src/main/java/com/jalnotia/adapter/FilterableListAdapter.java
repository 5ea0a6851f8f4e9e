package com.jalnotia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;

public abstract class FilterableListAdapter<T> extends
        BaseAdapter implements Filterable {
    protected LayoutInflater inflater;
    public List<T> items; // items in the list
    private ItemFilter filter;
    protected final Object lock = new Object();
    private boolean dataChanged = true;
    public Context context;
    // copy of the list taken before the first filtering
    protected ArrayList<T> filteredItems;

    /**
     * A null list throws NullPointerException here, since getCount and getItem read items without
     * further null checks.
     */
    public FilterableListAdapter(final Context context, final List<T> list) {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        items = list;
        if (items == null) {
            throw new NullPointerException("list must not be null");
        }
    }

    /**
     * Change XML to View, without attaching it to the parent.
     */
    public final View inflateView(final int resId, final ViewGroup parent) {
        return inflater.inflate(resId, parent, false);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    /**
     * Returns a filter to use with this adapter.
     */
    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new ItemFilter();
        }
        return filter;
    }

    @Override
    public T getItem(final int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when filtering drops items.
        return position;
    }

    /**
     * Returns 0 by default, override this method if you have more than one type of row in your ListView. Check
     * {@link ViewHolderAdapter} for more information.
     *
     * @param position The position of the item within the adapter's data set.
     * @return An integer representing the type of View. Two views should share the same type ID if one can be converted
     * to the other in ListView.getView().
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Returns the number of types of layouts you will have. We recommend you override this if you have more than one
     * layout in your ListView.
     *
     * @return The number of types of Views that will be created in {@link ViewHolderAdapter#createView(ViewGroup)};
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        dataChanged = true;
    }

    private final class ItemFilter extends Filter {
        @Override
        protected final FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // The snapshot is taken only on the first filtering. Every later filter runs against
            // it, not against the current items, which publishResults replaces.
            if (filteredItems == null) {
                synchronized (lock) {
                    filteredItems = new ArrayList<T>(items);
                }
            }

            // A null or empty constraint returns a fresh copy of the snapshot, which restores the
            // full list.
            if (constraint == null || constraint.length() == 0) {
                synchronized (lock) {
                    ArrayList<T> list = new ArrayList<T>(filteredItems);
                    results.values = list;
                    results.count = list.size();
                }
            } else {
                String filterString = constraint.toString().toLowerCase();
                ArrayList<T> contents = filteredItems;

                int cnt = contents.size();
                ArrayList<T> newValues = new ArrayList<T>(cnt);
                for (int length = cnt, i = 0; i < length; i++) {
                    T item = contents.get(i);

                    // Matching ignores case and uses toString(). An item matches if the whole text
                    // or any space-separated word starts with the constraint. For example, "Red
                    // Apple" matches "app" but not "ple".
                    String v = item.toString().toLowerCase();
                    if (v.startsWith(filterString)) {
                        newValues.add(item);
                    } else {
                        final String[] words = v.split(" ");
                        for (String word : words) {
                            if (word.startsWith(filterString)) {
                                // The break stops an item from being added once for each matching
                                // word.
                                newValues.add(item);
                                break;
                            }
                        }
                    }
                }

                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected final void publishResults(CharSequence constraint,
                                            FilterResults results) {
            items = (List<T>) results.values;
            // An empty result invalidates the data set instead of reporting a change.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
