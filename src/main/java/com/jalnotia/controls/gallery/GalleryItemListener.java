package com.jalnotia.controls.gallery;

import android.view.View;

/**
 * Taps on the items of a gallery.
 */
public interface GalleryItemListener extends View.OnClickListener {
}
