/*
 * Parcelable creator that rebuilds PicInfoTemp objects and their arrays for the platform.
 */
package com.jalnotia.net.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a PicInfoTemp from a Parcel (PicInfoTemp.CREATOR).
 */
final class PicInfoTempCreator implements Parcelable.Creator<PicInfoTemp> {

    @Override
    public PicInfoTemp createFromParcel(Parcel source) {
        // Delegates to PicInfoTemp's Parcel constructor, which must read values in the order they
        // were written.
        return new PicInfoTemp(source);
    }

    @Override
    public PicInfoTemp[] newArray(int size) {
        // Returns an array holding size nulls, which the platform fills.
        return new PicInfoTemp[size];
    }
}
