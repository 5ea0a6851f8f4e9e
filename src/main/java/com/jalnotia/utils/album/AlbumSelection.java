package com.jalnotia.utils.album;

/**
 * The album choice under the name the diary and group screens use: the one PhotoSelection.
 */
public final class AlbumSelection {

	private AlbumSelection() {
	}

	public static com.jalnotia.utils.photo.PhotoSelection getInstance() {
		return com.jalnotia.utils.photo.PhotoSelection.getInstance();
	}
}
