/*
 * Turns any list into option labels for the base option dialog and forwards the tapped option's
 * index to an optional listener.
 */
package com.jalnotia.controls;

import android.content.Context;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.view.BaseOptionDialog;

import java.util.List;

/**
 * A list of names to choose one from; the index chosen goes to the listener.
 */
public class ChoiceDialog extends BaseOptionDialog {
	private ItemClickListener listener;

	public ChoiceDialog(Context context, List<?> names, String title) {
		super(context, title, null, toStrings(names), null, false);
	}

	private static String[] toStrings(List<?> names) {
		String[] out = new String[names.size()];
		for (int i = 0; i < out.length; i++) {
			// String.valueOf uses each element's toString, or the text null for a null element;
			// labels keep the list order, so the index sent back is the list index.
			out[i] = String.valueOf(names.get(i));
		}
		return out;
	}

	public final void setOnChoiceListener(ItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	protected final void onOption(int index) {
		// With no listener set, a choice is ignored.
		if (listener != null) {
			listener.onItemClick(index);
		}
	}
}
