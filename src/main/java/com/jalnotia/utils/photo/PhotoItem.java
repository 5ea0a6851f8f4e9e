package com.jalnotia.utils.photo;

/**
 * A photo of the device's album: its file, whether it is chosen, and its size once decoded.
 */
public class PhotoItem {

	public String path;
	/** A copy made on the device (compressed or edited), shown instead of the file when set. */
	public String localPath;
	public boolean selected;
	public int width;
	public int height;
	/** The album's own address of the picture (content://), for items with no file path. */
	String thumbnailUrl;

	public String getPath() {
		return path;
	}

	public void setPath(final String path) {
		this.path = path;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl != null ? thumbnailUrl : path;
	}
}
