package com.jalnotia.activity.photohandler;

/**
 * A tap on a cell of an album grid: the cell's view holder, its item and its position.
 */
public abstract class AlbumSelectListener<T> {

    protected abstract void onSelected(Object viewHolder, T item, int position);

    /** Hands a tap of the grid on to onSelected. */
    public final void select(Object viewHolder, T item, int position) {
        onSelected(viewHolder, item, position);
    }
}
