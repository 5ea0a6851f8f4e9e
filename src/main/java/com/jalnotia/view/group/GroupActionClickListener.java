/*
 * Click handler that starts either the group-creation screen or one group's detail screen, using
 * the context of the owning GroupDongTailTop. The add flag given at construction fixes which path
 * every click takes.
 */
package com.jalnotia.view.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalnotia.activity.group.AddGroupActivity;
import com.jalnotia.activity.group.GroupDetailActivity;

final class GroupActionClickListener implements View.OnClickListener {

	final GroupDongTailTop dongTailTop;
	private final boolean addMode;
	private final int groupId;

	GroupActionClickListener(GroupDongTailTop top, boolean add, int id) {
		dongTailTop = top;
		addMode = add;
		groupId = id;
	}

	@Override
	public final void onClick(View view) {
		// In add mode the stored group id is never read.
		if (addMode) {
			Intent intent = new Intent(dongTailTop.context, AddGroupActivity.class);
			dongTailTop.context.startActivity(intent);
		} else {
			Intent intent = new Intent(dongTailTop.context, GroupDetailActivity.class);
			Bundle bundle = new Bundle();
			// The detail screen receives the id under the key "groupId".
			bundle.putInt("groupId", groupId);
			intent.putExtras(bundle);
			dongTailTop.context.startActivity(intent);
		}
	}
}
