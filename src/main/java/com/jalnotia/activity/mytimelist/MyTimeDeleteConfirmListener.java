/*
 * Deletes the row captured at construction once the dialog reports choice 1. Any other choice does
 * nothing.
 */
package com.jalnotia.activity.mytimelist;

import com.jalnotia.callback.ItemClickListener;

/**
 * 提示框回调
 */
final class MyTimeDeleteConfirmListener implements ItemClickListener {

	final MyTimeDeleteListener callback;
	private final int position;

	MyTimeDeleteConfirmListener(MyTimeDeleteListener callback, int position) {
		this.callback = callback;
		this.position = position;
	}

	@Override
	public final void onItemClick(int choice) {
		if (choice == 1) {
			callback.activity.deleteItem(position);
		}
	}
}
