package com.jalnotia.view;

import android.content.Context;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.listener.CommentActionListener;

/**
 * A dialog with one option, reported as 0 to the option listener; or, with a title, one option
 * and a push switch: the option is reported to the action listener as action 1, a switch change
 * as action 3 with 1 (on) or 0 (off).
 */
public final class OptionDialog extends BaseOptionDialog {
	private ItemClickListener optionListener;
	private CommentActionListener actionListener;

	public OptionDialog(Context context, String option) {
		super(context, null, null, new String[] { option }, null, false);
	}

	public OptionDialog(Context context, String title, String content, String option, String optionNote,
			String pushText, boolean pushEnabled) {
		super(context, title, content, new String[] { option }, pushText, pushEnabled);
	}

	public final void setOnOptionClickListener(ItemClickListener listener) {
		optionListener = listener;
	}

	public final void setListener(CommentActionListener listener) {
		actionListener = listener;
	}

	@Override
	protected final void onOption(int index) {
		if (optionListener != null) {
			optionListener.onItemClick(index);
		}
		if (actionListener != null) {
			actionListener.onAction(1, 0);
		}
	}

	@Override
	protected final void onSwitch(boolean on) {
		if (actionListener != null) {
			actionListener.onAction(3, on ? 1 : 0);
		}
	}
}
