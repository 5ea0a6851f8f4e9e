/*
 * Lets Android rebuild MediaWrapper objects and arrays when they are read back from a Parcel.
 */
package com.jalnotia.utils.video;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a MediaWrapper from a parcel (MediaWrapper.CREATOR).
 */
public class MediaWrapperCreator implements Parcelable.Creator<MediaWrapper> {

	@Override
	public MediaWrapper createFromParcel(final Parcel in) {
		// Reading the fields is left to MediaWrapper's Parcel constructor.
		return new MediaWrapper(in);
	}

	@Override
	public MediaWrapper[] newArray(final int size) {
		return new MediaWrapper[size];
	}
}
