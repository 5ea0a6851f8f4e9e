/*
 * Forwards a tap on one row to GroupMemberAdapter's listener as onItemClick with the fixed
 * position, and does nothing while that listener is unset.
 */
package com.jalnotia.adapter.group;

import android.view.View;

final class ChoiceItemClickListener implements View.OnClickListener {
    private final int position;
	final GroupMemberAdapter owner;

    ChoiceItemClickListener(GroupMemberAdapter adapter, int position) {
    	owner = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (owner.listener != null) owner.listener.onItemClick(position);
    }
}
