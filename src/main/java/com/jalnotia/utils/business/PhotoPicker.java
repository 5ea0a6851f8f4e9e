package com.jalnotia.utils.business;

/**
 * The picture picker under the name most screens use: the one ImagePickerHelper, so that a
 * picture picked through either name is the same picture.
 */
public final class PhotoPicker {

	private PhotoPicker() {
	}

	public static ImagePickerHelper getInstance() {
		return ImagePickerHelper.getInstance();
	}
}
