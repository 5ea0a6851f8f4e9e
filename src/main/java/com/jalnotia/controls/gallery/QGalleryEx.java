package com.jalnotia.controls.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * Gallery whose gesture callbacks subclasses override.
 */
@SuppressWarnings("deprecation")
public class QGalleryEx extends Gallery {

	public QGalleryEx(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
