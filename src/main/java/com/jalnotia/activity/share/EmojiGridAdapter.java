package com.jalnotia.activity.share;

import android.content.Context;

import com.jalnotia.adapter.share.StickerAdapter;

/**
 * The second face grid (Emoji page of a face panel) under the name its callers use: the faces of
 * {@link StickerAdapter}, the last cell deleting backward.
 */
public class EmojiGridAdapter extends StickerAdapter {

	public EmojiGridAdapter(Context context) {
		super(context);
	}
}
