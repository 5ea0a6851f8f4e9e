package com.jalnotia.listener;

/**
 * Choice of a row in a list dialog.
 */
public interface OnItemChooseListener {
	void onItemChoose(int position);
}
