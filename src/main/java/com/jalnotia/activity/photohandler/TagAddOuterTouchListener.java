/*
 * Hides the soft keyboard on touch, using the suggest list's window token. It returns false, so
 * the touched view still gets the event.
 */
package com.jalnotia.activity.photohandler;

import android.view.MotionEvent;
import android.view.View;

final class TagAddOuterTouchListener implements View.OnTouchListener {
    final TagAddActivity activity;

    TagAddOuterTouchListener(TagAddActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
	public final boolean onTouch(View view, MotionEvent event) {
        activity.inputMethodManager.hideSoftInputFromWindow(activity.suggestList.getWindowToken(), 0);
        return false;
    }
}
