package com.jalnotia.view;

import android.content.Context;

import com.jalnotia.listener.CommentActionListener;

/**
 * Message settings: the first button is reported as action 1, the second as action 2, a change of
 * the push switch as action 3 with 1 (on) or 0 (off).
 */
public final class PushSettingDialog extends BaseOptionDialog {
	private CommentActionListener listener;

	public PushSettingDialog(Context context, String title, String content, String firstButton,
			String secondButton, String pushText, boolean pushEnabled) {
		super(context, title, content, new String[] { firstButton, secondButton }, pushText, pushEnabled);
	}

	public final void setListener(CommentActionListener listener) {
		this.listener = listener;
	}

	@Override
	protected final void onOption(int index) {
		if (listener != null) {
			listener.onAction(index + 1, 0);
		}
	}

	@Override
	protected final void onSwitch(boolean on) {
		if (listener != null) {
			listener.onAction(3, on ? 1 : 0);
		}
	}
}
