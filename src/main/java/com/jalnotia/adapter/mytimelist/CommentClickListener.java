/*
 * Forwards a click on a goods row's comment area to the adapter's item click callback, passing the
 * row position captured at bind time.
 */
package com.jalnotia.adapter.mytimelist;

import android.view.View;

final class CommentClickListener implements View.OnClickListener {
    private final int position;
    final MyTimeListAdapter adapter;

    CommentClickListener(MyTimeListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.onItemClickListener != null) {
            adapter.onItemClickListener.onItemClick(position);
        }
    }
}
