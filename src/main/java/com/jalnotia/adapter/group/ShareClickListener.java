/*
 * Sends action 2 to the TopicAdapter's listener for the row whose position is read from the
 * clicked view's Integer tag. It does nothing while no listener is set.
 */
package com.jalnotia.adapter.group;

import android.view.View;
import android.view.View.OnClickListener;

final  class ShareClickListener implements OnClickListener {
    private final TopicAdapter owner;
    ShareClickListener(TopicAdapter owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        if (owner.listener != null) {
            owner.listener.onAction(2, position);
        }
    }
}
