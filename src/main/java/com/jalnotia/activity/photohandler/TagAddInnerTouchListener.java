/*
 * Hides the soft keyboard on touch, using the related list's window token. It returns false, so
 * the touched view still gets the event.
 */
package com.jalnotia.activity.photohandler;

import android.view.MotionEvent;
import android.view.View;

final class TagAddInnerTouchListener implements View.OnTouchListener {
    final TagAddActivity activity;

    TagAddInnerTouchListener(TagAddActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
	public final boolean onTouch(View view, MotionEvent event) {
        activity.inputMethodManager.hideSoftInputFromWindow(activity.relatedList.getWindowToken(), 0);
        return false;
    }
}
