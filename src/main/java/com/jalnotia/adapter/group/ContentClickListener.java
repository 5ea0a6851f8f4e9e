/*
 * Sends action 4 to the owning TopicAdapter's listener, using the row position fixed when the
 * handler was created. It does nothing while no listener is set.
 */
package com.jalnotia.adapter.group;

import android.view.View;
import android.view.View.OnClickListener;

final class ContentClickListener implements OnClickListener {
    private final TopicAdapter owner;
    private final int position;
    ContentClickListener(TopicAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onAction(4, position);
        }
    }
}
