/*
 * Click handler that opens the full list of groups, passing the list given at construction as the
 * "myTimeGroups" extra through the owning GroupDongTailTop's context.
 */
package com.jalnotia.view.group;

import android.content.Intent;
import android.view.View;

import com.jalnotia.activity.group.MyGroupMoreActivity;

import java.util.ArrayList;

final class GroupMoreClickListener implements View.OnClickListener {
	final GroupDongTailTop dongTailTop;
	private final ArrayList groups;

	GroupMoreClickListener(GroupDongTailTop top, ArrayList list) {
		dongTailTop = top;
		groups = list;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(dongTailTop.context, MyGroupMoreActivity.class);
		// This binds to the Serializable overload, so every element must be serializable for the
		// intent to be delivered.
		intent.putExtra("myTimeGroups", groups);
		dongTailTop.context.startActivity(intent);
	}
}
