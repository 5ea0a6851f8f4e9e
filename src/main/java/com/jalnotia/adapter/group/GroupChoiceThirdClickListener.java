/*
 * Passes the row's third group, at index position*4 + 2, so row 1 gives index 6, to
 * GroupChoiceAdapter's listener as its id and topic tags.
 */
package com.jalnotia.adapter.group;

import android.view.View;

final class GroupChoiceThirdClickListener implements View.OnClickListener {
	final GroupChoiceAdapter owner;
    private final int position;

    GroupChoiceThirdClickListener(GroupChoiceAdapter adapter, int position) {
    	owner = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
		if (owner.listener != null)
			owner.listener.onTopicSelected(owner.groups.get(position*4 + 2).id,owner.groups.get(position*4 + 2).topictags);
	}
}
