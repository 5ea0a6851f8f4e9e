package com.jalnotia.activity.share;

import android.content.Context;

import com.jalnotia.adapter.share.EmojiAdapter;

/**
 * The default face grid (first page of a face panel) under the name its callers use: the faces of
 * {@link EmojiAdapter}, the last cell deleting backward.
 */
public class FaceGridAdapter extends EmojiAdapter {

	public FaceGridAdapter(Context context) {
		super(context);
	}
}
