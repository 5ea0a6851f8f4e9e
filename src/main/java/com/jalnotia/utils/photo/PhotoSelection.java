package com.jalnotia.utils.photo;

import android.app.Activity;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnotia.R;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.utils.album.PhotoInfo;
import com.jalnotia.utils.common.AppPreferences;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's album and the photos chosen from it for a post (at most nine), shared by the
 * album screens and the publish screens. The chosen ones are one list under two names
 * (selectedPhotos, selectedItems), the album one list under two names (allPhotos, photos).
 */
public final class PhotoSelection {

	public static final int MAX = 9;

	private static PhotoSelection instance;

	public final List<PhotoItem> allPhotos = new ArrayList<PhotoItem>();
	public final List<PhotoItem> photos = allPhotos;
	public final List<PhotoItem> selectedPhotos = new ArrayList<PhotoItem>();
	public final List<PhotoItem> selectedItems = selectedPhotos;
	/** The photos of the album pick handed to the publish screen. */
	public final List<PhotoInfo> albumPhotos = new ArrayList<PhotoInfo>();
	/** Photos added to the publish screen's strip and not yet laid out. */
	public final List<PhotoItem> tempPhotos = new ArrayList<PhotoItem>();

	public static synchronized PhotoSelection getInstance() {
		if (instance == null) {
			instance = new PhotoSelection();
		}
		return instance;
	}

	/** Reads the device's photos, newest first. */
	public void loadPhotos() {
		allPhotos.clear();
		final Cursor c = AppPreferences.appContext().getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (c == null) {
			return;
		}
		try {
			while (c.moveToNext()) {
				final PhotoItem item = new PhotoItem();
				item.path = c.getString(1);
				item.thumbnailUrl = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						c.getLong(0)).toString();
				final PhotoItem chosen = findSelected(item.path);
				allPhotos.add(chosen != null ? chosen : item);
			}
		} finally {
			c.close();
		}
	}

	/** The chosen photo with the given path, or null. */
	private PhotoItem findSelected(final String path) {
		for (final PhotoItem p : selectedPhotos) {
			if (p.path != null && p.path.equals(path)) {
				return p;
			}
		}
		return null;
	}

	/** Chooses or un-chooses the album photo at the position; nine at most. */
	public void toggleSelection(final Activity activity, final TextView doneButton, final int position,
			final ItemClickListener listener) {
		final PhotoItem item = allPhotos.get(position);
		if (item.selected) {
			item.selected = false;
			selectedPhotos.remove(item);
		} else if (selectedPhotos.size() >= MAX) {
			Toast.makeText(activity, activity.getString(R.string.utils_photo_max, MAX), Toast.LENGTH_SHORT).show();
			return;
		} else {
			item.selected = true;
			selectedPhotos.add(item);
		}
		refreshDoneButton(activity, doneButton);
		if (listener != null) {
			listener.onItemClick(position);
		}
	}

	/** "完成(n/9)", enabled once a photo is chosen. */
	public void refreshDoneButton(final Activity activity, final TextView doneButton) {
		doneButton.setText(activity.getString(R.string.utils_photo_done, selectedPhotos.size(), MAX));
		doneButton.setEnabled(!selectedPhotos.isEmpty());
	}

	/** How many photos are chosen, on the publish screen's add button ("n/9"). */
	public void updateAddText(final Activity activity, final TextView addText) {
		addText.setText(selectedPhotos.size() + "/" + MAX);
	}

	public void setThumbnail(final ImageView view, final String url) {
		ImageLoader.getInstance().displayImage(url, view);
	}

	public void loadInto(final ImageView view, final String path) {
		ImageLoader.getInstance().displayImage(Uri.fromFile(new java.io.File(path)).toString(), view);
	}

	/** Drops the choice (after a post is sent or a new log-in). */
	public void reset() {
		for (final PhotoItem item : allPhotos) {
			item.selected = false;
		}
		selectedPhotos.clear();
		albumPhotos.clear();
		tempPhotos.clear();
	}
}
