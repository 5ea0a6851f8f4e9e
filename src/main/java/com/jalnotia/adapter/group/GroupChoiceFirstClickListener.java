/*
 * Passes the id and topic tags of the row's first group, at index position*4, to
 * GroupChoiceAdapter's listener, reading the adapter's current list when the tap happens.
 */
package com.jalnotia.adapter.group;

import android.view.View;

final class GroupChoiceFirstClickListener implements View.OnClickListener {
	final GroupChoiceAdapter owner;
    private final int position;

    GroupChoiceFirstClickListener(GroupChoiceAdapter adapter, int position) {
    	owner = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (owner.listener != null) owner.listener.onTopicSelected(owner.groups.get(position*4).id,owner.groups.get(position*4).topictags);
    }
}
